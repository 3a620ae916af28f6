/*
 * A time in milliseconds with a display name and a mutable selection flag.
 */
package com.zenbezo.manager.model;

public class TimeStringBean {
    public long timeMillis;
    public boolean isSelected;
    public String timeName;
}
