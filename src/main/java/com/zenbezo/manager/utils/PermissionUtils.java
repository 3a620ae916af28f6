/*
 * Static helpers for Android runtime permissions. requestPermissions drops the permissions already
 * granted and asks the system for the first one still denied, keeping the caller's callback in a
 * static field shared across calls. The system's answer reaches the activity under
 * PERMISSION_REQUEST_CODE. showPermissionDeniedDialog offers a jump to the app's settings page,
 * which reports back under SETTINGS_REQUEST_CODE. checkAndMarkFirstRun reads and clears a
 * first-run flag in the "config" preferences.
 */
package com.zenbezo.manager.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbezo.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtils {

    public static String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static final int PERMISSION_REQUEST_CODE = 1;//申请权限的请求码
    public static final int SETTINGS_REQUEST_CODE = 2;//跳转系统设置的请求码

    /**
     * Holds the callback from the latest requestPermissions call; each call overwrites it, so only
     * one pending callback is kept at a time.
     */
    private static PermissionCallback callback;

    public static void requestPermissions(String[] permissionsToBeRequested, Activity activity, PermissionCallback callback) {
        // Below API 23 permissions are granted at install time, so nothing happens here and the
        // callback is not invoked.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtils.callback = callback;

            /**
             * 收集尚未授予的权限
             */
            ArrayList<String> permissionsNotGranted = new ArrayList<>();
            for (String permission : permissionsToBeRequested) {
                if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    permissionsNotGranted.add(permission);
                }
            }

            // Only the first denied permission is requested. For example, with location and
            // storage both denied, just ACCESS_FINE_LOCATION goes out, and the rest stay
            // unrequested until requestPermissions is called again.
            if (permissionsNotGranted.size() > 0) {

                /**
                 * 一个接着一个索要权限
                 */
                List<String> subList = new ArrayList<>();
                subList.add(permissionsNotGranted.get(0));

                requestSystemPermissions(activity, subList.toArray(new String[subList.size()]));
            } else {
                // Everything is already granted, so the callback fires synchronously, before this
                // method returns.
                PermissionUtils.callback.onGranted();
            }
        }
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The system dialog's answer comes back to the activity's permission-result callback tagged
     * with PERMISSION_REQUEST_CODE (1).
     */
    public static void requestSystemPermissions(Activity activity, String[] permissionsToBeRequested) {
        /**
         * 请求权限
         */
        ActivityCompat.requestPermissions(activity, permissionsToBeRequested, PERMISSION_REQUEST_CODE);

    }

    public static void showPermissionDeniedDialog(final Activity activity, String title) {

        // The dialog is shown first and only then given the custom layout, so the window content
        // set below replaces the default AlertDialog content instead of being overwritten by it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title_tv = window.findViewById(R.id.title_tv);
        TextView title_notice_tv = window.findViewById(R.id.title_notice_tv);
        title_notice_tv.setText("权限申请");
        title_tv.setText(title);

        TextView cancel_tv = window.findViewById(R.id.cancel_tv);
        TextView ok_tv = window.findViewById(R.id.ok_tv);
        cancel_tv.setText("取消");
        ok_tv.setText("去设置");

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 跳转到系统设置界面 让用户手动授予权限
                 */
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                // Opens this app's detail page in system settings; when the user comes back, the
                // activity receives onActivityResult with SETTINGS_REQUEST_CODE (2).
                activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                dialog.cancel();
            }
        });
    }

    /**
     * 判断是否是第一次运行APP
     *
     * @return 返回boolean
     */
    public static boolean checkAndMarkFirstRun(Activity activity) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key counts as first run, so after a fresh install this returns true once and
        // false on every later call; both branches write false.
        boolean isFirstRun = sharedPreferences.getBoolean("first_run", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isFirstRun) {
            /**
             * 标识用户不是第一次使用了
             */
            editor.putBoolean("first_run", false);
            editor.commit();
            return true;
        } else {
            editor.putBoolean("first_run", false);
            editor.commit();
            return false;
        }
    }


    public interface PermissionCallback {
        /**
         * 允许授予的所有权限
         */
        void onGranted();

        /**
         * 有权限被拒绝
         */
        void onDenied(int requestCode, List<String> deniedPermissions);
    }
}
