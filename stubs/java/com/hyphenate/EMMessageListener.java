package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMMessageListener. The local chat
 * service (com.hyphenate.chat.EMChatManager) calls onMessageReceived on the main looper when a
 * message is sent to the logged-in user; it sends no receipts, recalls or changes, so the other
 * methods are only there for the listeners the app declares.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
