/*
 * Shows the settings screen: it binds two switches and two labels, fills in the app version and
 * the cache size, and sends taps on the profile, security, clear-cache, share and logout rows
 * through one onClick. Clearing the cache asks for confirmation first and then rereads the size
 * into the label. The share dialog is built on first use and reused after that. The switch
 * callbacks set two local flags and redraw the switch that fired. The back key ends the screen
 * through exitApp instead of the default back handling.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;
import com.zenbezo.manager.utils.CacheUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.VersionUtils;
import com.zenbezo.manager.widget.SwitchView;
import com.zenbezo.manager.widget.dialog.SelectShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements SwitchView.OnStateChangedListener {
    /**
     * Bound by SetActivity_ViewBinding, which throws if the layout lacks this id or the view has
     * another type; the same holds for the three views below.
     */
    @BindView(R.id.switchview_push)
    SwitchView switchViewPush;
    @BindView(R.id.switchview_voice)
    SwitchView switchViewVoice;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    //分享
    private SelectShareDialog shareDialog;

    /**
     * Written only by toggleToOn and toggleToOff, and read only inside those two methods.
     */
    private boolean pushOpened = false;
    private boolean voiceOpened = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("设置");
        setStatusBarStyle(-1, true);
        // This activity receives the state changes of both switches, so toggleToOn and toggleToOff
        // tell them apart by view id.
        switchViewVoice.setOnStateChangedListener(this);

        switchViewPush.setOnStateChangedListener(this);

        tvVersion.setText(VersionUtils.getVersionName(this));
        try {
            // Concatenating with "" turns whatever getCacheSize returns into text. If the call
            // throws, the label keeps the text it had in the layout.
            tvCache.setText(CacheUtils.getCacheSize(this) + "");
        } catch (Exception e) {
        }
    }

    @Override
    @OnClick({R.id.rl_userinfo, R.id.tv_bottom, R.id.rl_clean, R.id.rl_safe, R.id.rl_share_app})
    public void onClick(View v) {
        // Only the five ids listed in @OnClick reach this method, through the debouncing listeners
        // set up in SetActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.rl_userinfo:
                startActivityChecked(UserInfoActivity.class);
                break;
            case R.id.tv_bottom:
                // Logout runs in this order: log out through App, end this screen through exitApp,
                // finish MainActivity, then open the code-login screen.
                App.getInstance().logout();
                exitApp();
                App.getInstance().finishActivity(MainActivity.class);
                startActivityChecked(LoginByCodeActivity.class);
                break;
            case R.id.rl_safe:
                startActivityChecked(SafeActivity.class);
                break;
            case R.id.rl_clean:
                // The dialog is skipped when ToastHelper.isFastClick() reports a quick repeat, so
                // a double tap does not stack two confirmation dialogs.
                if (!ToastHelper.isFastClick()) {
                    new AlertDialog.Builder(this).setTitle("").setMessage("确定清除缓存吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The cache is cleared first and the size is read
                                                    // again afterwards, so the label shows what remains.
                                                    // The toast sits inside the try, so it is not shown
                                                    // if reading the size throws.
                                                    CacheUtils.clearCache(SetActivity.this);
                                                    try {
                                                        tvCache.setText(CacheUtils.getCacheSize(SetActivity.this) + "");
                                                        showToast("已清除缓存");
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                            ).setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        // Cancel adds nothing beyond the dismissal that
                                        // AlertDialog buttons already perform.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).create().show();
                }
                break;
            case R.id.rl_share_app:
                // The dialog is created on the first tap and reused afterwards. The anonymous
                // subclass passes itself to shareApp, so the share is sent through the same dialog
                // the user picked the platform from.
                if (null == shareDialog) {
                    shareDialog = new SelectShareDialog(SetActivity.this) {
                        @Override
                        public void onPlatformSelected(SHARE_MEDIA platform) {
                            shareApp(this, platform);
                        }
                    };
                }
                shareDialog.showDialog();
                break;
        }
    }

    /**
     * Builds a web share object with a fixed description and the app name as its title, then lets
     * the dialog send it to the chosen platform.
     */
    private void shareApp(SelectShareDialog dialog, SHARE_MEDIA platform) {
            UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.zenbezo.manager");
            web.setDescription("功能丰富一应俱全\n" +
                    "门店所需的功能，丽颜坊门店端全都能实现，创新的营销模式，助力门店快速、高效、低成本获客。\n\n" +
                    "服务项目实物展示\n" +
                    "完美呈现星级门店，结合大数据，为品牌门店提供源源不断的客流量。");
            web.setTitle(getString(R.string.app_name));
            dialog.shareWeb(web, platform);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed. Returning true keeps the default back
        // handling from running after exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toggleToOn(SwitchView v) {
        // Both flags are set to true before the id check, so whichever switch fired is drawn as
        // opened.
        pushOpened = true;
        voiceOpened = true;

        switch (v.getId()) {
            case R.id.switchview_push:
                if (pushOpened) {
                    switchViewPush.setOpened(true);
                } else {
                    switchViewPush.setOpened(false);
                }

                break;
            case R.id.switchview_voice:
                if (voiceOpened) {
                    switchViewVoice.setOpened(true);
                } else {
                    switchViewVoice.setOpened(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView v) {
        // Mirrors toggleToOn: both flags become false, so the switch that fired is drawn as
        // closed.
        pushOpened = false;
        voiceOpened = false;
        switch (v.getId()) {
            case R.id.switchview_push:
                if (pushOpened) {
                    switchViewPush.setOpened(true);
                } else {
                    switchViewPush.setOpened(false);
                }
                break;
            case R.id.switchview_voice:
                if (voiceOpened) {
                    switchViewVoice.setOpened(true);
                } else {
                    switchViewVoice.setOpened(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
