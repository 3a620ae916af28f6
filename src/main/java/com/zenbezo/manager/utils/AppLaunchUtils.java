package com.zenbezo.manager.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens another installed app at its launcher screen.
 */
public class AppLaunchUtils {

    /**
     * Does nothing when the package has no launcher screen.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
