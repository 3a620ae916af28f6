package com.zenbezo.manager.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TimeStringBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Dates as the screens show them. Times from the server are millisecond timestamps, passed in
 * either as long or as their decimal text; a text that is empty or "null" (a missing time
 * concatenated with "") shows as "".
 */
public class DateUtils {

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
        return formatTimestampWithPattern(millis, pattern);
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
            return getWeekdayName(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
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

    /**
     * 获取星期的名字，具体在数组中
     */
    public static String[] getWeekNames(Context context) {
        return context.getResources().getStringArray(R.array.week);

    }

    /**
     * 判断是否为当天日期
     *
     * @param currentDate yyyy-MM-dd 格式的日期
     */
    public static boolean isToday(String currentDate) {
        // Compares in the default time zone. The input must be zero-padded, e.g. "2024-03-05"
        // rather than "2024-3-5".
        DateTime dateTime = new DateTime();
        String today = dateTime.toString("yyyy-MM-dd");
        return currentDate.equals(today);
    }

    /**
     * 获取接下来5天的日期
     *
     * @param dateTime 需要获取的日期，具体精确到第几天即可
     */
    public static List<DateTime> getDateList(DateTime dateTime) {
        List<DateTime> dates = new ArrayList<DateTime>();
        // The given date itself comes first, followed by plusDays(1) through plusDays(4) in that
        // order, five entries in all.
        dates.add(dateTime);
        dates.add(dateTime.plusDays(1));
        dates.add(dateTime.plusDays(2));
        dates.add(dateTime.plusDays(3));
        dates.add(dateTime.plusDays(4));
        return dates;
    }


    /**
     * 获取当前时间之后第二个半点时刻的毫秒数
     */
    private static long getNextHalfHourMillis() {
        Calendar calendar = Calendar.getInstance();
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        System.out.println("minute" + minute + "==>" + hour);
        // From 10:40 the result is 11:30, and from 10:10 it is 11:00. Seconds and millis are
        // zeroed. After 23:30 Calendar rolls over to the next day.
        if (minute >= 30) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 30);
            calendar.add(Calendar.MINUTE, 60);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 30);
            calendar.add(Calendar.MINUTE, 30);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static TimeStringBean createTimeSlot(int increaseNum, long currentTimeMillis, String currentDate) {
        // Slot n starts at 08:00 plus n*30 minutes, so n=3 gives 09:30.
        TimeStringBean timeStringBean = new TimeStringBean();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat timeFormant = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If parsing fails, the calendar keeps today's date and the slot is built on today.
            calendar.setTime(timeFormant.parse(currentDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendar.set(Calendar.HOUR_OF_DAY, 8);//8点
        calendar.set(Calendar.MINUTE, 00);//0分
        // 从8:00起每个时段加30分钟
        calendar.add(Calendar.MINUTE, increaseNum * 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        timeStringBean.timeMillis = calendar.getTimeInMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Slots that start before currentTimeMillis are flagged, which marks slots already past.
        timeStringBean.isSelected = (timeStringBean.timeMillis < currentTimeMillis);
        timeStringBean.timeName = simpleDateFormat.format(timeStringBean.timeMillis);
        return timeStringBean;
    }

    public static String formatDate(DateTime dateTime) {
        return dateTime.toString("yyyy-MM-dd");
    }

    public static String formatTimestamp(String timestamp) {
        // Non-numeric text throws NumberFormatException. The value is read as milliseconds since
        // the epoch.
        return formatTimestamp(Long.valueOf(timestamp));
    }

    /**
     * 将时间戳转为字符串
     */
    public static String formatTimestamp(long timestamp) {
        // The pattern has two spaces between date and time, and the output keeps both.
        String date_format = "yyyy-MM-dd  HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String formatTimestampWithPattern(String timestamp, String datePattern) {
        return formatTimestampWithPattern(Long.valueOf(timestamp), datePattern);
    }

    /**
     * 将时间戳转为字符串
     */
    public static String formatTimestampWithPattern(long timestamp, String datePattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    /**
     * 获取指定日期是星期几
     *
     * @param dt long时间
     * @return 当前日期是星期几
     */
    public static String getWeekdayName(long dt) {
        Date date = new Date(dt);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五",
                "周六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Sunday maps to index 0, "周日". The day is taken
        // in the default time zone.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekDay < 0) {
            weekDay = 0;
        }
        return weekDays[weekDay];
    }
}
