package any.com.emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import any.com.emoji.model.EmojiEntry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns message text into display text: every "[name]" token of a known emoji is shown as that
 * emoji's picture, sized to the text; the characters themselves stay as they are.
 */
public class EmojiTextBuilder {
    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /** For the message input field. */
    public static CharSequence build(String text, Context context, EditText editText) {
        return build(text, context, editText.getTextSize());
    }

    /** For a message shown in a chat row. */
    public static CharSequence buildText(String text, TextView textView) {
        return build(text, textView.getContext(), textView.getTextSize());
    }

    private static CharSequence build(String text, Context context, float textSize) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int size = Math.max(1, Math.round(textSize * 1.2f));
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            EmojiEntry entry = EmojiUtils.getEmojiEntry(matcher.group());
            if (entry != null) {
                Bitmap bitmap = EmojiUtils.getEmojiBitmap(context.getResources(), entry.getResId(), size, size);
                spannable.setSpan(new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
