/*
 * Wraps one EMMessage as a list item and fixes its row type once, in the constructor, from the
 * message's direction and content type. MyChatMessageAdapter uses getItemType to choose the layout
 * and holder, and reads emMessage directly to fill the row.
 */
package any.com.chatlibrary.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.chat.EMMessage;

public class MyMultiItemEntity implements MultiItemEntity {
    /**
     * Received and sent variants of each kind have distinct values, and the adapter pairs each
     * value with a layout.
     */
    public static final int MESSAGE_TYPE_RECV_TXT = 0;
    public static final int MESSAGE_TYPE_SENT_TXT = 1;
    public static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    public static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    public static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    public static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    public static final int MESSAGE_TYPE_SENT_VOICE = 6;
    public static final int MESSAGE_TYPE_RECV_VOICE = 7;
    public static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    public static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    public static final int MESSAGE_TYPE_SENT_FILE = 10;
    public static final int MESSAGE_TYPE_RECV_FILE = 11;
    public static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    public static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;
    public static final int MESSAGE_TYPE_SENT_SHOP = 14;
    public static final int MESSAGE_TYPE_RECV_SHOP = 15;

    public int itemType;
    public EMMessage emMessage;

    public MyMultiItemEntity(EMMessage message) {
        this.emMessage = message;
        // Any message not marked RECEIVE counts as sent.
        boolean isReceivedMsg = true;
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) isReceivedMsg = true;
        else isReceivedMsg = false;
        EMMessage.Type type = message.getType();
        // Message types outside these cases leave itemType at its default 0, which is
        // MESSAGE_TYPE_RECV_TXT.
        switch (type){
            case TXT:
                String attribute = emMessage.getStringAttribute("em_is_json_expression", null);
                String bigExpressionAttribute = emMessage.getStringAttribute("em_is_big_expression", null);//针对大图表情
                // The JSON attribute wins over the big-expression one: a TXT message carrying both
                // becomes a shop row, and one carrying neither is plain text.
                if(!TextUtils.isEmpty(attribute)){
                    itemType = isReceivedMsg?MESSAGE_TYPE_RECV_SHOP:MESSAGE_TYPE_SENT_SHOP;
                }else if(!TextUtils.isEmpty(bigExpressionAttribute)){
                    itemType = isReceivedMsg?MESSAGE_TYPE_RECV_EXPRESSION:MESSAGE_TYPE_SENT_EXPRESSION;
                }else{
                    itemType = isReceivedMsg?MESSAGE_TYPE_RECV_TXT:MESSAGE_TYPE_SENT_TXT;
                }
                break;
            case IMAGE:
                itemType = isReceivedMsg?MESSAGE_TYPE_RECV_IMAGE:MESSAGE_TYPE_SENT_IMAGE;
                break;
            case VIDEO:
                itemType = isReceivedMsg?MESSAGE_TYPE_RECV_VIDEO:MESSAGE_TYPE_SENT_VIDEO;
                break;
            case VOICE:
                itemType = isReceivedMsg?MESSAGE_TYPE_RECV_VOICE:MESSAGE_TYPE_SENT_VOICE;
                break;
            case LOCATION:
                itemType = isReceivedMsg?MESSAGE_TYPE_RECV_LOCATION:MESSAGE_TYPE_SENT_LOCATION;
                break;
            case FILE:
                itemType = isReceivedMsg?MESSAGE_TYPE_RECV_FILE:MESSAGE_TYPE_SENT_FILE;
                break;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    public boolean isAddEMCallBack;
}
