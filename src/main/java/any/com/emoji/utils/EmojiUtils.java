package any.com.emoji.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import any.com.emoji.model.EmojiEntry;

import java.util.ArrayList;

/**
 * The emoji set of the chat (a small list of Unicode emoji, each typed as a "[name]" token) and
 * the drawing of their pictures.
 */
public class EmojiUtils {
    private static final Object[][] EMOJI = {
            {"[微笑]", 0x1F60A}, {"[大笑]", 0x1F604}, {"[笑哭]", 0x1F602}, {"[眨眼]", 0x1F609},
            {"[喜欢]", 0x1F60D}, {"[亲亲]", 0x1F618}, {"[得意]", 0x1F60E}, {"[思考]", 0x1F914},
            {"[无语]", 0x1F611}, {"[流汗]", 0x1F613}, {"[难过]", 0x1F61E}, {"[大哭]", 0x1F62D},
            {"[生气]", 0x1F620}, {"[惊讶]", 0x1F62E}, {"[害羞]", 0x1F633}, {"[睡觉]", 0x1F634},
            {"[捂脸]", 0x1F926}, {"[点赞]", 0x1F44D}, {"[握手]", 0x1F91D}, {"[鼓掌]", 0x1F44F},
            {"[OK]", 0x1F44C}, {"[爱心]", 0x2764}, {"[玫瑰]", 0x1F339}, {"[礼物]", 0x1F381},
    };

    /** Every emoji, in panel order. */
    public static ArrayList<EmojiEntry> getEmojiEntries() {
        ArrayList<EmojiEntry> entries = new ArrayList<>();
        for (Object[] emoji : EMOJI) {
            entries.add(newEntry((String) emoji[0], (Integer) emoji[1]));
        }
        return entries;
    }

    /** The emoji typed as token ("[name]"), or null. */
    public static EmojiEntry getEmojiEntry(String token) {
        for (Object[] emoji : EMOJI) {
            if (emoji[0].equals(token)) {
                return newEntry((String) emoji[0], (Integer) emoji[1]);
            }
        }
        return null;
    }

    private static EmojiEntry newEntry(String text, int codePoint) {
        EmojiEntry entry = new EmojiEntry();
        entry.setText(text);
        entry.setResId(codePoint);
        return entry;
    }

    /**
     * A width x height picture of an entry: resId up to Character.MAX_CODE_POINT is an emoji's
     * code point, drawn as text (resource ids are far larger); any other value is a drawable
     * resource.
     */
    public static Bitmap getEmojiBitmap(Resources res, int resId, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (resId <= Character.MAX_CODE_POINT) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(height * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(new String(Character.toChars(resId)), width / 2f, baseline, paint);
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(res, resId, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        }
        return bitmap;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
