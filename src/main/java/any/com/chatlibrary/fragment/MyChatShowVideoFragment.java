/*
 * Opens the video of a chat message passed to the host activity in the "msg" intent extra, and
 * finishes the activity when the extra is missing. A video file already at the body's local path
 * goes straight to PictureSelector's external player, and the activity finishes. Otherwise a
 * loading layout is shown while the SDK downloads the attachment, and the file at the same local
 * path is played once the download succeeds. A failed download deletes whatever file exists at
 * that path, hides the loading state and shows a toast.
 */
package any.com.chatlibrary.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import any.com.chatlibrary.R;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.luck.picture.lib.PictureSelector;

import java.io.File;

public class MyChatShowVideoFragment extends MyChatBaseFragment {
    private String localFilePath;
    private ProgressBar progressBar;
    private RelativeLayout loadingLayout;

    public static MyChatShowVideoFragment getInstance() {
        return new MyChatShowVideoFragment();
    }

    @Override
    public int getResourceId() {
        return R.layout.message_chat_video_fragment;
    }


    @Override
    public void initView(View v) {
        progressBar = (ProgressBar) getView(R.id.progressBar);
        loadingLayout = (RelativeLayout) getView(R.id.loading_layout);
    }

    @Override
    public void initData() {
        //接收传递过来的消息
        EMMessage message = getActivity().getIntent().getParcelableExtra("msg");
        if (message == null) {
            getActivity().finish();
        } else {
            // The cast assumes the passed message carries a video body.
            EMVideoMessageBody messageBody = (EMVideoMessageBody) message.getBody();
            localFilePath = messageBody.getLocalUrl();
            // A null path or a path with no file behind it both lead to a download.
            if (localFilePath != null && new File(localFilePath).exists()) {
                showLocalVideo(localFilePath);
            } else {
                //需要去网下载
                downloadVideo(message);
            }
        }
    }

    private void showLocalVideo(String localFilePath) {
        // The player is opened and the host activity finished right away, so this screen only
        // hands the file off.
        PictureSelector.create(this).externalPictureVideo(localFilePath);
        getActivity().finish();
    }

    private void downloadVideo(EMMessage message) {
        loadingLayout.setVisibility(View.VISIBLE);
        // The status callback is set before downloadAttachment starts, so no progress or result is
        // missed. Each callback checks getActivity because the fragment may already be detached,
        // and switches to the UI thread before touching views.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        loadingLayout.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        showLocalVideo(localFilePath);
                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {
                Log.d("ease", "video progress:" + progress);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onError(int error, String msg) {
                Log.e("###", "offline file transfer error:" + msg);
                // Any file at the local path is removed after a failure, so the next open sees no
                // file there and starts a new download.
                File file = new File(localFilePath);
                if (file.exists()) {
                    file.delete();
                }
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        Toast.makeText(activity, "视频下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }
}
