package com.zenbezo.manager.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version as the settings screen shows it.
 */
public class VersionUtils {

    /**
     * The manifest's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
