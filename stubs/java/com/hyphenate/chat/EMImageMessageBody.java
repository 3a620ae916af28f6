package com.hyphenate.chat;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMImageMessageBody. No thumbnail is
 * made on a server, so the thumbnail is the image file itself.
 */
public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String getThumbnailUrl() {
        return getLocalUrl();
    }

    @Override
    public String toString() {
        return "image:" + fileName();
    }
}
