package com.hyphenate.chat;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMVideoMessageBody: a video file,
 * the thumbnail image the sender made of it, and its length as the sender gave it.
 */
public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbnailUrl;
    private final int duration;

    public EMVideoMessageBody(String localUrl, String thumbnailUrl, int duration) {
        super(localUrl);
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "video:" + fileName() + ",duration:" + duration;
    }
}
