/*
 * Shows one calendar month, whose SCMonth arrives in the arguments bundle. Tapping a day of the
 * shown month selects it, opens TaskSelectDateActivity with the date as year-month-day text, and
 * then notifies the shared listener. Taps on next-month or previous-month days go to the host
 * activity if it implements CalendarListener. The listener is a static field, so the one passed to
 * the latest newInstance call serves every page.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbezo.manager.R;
import com.zenbezo.manager.callback.CalendarListener;
import com.zenbezo.manager.callback.TextChangeListener;
import com.zenbezo.manager.ui.homepage.activity.TaskSelectDateActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.tubb.calendarselector.library.FullDay;
import com.tubb.calendarselector.library.MonthView;
import com.tubb.calendarselector.library.SCMonth;
import com.tubb.calendarselector.library.SCDateUtils;

public class MonthFragment extends Fragment {

    /**
     * Create pages through this method: onViewCreated reads the month from the arguments set here,
     * and the tap handler needs the listener stored here.
     */
    public static Fragment newInstance(SCMonth scMonth,TextChangeListener textChangeListener) {
        Fragment fragment = new MonthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("month", scMonth);
        fragment.setArguments(bundle);
        // A static assignment, so each call also replaces the listener for all existing instances.
        listener = textChangeListener;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_vp, container, false);
    }

    /**
     * Must be set through newInstance before any day is tapped, because the tap handler calls it
     * without a null check.
     */
    private static TextChangeListener listener;

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MonthView monthView = view.findViewById(R.id.scMv);

        // The same SCMonth is passed to the host activity for month switches.
        final SCMonth scMonth = getArguments().getParcelable("month");
        monthView.setSCMonth(scMonth);
        monthView.setMonthDayClickListener(new MonthView.OnMonthDayClickListener() {
            @Override
            public void onMonthDayClick(FullDay clickFullDay) {
                // When isNextMonth holds for the tapped day, the next-month path runs; when isPrevMonth holds, the
                // previous-month path runs. Only otherwise is the day selected and opened.
                if (SCDateUtils.isNextMonth(monthView.getYear(), monthView.getMonth(), clickFullDay.getYear(), clickFullDay.getMonth())) {
                    switchToNextMonth(scMonth);
                } else if (SCDateUtils.isPrevMonth(monthView.getYear(), monthView.getMonth(), clickFullDay.getYear(), clickFullDay.getMonth())) {
                    switchToPreviousMonth(scMonth);
                } else {
                    monthView.clearSelection();
                    monthView.setSelectedDay(clickFullDay);
                    DebugLog.info("wrnm-----------"+monthView.getYear()+"-"+monthView.getMonth() +"-"+clickFullDay.getDay());
                    Intent intent = new Intent(getActivity(), TaskSelectDateActivity.class);
                    Bundle bundle = new Bundle();
                    // Year, month and day are joined with dashes and no zero padding, so
                    // single-digit months and days give one digit each.
                    bundle.putString("date", monthView.getYear()+"-"+monthView.getMonth() +"-"+clickFullDay.getDay());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The listener gets an empty string after the activity has been started.
                    listener.onTextChanged("");
                }
            }
        });

    }


    /**
     * Passes this page's own month, not the tapped one, to onMonthSelected. Nothing happens if the
     * activity is not a CalendarListener.
     */
    private void switchToPreviousMonth(SCMonth scMonth) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CalendarListener) {
            ((CalendarListener) activity).onMonthSelected(scMonth);
        }
    }

    /**
     * Passes this page's own month to onMonthChanged, and likewise does nothing without a
     * CalendarListener host.
     */
    private void switchToNextMonth(SCMonth scMonth) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CalendarListener) {
            ((CalendarListener) activity).onMonthChanged(scMonth);
        }
    }
}
