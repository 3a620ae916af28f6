package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Small local stand-in for CalendarSelector's SCMonth (com.tubb.calendarselector.library), which
 * Maven does not serve: one month of a year (month 1 to 12) and the first day of the week used
 * to lay it out (a java.util.Calendar day constant, 1 = Sunday).
 */
public class SCMonth implements Parcelable {

    private final int year;
    private final int month;
    private final int firstDayOfWeek;

    public SCMonth(int year, int month, int firstDayOfWeek) {
        this.year = year;
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SCMonth)) {
            return false;
        }
        SCMonth other = (SCMonth) o;
        return year == other.year && month == other.month;
    }

    @Override
    public int hashCode() {
        return year * 12 + month;
    }

    /** For example "2024-03". */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%d-%02d", year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(firstDayOfWeek);
    }

    public static final Creator<SCMonth> CREATOR = new Creator<SCMonth>() {
        @Override
        public SCMonth createFromParcel(Parcel in) {
            return new SCMonth(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public SCMonth[] newArray(int size) {
            return new SCMonth[size];
        }
    };
}
