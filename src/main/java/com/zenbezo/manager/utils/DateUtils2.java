package com.zenbezo.manager.utils;

import android.content.Context;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TimeStringBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class DateUtils2 {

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
}
