package com.zenbezo.manager.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the screens show them. Times from the server are millisecond timestamps, passed in
 * either as long or as their decimal text; a text that is empty or "null" (a missing time
 * concatenated with "") shows as "".
 */
public class DateUtils4 {

    /**
     * Today as "yyyyMMdd", the form the date dialogs build from year, month and day.
     */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Compares two "yyyyMMdd" dates: -1 when a is earlier, 0 when equal, 1 when later.
     */
    public static int compareDates(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            return Integer.signum(format.parse(a).compareTo(format.parse(b)));
        } catch (ParseException e) {
            return Integer.signum(a.compareTo(b));
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTime(String millis) {
        return formatText(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatMinute(String millis) {
        return formatText(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * "HH:mm".
     */
    public static String formatTime(String millis) {
        return formatText(millis, "HH:mm");
    }

    public static String formatMillis(long millis, String pattern) {
        return DateUtils3.formatTimestampWithPattern(millis, pattern);
    }

    /**
     * For a message list: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this year, else
     * "yyyy-MM-dd".
     */
    public static String formatSmart(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatMillis(millis, "yyyy-MM-dd");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return formatMillis(millis, "HH:mm");
        }
        if (days == 1) {
            return "昨天";
        }
        return formatMillis(millis, "MM-dd");
    }

    /**
     * The date the given number of days from today, "yyyy-MM-dd".
     */
    public static String dateAfterDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(daysFromToday(days));
    }

    /**
     * The same date as dateAfterDays, short: "MM-dd".
     */
    public static String shortDateAfterDays(int days) {
        return new SimpleDateFormat("MM-dd").format(daysFromToday(days));
    }

    /**
     * The weekday of a "yyyy-MM-dd" date, "周一" to "周日"; "" when it cannot be read.
     */
    public static String weekdayOf(String date) {
        try {
            return DateUtils3.getWeekdayName(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 0 for January, as Calendar counts.
     */
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * A date picker opening on today.
     */
    public static DatePickerDialog createDatePicker(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(context, listener, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
    }

    private static Date daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * A text that is not a number is shown as it is.
     */
    private static String formatText(String millis, String pattern) {
        if (millis == null || millis.isEmpty() || "null".equals(millis)) {
            return "";
        }
        try {
            return formatMillis(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
