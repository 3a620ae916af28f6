/*
 * Reports update-check and download events from the update plugin; one instance implements both
 * CheckCallback and DownloadCallback, so it can serve both phases. Only three events reach the
 * user, through one reused Toast built from the given Activity: no update (skipped for a
 * MainActivity), download start and download failure. Progress and completion go to the debug log
 * only, and the other check events do nothing.
 */
package com.zenbezo.manager.http;

import android.app.Activity;
import android.widget.Toast;

import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.utils.LogLevelUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 作用：检查更新监听
 * 通过Toast显示提醒信息
 */
public class UpdateToastCallback implements CheckCallback, DownloadCallback {
    private static final String TAG = "ToastCallback";
    DecimalFormat progressFormat = new DecimalFormat("#.#");
    /**
     * Created once in the constructor; each message is set on this same Toast instead of making a
     * new one.
     */
    Toast toast;
    Activity activity;


    /**
     * 以当前的activity进行进行初始化一个 Toast对象
     */
    public UpdateToastCallback(Activity activity) {
        toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
        this.activity = activity;
    }

    /**
     * 提示信息
     */
    private void showToast(String msg) {
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void onCheckStart() {

    }

    /**
     * 暴露是否有更新的方法
     */
    @Override
    public void hasUpdate(Update update) {

    }

    /**
     * 无更新
     */
    @Override
    public void noUpdate() {

        // When the activity is a MainActivity, no toast is shown.
        if(!(activity instanceof MainActivity)) {
            showToast("当前已是最新的版本");
        }
    }

    @Override
    public void onCheckError(Throwable t) {

    }

    @Override
    public void onUserCancel() {
    }

    @Override
    public void onCheckIgnore(Update update) {

    }

    @Override
    public void onDownloadStart() {
        showToast("开始下载");
    }

    @Override
    public void onDownloadComplete(File file) {
        LogLevelUtils.debug(TAG, "下载完成 path:" + file.getAbsolutePath());

    }

    /**
     * 显示下载进度百分比
     */
    @Override
    public void onDownloadProgress(long current, long total) {
        // The float cast avoids integer division: 512 of 2048 gives 0.25 * 100 = 25, printed by
        // "#.#" as 25%. A total of 0 gives Infinity or NaN instead of throwing.
        LogLevelUtils.debug(TAG, "pro:" + progressFormat.format((float) current / total * 100) + "%");
    }

    @Override
    public void onDownloadError(Throwable t) {
        LogLevelUtils.error(TAG, "下载失败 Throwable:" + t);
        showToast("下载失败");
    }
}
