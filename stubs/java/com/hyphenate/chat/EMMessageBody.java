package com.hyphenate.chat;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody: the content of one
 * message, one subclass per message type.
 */
public abstract class EMMessageBody {
}
