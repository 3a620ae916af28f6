package com.hyphenate.chat;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMOptions: the settings given to
 * EMClient.init. The local chat service needs none.
 */
public class EMOptions {
}
