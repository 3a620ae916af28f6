/*
 * Turns a list of MyMultiItemEntity chat messages into RecyclerView rows, with one layout and one
 * view-holder class per message kind. The constructor registers each of the sixteen item types
 * with a layout, and addItemType also records each pair in a local map. onCreateDefViewHolder
 * reads that map to inflate the row and picks the holder subclass for the type. convert then casts
 * the holder back to that subclass and fills it from the message body. Location and file messages
 * reuse the text layouts and the text holder, and subclasses must supply the hosting Activity.
 */
package any.com.chatlibrary.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import any.com.chatlibrary.R;
import any.com.chatlibrary.hxapp.HxMainApp;
import any.com.chatlibrary.viewholder.MyChatBaseViewHolder;
import any.com.chatlibrary.viewholder.MyChatImageViewHolder;
import any.com.chatlibrary.viewholder.MyChatShopViewHolder;
import any.com.chatlibrary.viewholder.MyChatTxtViewHolder;
import any.com.chatlibrary.viewholder.MyChatVideoViewHolder;
import any.com.chatlibrary.viewholder.MyChatVoiceViewHolder;
import any.com.emoji.utils.EmojiTextBuilder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.List;

public abstract  class MyChatMessageAdapter extends BaseMultiItemQuickAdapter<MyMultiItemEntity,BaseViewHolder> {
    /**
     * Map from item type to layout id, filled by addItemType; getViewIdByType is its only reader.
     */
    private SparseArray<Integer> sparseArray = new SparseArray();
    public MyChatMessageAdapter(List<MyMultiItemEntity> data) {
        super(data);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_TXT, R.layout.message_item_chat_txt_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_TXT, R.layout.message_item_chat_txt_send);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_IMAGE, R.layout.message_item_chat_image_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_IMAGE, R.layout.message_item_chat_image_send);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_VOICE, R.layout.message_item_chat_voice_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_VOICE, R.layout.message_item_chat_voice_send);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_VIDEO, R.layout.message_item_chat_video_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_VIDEO, R.layout.message_item_chat_video_send);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_SHOP, R.layout.message_item_chat_shop_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_SHOP, R.layout.message_item_chat_shop_send);
        // Location, file and expression types have no layouts of their own and are drawn with the
        // text row layouts.
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_LOCATION, R.layout.message_item_chat_txt_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_LOCATION, R.layout.message_item_chat_txt_send);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_FILE, R.layout.message_item_chat_txt_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_FILE, R.layout.message_item_chat_txt_send);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_RECV_EXPRESSION, R.layout.message_item_chat_txt_receive);
        addItemType(MyMultiItemEntity.MESSAGE_TYPE_SENT_EXPRESSION, R.layout.message_item_chat_txt_send);
    }

    /**
     * Overridden so that every registration also lands in sparseArray, while the super call keeps
     * the base adapter's own registration.
     */
    @Override
    protected void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
        sparseArray.put(type,layoutResId);
    }

    /**
     * The first cast holds because onCreateDefViewHolder returns a MyChatBaseViewHolder subclass
     * for every registered type. setData receives the message and the row position before the
     * type-specific fill below.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MyMultiItemEntity item) {
        ( (MyChatBaseViewHolder)helper).setData(item, helper.getLayoutPosition());
        switch (item.getItemType()){
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_TXT:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_TXT:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_EXPRESSION:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_EXPRESSION:
                MyChatTxtViewHolder textHolder = (MyChatTxtViewHolder) helper;
                // Expression messages are TXT messages that carry a big-expression attribute, so
                // their body is a text body too. The text is rendered with emoji through
                // EmojiTextBuilder, which also receives the target TextView.
                EMTextMessageBody emTxtBody = (EMTextMessageBody) item.emMessage.getBody();
                textHolder.messageTv.setText(EmojiTextBuilder.buildText(emTxtBody.getMessage(), textHolder.messageTv));
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_IMAGE:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_IMAGE:
                MyChatImageViewHolder imageHolder = (MyChatImageViewHolder) helper;
                EMImageMessageBody emImageBody = (EMImageMessageBody) item.emMessage.getBody();
                imageHolder.setImageShow(emImageBody);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_VOICE:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_VOICE:
                EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) item.emMessage.getBody();
                MyChatVoiceViewHolder voiceHolder = (MyChatVoiceViewHolder) helper;
                int length = emVoiceMessageBody.getLength();
                // The length is shown with a trailing double quote, so a length of 5 shows as 5".
                voiceHolder.voiceLengthView.setText(length+"\"");
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_VIDEO:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_VIDEO:
                MyChatVideoViewHolder videoHolder = (MyChatVideoViewHolder) helper;
                videoHolder.setVideoShow(item.emMessage);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_SHOP:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_SHOP:
                MyChatShopViewHolder shopHolder = (MyChatShopViewHolder) helper;
                // Shop rows exist only for TXT messages whose em_is_json_expression attribute is
                // non-empty (see MyMultiItemEntity), so the JSON read here is that same attribute
                // value.
                String json = item.emMessage.getStringAttribute("em_is_json_expression", null);
                shopHolder.setShopData(json);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_LOCATION:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_LOCATION:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_FILE:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_FILE:
                // No own row for these: a text row with "[位置]" / "[文件]".
                ((MyChatTxtViewHolder) helper).messageTv.setText(HxMainApp.getInstance().getLastMessage(item.emMessage));
                break;
        }
    }
    /**
     * Returns the layout id recorded by addItemType. For an unregistered type the lookup returns
     * null, and the cast to int throws NullPointerException.
     */
    public int getViewIdByType(int viewType){
        return (int) sparseArray.get(viewType);
    }


    @Override
    protected MyChatBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        MyChatBaseViewHolder holder = null;
        View view= getItemView(getViewIdByType(viewType), parent);
        // A view that already has a parent can't be added to another ViewGroup, so any parent is
        // detached before the holder takes the view.
        if(view.getParent()!= null){
            ViewGroup parentView = (ViewGroup) view.getParent();
            parentView.removeView(view);
        }
        // The cases cover all sixteen registered types, so holder is non-null for each of them; an
        // unregistered type has already failed in getViewIdByType.
        switch (viewType) {
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_TXT:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_TXT:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_EXPRESSION:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_EXPRESSION:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_LOCATION:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_LOCATION:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_FILE:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_FILE:
                holder = new MyChatTxtViewHolder(view,this);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_IMAGE:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_IMAGE:
                holder = new MyChatImageViewHolder(view,this);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_VOICE:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_VOICE:
                holder = new MyChatVoiceViewHolder(view,this);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_VIDEO:
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_VIDEO:
                holder = new MyChatVideoViewHolder(view,this);
                break;
            case MyMultiItemEntity.MESSAGE_TYPE_RECV_SHOP:
            case MyMultiItemEntity.MESSAGE_TYPE_SENT_SHOP:
                holder = new MyChatShopViewHolder(view,this);
                break;
        }
        return holder;
    }
    /**
     * Supplies the Activity that hosts the list. Each holder is built with this adapter, which
     * gives it access to this method.
     */
    public abstract Activity getContentActivity();
}
