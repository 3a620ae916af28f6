package com.luck.picture.lib.config;

/**
 * Small local stand-in for PictureConfig of PictureSelector 2.x (not served by Maven): the request
 * code the pickers use and the selection modes.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
