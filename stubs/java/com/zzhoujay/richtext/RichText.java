package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

/**
 * Small local stand-in for RichText of com.zzhoujay.richtext (not served by Maven):
 * RichText.from(html).into(textView) shows the HTML as styled text through android.text.Html,
 * at once and without loading images, so there is no cache and nothing to clear.
 */
public class RichText {

    public static boolean debugMode;

    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public void into(TextView textView) {
        String html = source == null ? "" : source;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    /** Nothing is cached here, so there is no cache directory to set up. */
    public static void initCacheDir(Context context) {
    }

    /** Rendering is done within into(), so no work is left to drop for the tag. */
    public static void clear(Object tag) {
    }
}
