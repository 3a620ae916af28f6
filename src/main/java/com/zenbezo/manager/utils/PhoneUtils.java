/*
 * Phone helpers: vibrate once, place or dial a call through an Intent with a tel: URI, and build
 * text whose appended tail is coloured and enlarged.
 */
package com.zenbezo.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class PhoneUtils {
    /**
     * 震动一次
     */
    public static void vibrate(Context context) {
        // 获取系统震动服务
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // 震动100毫秒
        vib.vibrate(100);

    }


    /**
     * 直接拨打电话
     */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission. Any exception
        // from startActivity, such as a denied permission, is logged and shown as a short toast
        // instead of propagating.
        try {
            Uri uri = Uri.parse("tel:" + phoneNum);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "无法拨打电话", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 运行系统电话拨打号码
     */
    public static void dialPhone(Context context, String phoneNum) {
        // ACTION_DIAL only fills in the dialer, so no permission is needed. NEW_TASK lets a
        // non-Activity context start it. Exceptions are not caught here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns originText unstyled followed by coloredText in the given colour at 19 dip. For
     * example, ("Total: ", "20", c) yields "Total: 20", with both spans covering only indexes 7 to
     * 9.
     */
    public static SpannableStringBuilder buildColoredText(String originText, String coloredText, int color) {
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(originText);
        SpannableString span = new SpannableString(coloredText);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span from taking on
        // its style.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(19, true), 0, span.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBuilder.append(span);
        return contentBuilder;
    }
}
