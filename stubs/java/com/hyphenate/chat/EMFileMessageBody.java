package com.hyphenate.chat;

import java.io.File;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMFileMessageBody: a message that
 * carries a file, and the body of FILE messages. The local chat service runs on one device and
 * uploads nothing, so the remote URL of an attachment is the sender's file itself.
 */
public class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return localUrl;
    }

    String fileName() {
        return localUrl == null ? null : new File(localUrl).getName();
    }

    @Override
    public String toString() {
        return "file:" + fileName();
    }
}
