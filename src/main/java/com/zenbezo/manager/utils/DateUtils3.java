package com.zenbezo.manager.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils3 {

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
