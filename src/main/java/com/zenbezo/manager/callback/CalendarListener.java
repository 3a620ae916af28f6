/*
 * Receives month changes and month selections from a calendar as SCMonth values.
 */
package com.zenbezo.manager.callback;

import com.tubb.calendarselector.library.SCMonth;

public interface CalendarListener {
    public void onMonthChanged(SCMonth month);

    public void onMonthSelected(SCMonth month);
}
