package com.hyphenate.util;

import android.content.Context;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's DensityUtil: dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
