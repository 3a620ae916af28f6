package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: an in-process chat
 * service with no network. It keeps every user's conversations in memory. Sending stores the
 * message in the sender's conversation with the receiver and a copy in the receiver's
 * conversation with the sender, reports the outcome to the message's status callback, and, when
 * the receiver is the logged-in user, hands the copy to the message listeners. All reports run on
 * the main looper.
 */
public class EMChatManager {
    /** Error code: the message has no sender (nobody is logged in) or no receiver. */
    private static final int ERROR_INVALID_MESSAGE = 500;
    /** Error code: the attachment's file is not on this device. */
    private static final int ERROR_FILE_NOT_FOUND = 401;

    /** Conversations by owner, then by the other user. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The logged-in user's conversation with username, or null if they have exchanged no message.
     */
    public synchronized EMConversation getConversation(String username) {
        Map<String, EMConversation> own = conversations.get(EMClient.getInstance().getCurrentUser());
        return own == null ? null : own.get(username);
    }

    private synchronized EMConversation conversationOf(String owner, String other) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            own.put(other, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            message.status = EMMessage.Status.FAIL;
            message.report(false, ERROR_INVALID_MESSAGE, "message needs a logged-in sender and a receiver");
            return;
        }
        message.status = EMMessage.Status.INPROGRESS;
        final EMMessage received = message.copyForReceiver();
        conversationOf(from, to).appendMessage(message);
        conversationOf(to, from).appendMessage(received);
        message.status = EMMessage.Status.SUCCESS;
        message.report(true, 0, null);
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            EMMessage.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    List<EMMessage> messages = Collections.singletonList(received);
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageReceived(messages);
                    }
                }
            });
        }
    }

    /**
     * Attachments stay where the sender keeps them on this device, so the download succeeds when
     * that file exists.
     */
    public void downloadAttachment(EMMessage message) {
        EMMessageBody body = message.getBody();
        String path = body instanceof EMFileMessageBody ? ((EMFileMessageBody) body).getLocalUrl() : null;
        if (path != null && new File(path).exists()) {
            message.report(true, 0, null);
        } else {
            message.report(false, ERROR_FILE_NOT_FOUND, "attachment not found: " + path);
        }
    }
}
