/*
 * Video message row built on the image holder. `setVideoShow` tries to show the local video path
 * in `chatImg`. Failing that, it loads the thumbnail URL, or the remote URL when the thumbnail is
 * empty, with progress in `pbTv`. It then writes the duration. This class overrides `onClick`, and
 * the parent constructor registered `this` on `chatImg`, so taps on both the image and the play
 * area start `MyChatShowVideoActivity` instead of the image preview.
 */
package any.com.chatlibrary.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import any.com.chatlibrary.R;
import any.com.chatlibrary.activity.MyChatShowVideoActivity;
import any.com.chatlibrary.adapter.MyChatMessageAdapter;
import any.com.loadbitmap.callback.ProgressCallback;
import any.com.loadbitmap.ImageLoader2;
import any.com.loadbitmap.ProgressImageLoader;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.util.DateUtils;

public class MyChatVideoViewHolder extends MyChatImageViewHolder implements
    View.OnClickListener {
  public TextView videoLengthTv;
  /**
   * Set by `setVideoShow`; it stays null until then and is passed to the video screen on tap.
   */
  private EMMessage emMessage;
  
  private View playView;
  public MyChatVideoViewHolder(View view, MyChatMessageAdapter adapter) {
    super(view, adapter);
    this.videoLengthTv = view.findViewById(R.id.chat_it_message_video_length_tv);
    playView = view.findViewById(R.id.chat_it_message_video_rl);
    this.playView.setOnClickListener(this);
  }
  
  public void setVideoShow(EMMessage msg) {
    this.emMessage = msg;
    EMVideoMessageBody videoBody = (EMVideoMessageBody) msg.getBody();
    String url = videoBody.getLocalUrl();
    boolean isExist = ImageLoader2.loadLocalFileIfExists(chatImg, url);
    Log.e("msg", "video...url:"+videoBody.getThumbnailUrl());
    if(!isExist) {
      url = videoBody.getThumbnailUrl();
      // Some bodies have no thumbnail URL; in that case the loader is given the video's remote
      // URL.
      if(TextUtils.isEmpty(url)) {
        url = videoBody.getRemoteUrl();
      }
      Log.e("msg", "video.."+url+"==>"+videoBody.getThumbnailUrl());
        ProgressImageLoader.loadWithProgress(chatImg, url, new ProgressCallback() {
          @Override
          public void onCallBack(String msg, int progress, boolean isComplte) {
            if(progress == 100 || isComplte) {
              pbTv.setText("");
            } else {
              pbTv.setText("下载进度" + progress);
            }
          }
        });
    }
    int length = videoBody.getDuration();
    // A duration of zero or less clears the length text.
    if(length > 0) {
      // `DateUtils.toTime` formats the duration value from the body for display.
      String time = DateUtils.toTime(videoBody.getDuration());
      videoLengthTv.setText(time);
    } else {
      videoLengthTv.setText("");
    }
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(context,MyChatShowVideoActivity.class);
    // The whole message is passed under the key "msg".
    intent.putExtra("msg",emMessage);
    // The screen is started from the adapter's activity rather than from the view's context.
    adapter.getContentActivity().startActivity(intent);
  }
}
