package any.com.chatlibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of an image or video chat row (id chat_it_message_img_iv); the row holders load the
 * image or thumbnail into it and open the full view on a tap.
 */
public class MyChatShowImageView extends AppCompatImageView {

    public MyChatShowImageView(Context context) {
        super(context);
    }

    public MyChatShowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChatShowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
