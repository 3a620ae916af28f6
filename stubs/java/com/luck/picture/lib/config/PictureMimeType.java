package com.luck.picture.lib.config;

/**
 * Small local stand-in for PictureMimeType of PictureSelector 2.x (not served by Maven): the kind
 * of media to pick, also the value of LocalMedia.getMimeType() (1 image, 2 video).
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
