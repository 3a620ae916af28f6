/*
 * Voice message row. After the base binding, each `setData` builds a fresh
 * `EaseChatRowVoicePlayClickListener` for this message and position and sets it on the voice area,
 * replacing the one from the previous bind.
 */
package any.com.chatlibrary.viewholder;

import android.view.View;
import android.widget.TextView;

import any.com.chatlibrary.R;
import any.com.chatlibrary.adapter.MyChatMessageAdapter;
import any.com.chatlibrary.adapter.MyMultiItemEntity;
import any.com.chatlibrary.utils.EaseChatRowVoicePlayClickListener;

import com.hyphenate.chat.EMMessage;

public class MyChatVoiceViewHolder extends MyChatBaseViewHolder {
  private EaseChatRowVoicePlayClickListener voicePlayClickListener;
  public TextView voiceLengthView;
  
  public MyChatVoiceViewHolder(View view, MyChatMessageAdapter adapter) {
    super(view, adapter);
    
    this.voiceLengthView = view.findViewById(R.id.chat_it_message_length);
  }
  
  @Override
  public void setData(MyMultiItemEntity item, int position) {
    super.setData(item, position);
    EMMessage msg = item.emMessage;
    // A new listener on every bind lets a recycled holder play the message it now shows, not the
    // one it showed before.
    voicePlayClickListener=new EaseChatRowVoicePlayClickListener(msg, yuyinIv, null, adapter,adapter.getContentActivity(), position);
    yuyinV.setOnClickListener(voicePlayClickListener);
  }
  
}
