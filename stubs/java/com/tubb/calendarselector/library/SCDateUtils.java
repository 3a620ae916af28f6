package com.tubb.calendarselector.library;

import java.util.ArrayList;
import java.util.List;

/**
 * Small local stand-in for CalendarSelector's date helpers (com.tubb.calendarselector.library),
 * which Maven does not serve. Months are 1 to 12.
 */
public final class SCDateUtils {

    private SCDateUtils() {
    }

    /** Every month from fromYear/fromMonth to toYear/toMonth, both included. */
    public static List<SCMonth> generateMonths(int fromYear, int fromMonth, int toYear, int toMonth,
                                               int firstDayOfWeek) {
        List<SCMonth> months = new ArrayList<>();
        int from = fromYear * 12 + fromMonth - 1;
        int to = toYear * 12 + toMonth - 1;
        for (int i = from; i <= to; i++) {
            months.add(new SCMonth(i / 12, i % 12 + 1, firstDayOfWeek));
        }
        return months;
    }

    /** True when dayYear/dayMonth is the month right after year/month. */
    public static boolean isNextMonth(int year, int month, int dayYear, int dayMonth) {
        return dayYear * 12 + dayMonth == year * 12 + month + 1;
    }

    /** True when dayYear/dayMonth is the month right before year/month. */
    public static boolean isPrevMonth(int year, int month, int dayYear, int dayMonth) {
        return dayYear * 12 + dayMonth == year * 12 + month - 1;
    }
}
