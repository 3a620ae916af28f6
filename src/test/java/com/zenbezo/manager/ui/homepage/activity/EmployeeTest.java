/*
 * Tests EmployeeManageActivity's two tabs and LevelControlActivity for a store owner. On the first
 * tab an employee is relieved, and the second tab lists affiliated staff. Levels are added,
 * renamed, deleted and refused when the name is taken. The row helpers populate a ListView before
 * reading a child, and visibleList finds the list of the tab shown, returning null until it is
 * ready so waits can poll it.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EmployeeTest extends StoreOwnerTestCase {

    /** The text of a view in row i of the list. */
    private static String rowText(ListView list, int i, int id) {
        // Creates the ListView's child rows from its adapter, so getChildAt(i) returns row i's
        // view.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static void clickInRow(ListView list, int i, int id) {
        shadowOf(list).populateItems();
        list.getChildAt(i).findViewById(id).performClick();
    }

    @Test
    public void relievedEmployeeLeavesTheStoreTabAndTheOtherTabShowsAffiliatedStaff() throws Exception {
        EmployeeManageActivity screen = Robolectric.buildActivity(EmployeeManageActivity.class).setup()
                .windowFocusChanged(true).get();
        // Array slots let the wait lambdas store the list they found.
        ListView[] lists = new ListView[2];
        waitFor(() -> (lists[0] = visibleList(screen)) != null && lists[0].getAdapter().getCount() == 3);
        assertEquals("桐桐", rowText(lists[0], 1, R.id.name_tv));
        assertEquals("解除入驻", rowText(lists[0], 1, R.id.relieve_tv));
        // Row 0 has no relieve action; only the other rows show one.
        assertEquals(View.GONE, lists[0].getChildAt(0).findViewById(R.id.relieve_tv).getVisibility());

        clickInRow(lists[0], 1, R.id.relieve_tv);
        Dialog dialog = latestDialog();
        assertEquals("确认解除入驻吗？", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        dialog.findViewById(R.id.confirm_tv).performClick();
        // After confirming, the toast names the relieved employee, and the count drops from 3 to
        // 2. The employee who was third now sits in row 1.
        waitFor(() -> "已解除与桐桐的入驻关系".equals(toast()) && lists[0].getAdapter().getCount() == 2);
        assertEquals("远远", rowText(lists[0], 1, R.id.name_tv));

        click(screen, R.id.ac_employee_menu_marry_layout);
        // The wait holds only once the shown list is a different ListView from the first tab's,
        // with one row loaded.
        waitFor(() -> (lists[1] = visibleList(screen)) != lists[0] && lists[1] != null && lists[1].getAdapter().getCount() == 1);
        assertEquals("佳怡", rowText(lists[1], 0, R.id.name_tv));
        assertEquals("解除挂靠", rowText(lists[1], 0, R.id.relieve_tv));
    }

    /** The employee list of the tab shown. */
    private static ListView visibleList(EmployeeManageActivity screen) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.mViewPager);
        // Takes the fragment manager's fragment list to be in the same order as the pager's pages.
        android.support.v4.app.Fragment shown = screen.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        ListView list = shown.getView() == null ? null : (ListView) shown.getView().findViewById(R.id.mListView);
        // Null until the fragment has a view and the list has an adapter.
        return list == null || list.getAdapter() == null ? null : list;
    }

    private static void typeInDialog(String text) {
        ((EditText) latestDialog().findViewById(R.id.edit)).setText(text);
        latestDialog().findViewById(R.id.confirm_tv).performClick();
    }

    @Test
    public void levelsAreAddedRenamedAndDeleted() throws Exception {
        LevelControlActivity screen = Robolectric.buildActivity(LevelControlActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter().getCount() == 3);

        click(screen, R.id.add_tv);
        // An empty level name gives a toast and adds nothing.
        typeInDialog("");
        assertEquals("请输入员工等级", toast());
        typeInDialog("资深美容师");
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("资深美容师", rowText(list, 3, R.id.name_tv));

        shadowOf(list).performItemClick(0);
        clickInRow(list, 0, R.id.edit_tv);
        assertEquals("初级美容师", ((EditText) latestDialog().findViewById(R.id.edit)).getText().toString());
        typeInDialog("见习美容师");
        waitFor(() -> "见习美容师".equals(rowText(list, 0, R.id.name_tv)));

        // Deleting row 1 of four leaves three, and the level that was at index 2 moves to index 1.
        shadowOf(list).performItemClick(1);
        clickInRow(list, 1, R.id.delete_tv);
        latestDialog().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("高级美容师", rowText(list, 1, R.id.name_tv));
    }

    @Test
    public void aLevelNameTakenInTheStoreIsRefused() throws Exception {
        LevelControlActivity screen = Robolectric.buildActivity(LevelControlActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        click(screen, R.id.add_tv);
        // The name matches a level already in the store, so the backend refuses it, the count
        // stays 3 and the screen stays open.
        typeInDialog("美容师");
        waitFor(() -> "该员工等级已存在".equals(toast()));
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(screen.isFinishing());
    }
}
