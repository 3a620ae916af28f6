package com.zenbezo.manager.baidu;

/**
 * Location helper of the splash screen; the screen keeps a field of it and calls nothing on it.
 */
public class LocationHelper {
}
