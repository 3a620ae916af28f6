package com.zenbezo.manager.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage where photos are written before upload: taken or cropped pictures
 * are saved there by the camera and crop screens, whose results the callers read back by path.
 */
public class StorageDirs {

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zenbezo_manager";

    public static final String refusePhotoDir = ROOT + "/refusePhoto";
    public static final String staffHeadPhotoDir = ROOT + "/staffHeadPhoto";
    public static final String storePhotoDir = ROOT + "/storePhoto";
    public static final String storeHonorDir = ROOT + "/storeHonor";
    private static final String userHeadPhotoDir = ROOT + "/userHeadPhoto";

    public static void createRefusePhotoDir() {
        create(refusePhotoDir);
    }

    public static void createStaffHeadPhotoDir() {
        create(staffHeadPhotoDir);
    }

    public static void createStorePhotoDir() {
        create(storePhotoDir);
    }

    public static void createStoreHonorDir() {
        create(storeHonorDir);
    }

    public static void createUserHeadPhotoDir() {
        create(userHeadPhotoDir);
    }

    private static void create(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
