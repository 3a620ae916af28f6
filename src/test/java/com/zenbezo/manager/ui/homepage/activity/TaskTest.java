/*
 * Tests the appointment board screens. It looks them up by class name through reflection, so the
 * whole class is skipped, not failed, when TaskDetailsActivity cannot be loaded. Each test
 * launches a screen with Robolectric and waits for the backend answer to fill its list. It then
 * clicks rows or touches the month grid, checks the texts shown and checks the intents the screen
 * starts. The owner logged in by StoreOwnerTestCase is the session whose phone appears as myChat
 * in the chat links.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appointment board. Its screens are named, not linked: they compile only together with
 * ui.order.activity.OrderDetailsActivity (the order screens), which the task details open.
 */
public class TaskTest extends StoreOwnerTestCase {

    /**
     * Used both to load screens and to compare the class names of started components, so it must
     * equal the screens' package, trailing dot included.
     */
    private static final String PACKAGE = "com.zenbezo.manager.ui.homepage.activity.";

    /**
     * Returns null instead of throwing when the class is absent. asSubclass still throws
     * ClassCastException if the class exists but is not an Activity.
     */
    private static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(PACKAGE + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Before
    public void boardIsBuilt() {
        // A failed assumption marks each test of the class as skipped. Only TaskDetailsActivity is
        // checked here.
        assumeTrue("the board compiles with the order screens", screen("TaskDetailsActivity") != null);
    }

    private static Activity launch(String name, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first requests are sent before this returns.
        return Robolectric.buildActivity(screen(name), intent).setup().get();
    }

    @Test
    public void boardShowsTenDaysAndItsCalendarOpensADay() throws Exception {
        Activity board = launch("TaskActivity", new Intent());
        TabLayout tabs = board.findViewById(R.id.tablayout);
        assertEquals(10, tabs.getTabCount());
        // The tab labels are read from the custom view each tab carries, not from the tab's own
        // text.
        assertEquals("今天", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_week)).getText().toString());
        assertEquals("明天", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_week)).getText().toString());
        // today's page shows the stand-in's answer: its appointments or the no-data panel
        View page = board.findViewById(R.id.viewpager);
        // Either outcome is accepted because today's appointments depend on the current date. The
        // wait only proves that the page finished loading.
        waitFor(() -> page.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE
                || ((ListView) page.findViewById(R.id.listView)).getAdapter().getCount() > 0);

        click(board, R.id.iv_calendar);
        assertEquals(View.VISIBLE, board.findViewById(R.id.ll_calendar).getVisibility());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. March 2026 gives "2026-03", and Locale.US
        // keeps the digits ASCII.
        String month = String.format(java.util.Locale.US, "%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month, ((TextView) board.findViewById(R.id.tvMonthTitle)).getText().toString());
        View days = board.findViewById(R.id.scMv);
        // tapDay derives touch coordinates from the grid's size, so it must wait until layout has
        // given the grid a width.
        waitFor(() -> days.getWidth() > 0);
        tapDay(days, now, 15);
        Intent opened = shadowOf(board).getNextStartedActivity();
        assertEquals(PACKAGE + "TaskSelectDateActivity", opened.getComponent().getClassName());
        // Unlike the title, the date extra has no zero padding: the 15th of March 2026 gives
        // "2026-3-15".
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-15", opened.getStringExtra("date"));
        assertEquals(View.GONE, board.findViewById(R.id.ll_calendar).getVisibility());
    }

    @Test
    public void aChosenDaysPageIsBuiltAgainWithTheScreen() throws Exception {
        // The controller is kept, not just the activity, so that recreate() can be called on it
        // below.
        org.robolectric.android.controller.ActivityController<? extends Activity> board =
                Robolectric.buildActivity(screen("TaskActivity"), new Intent()).setup();
        // Called reflectively because the class is only known by name. It asks the board for the
        // page of that day.
        board.get().getClass().getMethod("showDateChooser", String.class).invoke(board.get(), "2026-12-16");
        pass(0);
        // recreate() destroys the activity and builds a new one as a configuration change would.
        // The list is looked up on the new instance, and a count of two shows that the chosen
        // day's page came back rather than today's.
        board.recreate();
        ListView list = board.get().findViewById(R.id.fl_main).findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    /** Taps the given day of this month in the month grid (seven columns from Sunday, six rows). */
    private static void tapDay(View days, Calendar now, int day) {
        // clear() zeroes every field, so only the date set next matters when DAY_OF_WEEK is read.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        // Cell index from the top-left. If the 1st is a Wednesday (DAY_OF_WEEK 4), day 15 gives 4
        // - 1 + 15 - 1 = 17, which is column 3, row 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Taps the centre of the cell. For cell 17, x is 3.5/7 of the width and y is 2.5/6 of the
        // height.
        float x = (cell % 7 + 0.5f) * days.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * days.getHeight() / 6;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and with the same down time, make one
        // tap.
        days.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aDaysTasksOpenTheirDetailsWithCallChatAndAdd() throws Exception {
        Activity day = launch("TaskSelectDateActivity", new Intent().putExtra("date", "2026-12-16"));
        ListView list = day.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // A ListView under Robolectric has no child rows until populateItems() builds them, and
        // getChildAt needs those rows.
        shadowOf(list).populateItems();
        assertEquals("桐桐", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        assertEquals("共3个预约", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        // The row's inner ll view takes the click, not the list item itself. The second customer's
        // id goes into the details intent as the string "3".
        list.getChildAt(1).findViewById(R.id.ll).performClick();
        Intent opened = shadowOf(day).getNextStartedActivity();
        assertEquals(PACKAGE + "TaskDetailsActivity", opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));

        // The started intent is reused to launch the details screen, so it gets exactly the extras
        // the day screen put in it.
        Activity details = launch("TaskDetailsActivity", opened);
        ListView rows = details.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("远远", text(details, R.id.tv_username));
        assertEquals("共3个预约", text(details, R.id.tv_num));
        shadowOf(rows).populateItems();
        // by start time: order 32 at 11:00, then order 43 at 16:00, on the door
        assertEquals("上门", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.tv_call).performClick();
        // The call button shows a dialog. shows() searches its whole view tree for the formatted
        // phone number.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "137-0000-0003"));
        rows.getChildAt(1).findViewById(R.id.tv_contact).performClick();
        Intent chat = shadowOf(details).getNextStartedActivity();
        // The chat link pairs the owner's phone with the customer's, each with the zb_ prefix,
        // since this customer has an account.
        assertEquals("open_manager://chat_manager?myChat=zb_13800000000&toChat=zb_13700000003", chat.getData().toString());

        click(details, R.id.titleRight);
        assertEquals(PACKAGE + "TaskAddActivity", startedClass(details));
    }

    /** Whether the view or one inside it is a TextView showing the text. */
    private static boolean shows(View view, String text) {
        // Compares the shown text as a String, so spans or styling in the TextView do not affect
        // the match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Depth-first search that returns at the first match. It returns false for a view that
            // is neither a matching TextView nor a group holding one.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aCustomerWithoutAnAccountCannotBeChattedWith() throws Exception {
        // order 22's customer booked without a member account
        Activity booked = launch("TaskDetailsActivity", new Intent().putExtra("id", "2").putExtra("date", "2026-12-21"));
        ListView bookedRows = booked.findViewById(R.id.listView);
        // For this id and date the board has a single order.
        waitFor(() -> bookedRows.getAdapter().getCount() == 1);
        shadowOf(bookedRows).populateItems();
        assertEquals("肩颈舒缓SPA", ((TextView) bookedRows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        bookedRows.getChildAt(0).findViewById(R.id.tv_contact).performClick();
        assertEquals("没有顾客账号信息", toast());
        // order 41's customer: the chat user and name that the order's chat has (api/member/info)
        Activity details = launch("TaskDetailsActivity", new Intent().putExtra("id", "2").putExtra("date", "2026-12-16"));
        ListView rows = details.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).findViewById(R.id.tv_contact).performClick();
        assertEquals("open_manager://chat_manager?myChat=zb_13800000000&toChat=zbm_13700000001",
                shadowOf(details).getNextStartedActivity().getDataString());
        // Opening the chat also leaves the customer's name with the chat library, keyed by that
        // chat user.
        assertEquals("王女士", any.com.chatlibrary.utils.EaseUserUtils.getNickName("zbm_13700000001"));
    }
}
