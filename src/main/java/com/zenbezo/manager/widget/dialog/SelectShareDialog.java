/*
 * Wraps a BottomPopDialog that offers two share targets and runs shares through the UMeng
 * ShareAction API. The constructor builds the dialog and binds this object with ButterKnife, so
 * taps on the two target views reach onViewClicked. onViewClicked checks that the
 * SHARE_MEDIA.WEIXIN app is installed before calling the subclass's onPlatformSelected. shareWeb
 * starts a share whose result arrives in shareListener: success shows a toast and hides the
 * dialog, while error and cancel only show a toast.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public abstract class SelectShareDialog {

    private BottomPopDialog bottomDialog;
    private Activity activity;

    private TextView completeView;

    /**
     * Created as a field initializer, but it reads activity only inside its callbacks, after the
     * constructor has set it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(activity, activity.getString(R.string.share_success_tips),
                    Toast.LENGTH_SHORT).show();
            hideDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(activity, "失败:" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, activity.getString(R.string.share_cancel_tips), Toast.LENGTH_SHORT).show();
        }
    };

    public SelectShareDialog(Activity activity) {
        this.activity = activity;
        setupView();
    }

    private void setupView() {
        bottomDialog = new BottomPopDialog(activity, R.style.bottomPopDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pw_select_share, null);
        bottomDialog.setContentView(contentView);
        // Binding to contentView rather than the dialog lets SelectShareDialog_ViewBinding find
        // wechat_friend and wechat_moments inside the inflated layout.
        ButterKnife.bind(this, contentView);
        completeView = contentView.findViewById(R.id.pw_sc_complete_tv);
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });
        bottomDialog.setCancelable(true);
        WindowManager.LayoutParams wl = bottomDialog.getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // The dialog is 220 dp tall, converted to pixels, and spans the window width at the
        // bottom.
        int screenHeight = com.zenbezo.manager.utils.DensityUtils.dpToPx(activity, 220);
        wl.height = screenHeight;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        bottomDialog.getWindow().setAttributes(wl);
    }

    public void showDialog() {
        // Both show and hide check the current state first, so repeated calls do nothing extra.
        if (bottomDialog != null && !bottomDialog.isShowing())
            bottomDialog.show();
    }

    public void hideDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    @OnClick({R.id.wechat_friend, R.id.wechat_moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_friend:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    onPlatformSelected(SHARE_MEDIA.WEIXIN);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.share_wechat_no_install_tips),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wechat_moments:
                // The install check still uses SHARE_MEDIA.WEIXIN; only the media passed on is
                // WEIXIN_CIRCLE.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.share_wechat_no_install_tips),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Called only after the install check passes; the subclass decides what to share and can call
     * shareWeb.
     */
    public abstract void onPlatformSelected(SHARE_MEDIA media);

    /**
     * The outcome of the share is reported to shareListener, which is set as the callback.
     */
    public void shareWeb(UMWeb umWeb, SHARE_MEDIA platform) {
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }
}
