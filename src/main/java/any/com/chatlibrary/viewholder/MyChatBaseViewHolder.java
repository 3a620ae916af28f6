/*
 * Binds one chat message row. The constructor finds the shared child views (time label, avatar,
 * progress bar, image, text and voice area), and `setData` then does three things: it shows or
 * hides send progress, decides whether to show a timestamp by comparing against the next item, and
 * loads the avatar by message direction. `boundMsg` records which message the holder currently
 * shows, so SDK callbacks that arrive after the holder was recycled for another message leave the
 * row alone. Subclasses add type-specific views and may override `watchSendStatus` to report
 * progress another way.
 */
package any.com.chatlibrary.viewholder;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import any.com.chatlibrary.R;
import any.com.chatlibrary.adapter.MyChatMessageAdapter;
import any.com.chatlibrary.adapter.MyMultiItemEntity;
import any.com.chatlibrary.utils.EaseUserUtils;
import any.com.chatlibrary.widget.MyChatShowImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyChatBaseViewHolder extends BaseViewHolder {
  private IBaseViewHolderActionCallback icallback;
  public Context context;
  public MyChatMessageAdapter adapter;
  /**
   * A `Handler` built with no arguments binds to the looper of the constructing thread. SDK status
   * callbacks are posted through it so the view changes run on that thread.
   */
  public Handler myHandler = new Handler();
  public TextView timeTv;
  public ImageView userIcon;
  public ProgressBar pbar;
  public MyChatShowImageView chatImg;
  public TextView messageTv;
  public View yuyinV;
  public ImageView yuyinIv;
  /**
   * Set on every `setData` before any callback is attached. Callbacks compare against it by
   * identity and skip updates once the holder shows a different message.
   */
  protected EMMessage boundMsg;

  public MyChatBaseViewHolder(View view, MyChatMessageAdapter adapter) {
    super(view);
    this.context = view.getContext();
    this.adapter = adapter;
    this.timeTv = view.findViewById(R.id.chat_it_message_time_tv);
    this.userIcon = view.findViewById(R.id.chat_it_message_icon_iv);
    // The default portrait stays visible until `setData` loads the real avatar.
    this.userIcon.setImageResource(R.drawable.chat_portrait_def);
    this.pbar = view.findViewById(R.id.chat_it_message_pb);
    this.chatImg = view.findViewById(R.id.chat_it_message_img_iv);
    this.messageTv = view.findViewById(R.id.chat_it_message_tv);
    this.yuyinV = view.findViewById(R.id.chat_it_message_yuyin_rl);
    this.yuyinIv = view.findViewById(R.id.chat_it_message_yuyin_iv);
  }
  
  /**
   * Shows the bar, then replaces whatever status callback `msg` had. Only success hides it again;
   * progress and error events change nothing here.
   */
  public void watchSendStatus(final EMMessage msg) {
    setProgressBarVisible(true);
    msg.setMessageStatusCallback(new EMCallBack() {
      @Override
      public void onSuccess() {
        myHandler.post(new Runnable() {
          @Override
          public void run() {
            // A recycled holder may now show another message, and hiding its bar would be wrong.
            if(boundMsg == msg) {
              setProgressBarVisible(false);
            }
          }
        });
      }
      
      @Override
      public void onProgress(int progress, String status) {
        
      }
      
      @Override
      public void onError(int code, String error) {
        
      }
    });
  }
  
  private void setProgressBarVisible(boolean isVisible) {
    if(pbar != null) {
      pbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }
  
  public void setData(final MyMultiItemEntity item, int position) {
    final EMMessage msg = item.emMessage;
    Log.e("msg","--->position..." + position + "-->" +item.isAddEMCallBack);
    // Attaches the status callback on the first bind of an item, and again on later rebinds, such
    // as scrolling back, while the send is still in progress so this holder gets the updates.
    boundMsg = msg;
    if(item.isAddEMCallBack || msg.status() == EMMessage.Status.INPROGRESS) {
      watchSendStatus(msg);
    } else {
      setProgressBarVisible(false);
    }
    // Clearing the flag means later rebinds attach a callback only while the status is still
    // INPROGRESS.
    item.isAddEMCallBack=false;
    // Looks at the following item. If its time is close enough to this one per
    // `DateUtils.isCloseEnough`, this row hides its label. Otherwise, or when there is no next
    // item (null), the row shows its own time.
    MyMultiItemEntity temp = adapter.getItem(position+1);
    if(temp != null
        && DateUtils.isCloseEnough(msg.getMsgTime(),temp.emMessage.getMsgTime())) {
      timeTv.setVisibility(View.GONE);
    } else {
      // Month/day plus 24-hour time, formatted in the device's default locale and time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
      Date date = new Date(msg.getMsgTime());
      String str = sdf.format(date);
      timeTv.setText(str);
      timeTv.setVisibility(View.VISIBLE);
    }

    // Sent messages show the logged-in user's avatar; received ones show the sender's.
    if (msg.direct() == EMMessage.Direct.SEND) {
      EaseUserUtils.setUserAvatar(EMClient.getInstance().getCurrentUser(),userIcon);
    } else {
      EaseUserUtils.setUserAvatar(msg.getFrom(),userIcon);
    }
    
  }
  
  /**
   * Click hooks for tapping a message bubble or asking to resend a message.
   */
  public interface  IBaseViewHolderActionCallback {
    public void onBubbleClick(EMMessage msg);
    
    public void onResendClick(EMMessage msg);
  }
}
