/*
 * Tests adding a work shift. formWithNameAndTimes fills a WorkAddActivity's name and times through
 * its dialogs, and checks the empty-name message on the way. The tests then either pick staff in
 * WorkAddStaffActivity and save, or save with no staff. Results between screens are handed over by
 * hand with returnResult, since Robolectric does not deliver them to the starting screen by
 * itself. Time is moved on with pass(1000) before each further click on the form.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.WorkModel;
import com.zenbezo.manager.widget.wheelview.MyWheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkTest extends StoreOwnerTestCase {

    /** Picks a time in the time dialog the row opens: the hour at index hour (0 is "01"). */
    private static void pickTime(WorkAddActivity form, int row, int hour) {
        pass(1000);
        click(form, row);
        ((MyWheelView) latestDialog().findViewById(R.id.wv_month)).setCurrentItem(hour);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static WorkAddActivity formWithNameAndTimes(android.content.Intent intent) {
        WorkAddActivity form = Robolectric.buildActivity(WorkAddActivity.class, intent).setup().get();
        click(form, R.id.tv_save);
        // Saving with nothing filled in is refused first for the missing shift name.
        assertEquals("请选择班次名称", toast());
        pass(1000);
        click(form, R.id.rl_workname);
        // The name dialog's night option sets the shift name shown in tv_workname.
        latestDialog().findViewById(R.id.tv_night).performClick();
        assertEquals("晚班", text(form, R.id.tv_workname));
        pickTime(form, R.id.rl_starttime, 12);
        pickTime(form, R.id.rl_endtime, 21);
        assertEquals("22:01", text(form, R.id.tv_time_offwork));
        return form;
    }

    @Test
    public void addedShiftWithItsStaffShowsInTheList() throws Exception {
        WorkManagerActivity shifts = Robolectric.buildActivity(WorkManagerActivity.class).setup().get();
        ListView list = shifts.findViewById(R.id.listView);
        // One shift exists before the add.
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(shifts, R.id.titleRight);
        // The add screen is started for a result. Its request intent is kept so that the form's
        // result can be returned to the list later.
        ShadowActivity.IntentForResult add = startedForResult(shifts);
        WorkAddActivity form = formWithNameAndTimes(add.intent);

        pass(1000);
        click(form, R.id.ll_add_staff);
        ShadowActivity.IntentForResult choose = startedForResult(form);
        WorkAddStaffActivity staff = Robolectric.buildActivity(WorkAddStaffActivity.class, choose.intent).setup().get();
        ListView people = staff.findViewById(R.id.listView);
        waitFor(() -> people.getAdapter().getCount() == 4);
        // Picks the first and the fourth of the four staff, which the form then counts as two
        // people.
        shadowOf(people).performItemClick(0);
        shadowOf(people).performItemClick(3);
        click(staff, R.id.titleRight);
        assertTrue(staff.isFinishing());
        // Without this call the form never receives the chosen staff, and the count stays unset.
        returnResult(form, choose.intent, staff);
        assertEquals("共2人", text(form, R.id.tv_num));

        pass(1000);
        click(form, R.id.tv_save);
        waitFor(form::isFinishing);
        // Handing the form's result back makes the list load again, which now holds two shifts.
        returnResult(shifts, add.intent, form);
        waitFor(() -> list.getAdapter().getCount() == 2);
        WorkModel added = (WorkModel) list.getAdapter().getItem(1);
        assertEquals("13:01", added.getStoreSchedule().getWorkingHours());
        // The staff list keeps the order of picking: the fourth person picked is at index 1.
        assertEquals("许佳怡", added.getBeauticianRefList().get(1).getBeauticianName());
        shadowOf(list).populateItems();
        assertEquals("晚班（2人）", ((TextView) list.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void shiftWithoutStaffGetsTheAppsMessage() {
        WorkAddActivity form = formWithNameAndTimes(new android.content.Intent());
        pass(1000);
        click(form, R.id.tv_save);
        // With no staff the save is refused and the form stays open.
        assertEquals("请添加员工", toast());
        assertFalse(form.isFinishing());
    }
}
