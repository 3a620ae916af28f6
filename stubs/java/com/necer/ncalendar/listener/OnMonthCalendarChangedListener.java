package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

/**
 * Small local stand-in for NCalendar 2.x's OnMonthCalendarChangedListener
 * (com.necer.ncalendar.listener), which Maven does not serve: told of the day chosen in a
 * MonthCalendar.
 */
public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(DateTime dateTime);
}
