package com.luck.picture.lib.entity;

/**
 * Small local stand-in for LocalMedia of PictureSelector 2.x (not served by Maven): one picked
 * file. The stand-in compresses nothing, so for a picked file the "compressed" copy is the file
 * itself: isCompressed() is true and getCompressPath() equals getPath().
 */
public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;
    private int mimeType;
    private long duration;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int mimeType) {
        this.path = path;
        this.compressPath = path;
        this.compressed = true;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public int getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }
}
