/*
 * A splash screen that, on API 23 and above, first sends the user to the overlay permission screen
 * if overlays are not allowed, and starts FloatBarService if it is not already running. It then
 * posts navigateRunnable with a 2000 ms delay. The runnable opens the guide on first launch, the
 * code-login screen when no login model is stored, and the main screen otherwise. The permission
 * screen's result comes back with request code 10 and runs initViews again. Pressing back twice
 * within 2 seconds exits the process.
 */
package com.zenbezo.manager.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;

import com.zenbezo.manager.R;
import com.zenbezo.manager.baidu.LocationHelper;
import com.zenbezo.manager.floatbar.FloatBarService;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;

import java.util.List;

/**
 * @description: 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";
    /**
     * 延时进入 登录主界面
     */
    public static final int SPLASH_DELAY_MS = 2000;

    private LocationHelper baiduHelper;
    /**
     * True when the API is 23 or higher and the app may not draw overlays.
     */
    private boolean needOverlayPermission = false;
    /**
     * 是否已向用户请求过“悬浮窗”权限。
     */
    private boolean overlayRequested = false;
    private Handler handler;
    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
        LogLevelUtils.info("msg", "WelcomeActivity initView");
        // A new handler is made on each call; scheduleNavigation and onKeyDown use it, so
        // initViews must have run first.
        handler = new Handler();
        // On the second pass from onActivityResult this check is skipped, because the flags are
        // already set.
        if (!overlayRequested) {
            needOverlayPermission = Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this);
            if (!needOverlayPermission) {
                startFloatBarServiceIfNeeded();
            }
        }
        if (needOverlayPermission) {
            // 悬浮窗权限：结果回到 onActivityResult(10)，在那里启动悬浮球并继续初始化
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 10);
            return;
        }
        scheduleNavigation();
    }

    Runnable navigateRunnable = new Runnable() {
        public void run() {
            // The flag is false until the guide has been started once, and it is set to true right
            // after that.
            if (!SessionStore.getBoolean("isFirstInstall")) {// 没有进行引导提示
                ActivityUtils.startActivity(WelcomeActivity.this, GuideActivity.class);
                SessionStore.putBoolean("isFirstInstall", true);
                finish();
            } else {
                if (SessionStore.getLoginModel() == null) {
                    // The "start" extra is set to "true" for the login screen.
                    Intent intent = new Intent(WelcomeActivity.this, LoginByCodeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("start", "true");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivityChecked(MainActivity.class);
                }
                finish();
            }
        }
    };

    private void startFloatBarServiceIfNeeded() {
        if (!isFloatBarServiceRunning()) {
            startService(new Intent(this, FloatBarService.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled; any other result is ignored.
        if (requestCode == 10 && Build.VERSION.SDK_INT >= 23){

            // A denied permission only shows a toast and starts no service; initialization goes on
            // either way.
            if(!Settings.canDrawOverlays(this)) {
                ToastUtils.show("not granted");
            }else{
                DebugLog.debug("granted");
                startFloatBarServiceIfNeeded();
            }
            // Both flags are set so that the repeated initViews skips the permission check and
            // goes straight to scheduling.
            needOverlayPermission = false;
            overlayRequested = true;
            initViews(); // 权限授权结束，进行初始化
        }
    }

    /**
     * 判断悬浮窗服务是否启动
     */
    private boolean isFloatBarServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 30 running services are checked, and a match is a substring match on the
        // class name.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(30);
        if (serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); i++) {
                DebugLog.debug("serviceList0 :::::::::;" + serviceList.get(i).service.getClassName());
                if (serviceList.get(i).service.getClassName().contains("com.zenbezo.manager.floatbar.FloatBarService")) {
                    DebugLog.debug("serviceList1 :::::::::;" + serviceList.get(i).service.getClassName());
                    return true;
                }
            }
        }
        return false;
    }
    public void scheduleNavigation() {
        // Only schedules navigateRunnable.
        handler.postDelayed(navigateRunnable, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops navigation from running after the activity is destroyed; the
        // handler is null if initViews never ran.
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // A gap of more than 2000 ms counts as a first press. For example, a press at 0 ms
            // shows the toast, a press at 1500 ms exits, and a press at 2500 ms would show the
            // toast again.
            if (currentTime - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = currentTime;
            } else {
                ToastUtils.cancel();
                exitApp();
                sendPauseBroadcast();
                // System.exit runs 1000 ms later, after exitApp and sendPauseBroadcast have
                // returned.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 1000);
            }
            // The back key is consumed in both branches, so the default back action never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
