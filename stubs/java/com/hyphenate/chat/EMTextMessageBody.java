package com.hyphenate.chat;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMTextMessageBody: a text message.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
