package org.lzh.framework.updatepluginlib.model;

/**
 * Small local stand-in for UpdatePlugin's Update: a newer version of the app found by an update
 * check. The app only passes it along, so it holds nothing.
 */
public class Update {
}
