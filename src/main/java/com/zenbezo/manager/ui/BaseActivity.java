/*
 * Base screen for the app's activities. onCreate inflates the layout from getLayoutId, binds views
 * with ButterKnife and then calls initViews, so subclasses set up their views only in initViews.
 * Toolbar setup runs from setupToolbar into initToolbar, and subclasses tune it by overriding the
 * boolean hooks and onNavigationClick. onPause and onResume each broadcast a fixed action, so
 * other components hear whenever any subclass screen leaves or returns to the foreground. The rest
 * are shared helpers: fast-click-guarded navigation, keyboard and bottom-dialog handling,
 * status-bar styling, and ROM detection from system properties.
 */
package com.zenbezo.manager.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.StatusBarUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int getLayoutId();

    protected abstract void initViews();
    protected Toolbar toolbar;
    /**
     * The "0.00" pattern always prints exactly two decimals: 3.5 becomes "3.50" and 0.126 becomes
     * "0.13". DecimalFormat is not thread-safe, so this shared instance should be used from the UI
     * thread only.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    protected TextView titleRight;
    private TextView titleTV;
    /**
     * unsubscribeAll does nothing while this is null.
     */
    private CompositeSubscription subscriptions;

    static {
        // Runs once when the class loads, before any subclass inflates a layout, so AppCompat can
        // inflate vector drawables referenced from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception or OutOfMemoryError during setup closes the screen on top rather than
        // leaving a half-built screen.
        try {
            //友盟推送进行 统计页面生命周期
            PushAgent.getInstance(this).onAppStart();
            // initViews runs inside super.onCreate. Any field a subclass assigns in its own
            // onCreate after calling super is therefore still unset when initViews runs.
            int layoutId = getLayoutId();
            setContentView(layoutId);
            // Binding must follow setContentView because ButterKnife looks views up in the
            // inflated content. initViews comes last so it can use the bound fields.
            ButterKnife.bind(this);
            initViews();
        } catch (OutOfMemoryError m) {
            App.getInstance().exit();
        } catch (Exception e) {
            App.getInstance().exit();
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected void applyStatusBarPadding(@NonNull View paddingView) {
        // On API 23 and above the view gets top padding equal to the status bar height, and its
        // left, right and bottom padding are reset to 0. Below 23 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            paddingView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause broadcast lives in an overridable method, so a subclass can change or suppress
        // it. The resume broadcast below is sent inline and cannot be overridden separately.
        sendPauseBroadcast();
    }

    protected void sendPauseBroadcast() {
        DebugLog.debug("onPause__________________________");
        Intent intent = new Intent();
        intent.setAction("float_bar_store_pause");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent carries only an action, so every receiver registered for this action is
        // notified each time any subclass screen resumes.
        Intent intent = new Intent();
        intent.setAction("float_bar_store_onresume");
        sendBroadcast(intent);
    }

    protected void initToolbar() {
        // Navigation is wired only when enableToolbarNavigation and showNavigationIcon both return
        // true and setupToolbar found a toolbar. With the defaults, every subclass gets the black
        // arrow, which calls onNavigationClick.
        if (enableToolbarNavigation() && toolbar != null) {
            if (showNavigationIcon()) {
                if (useBlackArrowIcon()) {
                    toolbar.setNavigationIcon(R.drawable.arrow_left_black);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_back);
                }
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNavigationClick();
                    }
                });
            }
        }
    }

    protected boolean useBlackArrowIcon() {
        return true;
    }

    protected boolean showNavigationIcon() {
        return true;
    }

    /**
     * By default the back arrow closes this screen (exitApp finishes the screen on top).
     */
    protected void onNavigationClick() {
        exitApp();
    }

    protected boolean enableToolbarNavigation() {
        return true;
    }

    /**
     * Call this after setContentView, typically from initViews, because it looks up R.id.toolbar
     * in the content. The toolbar's own title is blanked so only the titleTV text shows.
     */
    protected void setupToolbar(String titleStr) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            initToolbar();
            applyStatusBarPadding(toolbar);
            setStatusBarStyle(Color.WHITE, true);
        }
        // Runs even when the layout has no toolbar, so a titleTV view alone still gets the title.
        setTitleText(titleStr);
    }

    protected void setTitleText(String titleName) {
        // The view is cached here, so setTitleColor has no effect until setTitleText has found
        // titleTV.
        titleTV = findViewById(R.id.titleTV);
        if (titleTV != null) {
            titleTV.setText(titleName);
        }
    }

    protected void setRightTitle(String titleName) {
        titleRight = findViewById(R.id.titleRight);
        if (titleRight != null) {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText(titleName);
        }
    }

    protected void setRightTitleVisibility(int visibility) {
        // Requires an earlier setRightTitle call that found titleRight; otherwise titleRight is
        // null here.
        titleRight.setVisibility(visibility);
    }

    public void setTitleColor(int color) {
        if (titleTV != null) {
            titleTV.setTextColor(color);
        }
    }

    public void startActivityChecked(Class<?> destination) {
        // Each launch helper is skipped when ToastHelper.isFastClick reports a fast click, so a
        // double tap starts only one screen.
        if (!ToastHelper.isFastClick()) {
            startActivity(new Intent(this, destination));
        }
    }

    public void startActivityWithExtras(Class<?> destination, Bundle extras) {
        if (!ToastHelper.isFastClick()) {
            // When extras is null, nothing is started at all.
            if (extras != null) {
                Intent intent = new Intent(this, destination);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
    }

    public void startActivityForResultChecked(Class<?> destination, int requestId) {
        if (!ToastHelper.isFastClick()) {
            startActivityForResult(new Intent(this, destination), requestId);
        }
    }

    public void startActivityForResultWithExtras(Class<?> destination, int requestId, Bundle extras) {
        if (!ToastHelper.isFastClick()) {
            Intent intent = new Intent(this, destination);
            // extras goes straight to putExtras, so callers must pass a non-null bundle.
            intent.putExtras(extras);
            startActivityForResult(intent, requestId);
        }
    }

    public void showBottomDialog(Dialog dialog) {
        // The dialog must already have a window. Gravity and animation are set before show(); the
        // width is applied after show(), once the window exists. For example, on a 1080-pixel-wide
        // display the dialog becomes 1080 px wide.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PickerDialog);// 添加动画
        dialog.show();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取尺寸(宽高),父类方法
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = d.widthPixels; // 宽度为屏幕宽度
        dialog.getWindow().setAttributes(params);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View current = getCurrentFocus();
            if (current != null) {
                imm.hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showKeyboard(final EditText editText) {
        // The request runs once, 998 ms later, on the Timer's own thread rather than the UI
        // thread, so editText must still be attached when it fires.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 998);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showConnectionError() {
        Toast.makeText(this, "服务器连接失败...", Toast.LENGTH_SHORT).show();
    }

    public void exitApp() {
        App.getInstance().exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Rx subscriptions when the screen is destroyed.
        unsubscribeAll();
    }

    public void unsubscribeAll() {
        // An empty composite is skipped. After unsubscribe, RxJava 1 immediately unsubscribes
        // anything added to the same composite.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }


    /**
     * Static, so it works for any activity, and it does nothing below API 21. statusColor is a
     * color resource id, not a color value, because it is resolved through
     * getResources().getColor. The layout flags let content draw behind both system bars.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消状态栏和导航栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }


    protected void setStatusBarStyle(int color, boolean isTranslucent) {
        StatusBarUtils.setStatusBar(this, isTranslucent, color);
    }

    /**
     * flyme 系统 设置状态栏字体颜色和icon
     *
     * @param dark 状态栏文字颜色是否为黑色
     */
    public void setFlymeStatusBarDark(Window window, boolean dark) {
        // Reads the bit mask from a static field found by reflection and applies it to the
        // window's params. With dark it ORs the bit in; otherwise it clears it with AND NOT. For
        // example, value 0b0100 with bit 0b0001 becomes 0b0101 for dark and back to 0b0100
        // otherwise. Where the fields don't exist, getDeclaredField throws and the method silently
        // does nothing.
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is what makes the window apply the changed params.
                window.setAttributes(lp);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置Android M 状态栏图标为黑色
     */
    public void setLightStatusBar(boolean isDark) {
        // Both branches replace every system UI visibility flag rather than adding to the current
        // ones. Flags set elsewhere are therefore dropped, except LAYOUT_FULLSCREEN, which both
        // branches set.
        if (isDark) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }


    public static final String FLYME_SYSTEM = "sys_flyme";
    public static final String MIUI_SYSTEM = "sys_miui";

    /**
     * Returns the first type constant if build.prop contains any of the three keys. Otherwise it
     * returns the second constant if the display id contains the marker text. It returns null when
     * neither matches or when build.prop can't be read.
     */
    private static String getRomType() {
        String romType = null;
        try {
            Properties properties = new Properties();
            File file = new File(Environment.getRootDirectory(), "build.prop");
            // try-with-resources closes the stream even when load fails. The IOException then
            // reaches the outer catch, and null is returned.
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
            if ((properties.getProperty(MIUI_VERSION_CODE_KEY, null) != null)
                    || (properties.getProperty(MIUI_VERSION_NAME_KEY, null) != null)
                    || (properties.getProperty(MIUI_STORAGE_KEY, null) != null)) {
                romType = MIUI_SYSTEM;
            } else if (getRomDisplayId().toLowerCase().contains("flyme")) {
                romType = FLYME_SYSTEM;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return romType;
    }

    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    private static String getRomDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Calls the hidden SystemProperties.get through reflection; any failure leaves defaultValue.
     * Passing the class as the receiver works because get is static, so invoke ignores the
     * receiver.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
        }
        return value;
    }

    protected String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    @SuppressWarnings("deprecation")
    protected int getColorRes(int colorId) {
        return getResources().getColor(colorId);
    }

    protected void resetStatusBar() {
        StatusBarUtils.setStatusBar(this, false, Color.TRANSPARENT);
    }

    /**
     * Closes this screen only (and takes it off the App's stack).
     */
    protected void finishActivity() {
        App.getInstance().finishActivity(this);
    }
}
