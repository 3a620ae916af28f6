/*
 * Builds explicit intents for this app's screens and starts them, optionally with extras or for a
 * result.
 */
package com.zenbezo.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens; a start from a context that is not an activity opens a new task.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> destination) {
        startActivity(context, destination, null);
    }

    public static void startActivity(Context context, Class<?> destination, Bundle extras) {
        Intent intent = new Intent(context, destination);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a service or application context without
        // FLAG_ACTIVITY_NEW_TASK throws, so the flag is added in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> destination, int requestCode) {
        // No extras can be passed here; the answer returns to the activity's onActivityResult with
        // requestCode.
        activity.startActivityForResult(new Intent(activity, destination), requestCode);
    }
}
