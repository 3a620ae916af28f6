package com.hyphenate.util;

import java.util.Locale;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's DateUtils, with the two helpers the
 * chat rows use.
 */
public class DateUtils {

    /** Two messages closer than this share one time label in the chat list. */
    private static final long CLOSE_ENOUGH_MS = 30 * 1000;

    /**
     * Whether two message times (milliseconds) are close enough to show only one time label.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MS;
    }

    /**
     * A length in milliseconds as "mm:ss" (e.g. 75000 gives "01:15"). The chat keeps video lengths
     * as the gallery gives them, in milliseconds.
     */
    public static String toTime(int lengthMs) {
        int seconds = lengthMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
