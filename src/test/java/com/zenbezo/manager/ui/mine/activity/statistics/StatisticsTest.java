/*
 * Checks the business and affiliate statistics screens of store 1 against the backend. Orders paid
 * today are added straight to the backend's orders table through reflection, with the current time
 * as their creation time. Each test opens a screen with window focus, finds its page fragment by
 * class and waits for that page's figures and lists before reading them. The tests cover today's
 * totals and rankings, a retry after starting offline, a custom date range with its order check,
 * and the full ranking list.
 */
package com.zenbezo.manager.ui.mine.activity.statistics;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.backend.Backend;
import com.zenbezo.manager.model.EmployeeModel;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.ProjectModel;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.CustomFragment;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatisticsTest extends BackendTestCase {

    @Before
    public void login() {
        LoginModel login = new LoginModel();
        login.setMobile("13800000000");
        login.setStoreId(1);
        login.setBeauticianId(1);
        SessionStore.setLoginModel(login);
    }

    /** A customer pays an order of store 1 now (an order the stand-in receives from the customer app). */
    private static void orderPaidNow(int id, int beauticianId, int payAmount, String productName) throws Exception {
        // data is a private static method of Backend, so it is made accessible and invoked with no
        // instance.
        Method data = Backend.class.getDeclaredMethod("data");
        data.setAccessible(true);
        Object tables = data.invoke(null);
        // table is looked up on the runtime class of the returned object, since its type is not
        // visible here.
        Method table = tables.getClass().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("storeId", 1);
        order.addProperty("orderNo", "ZB" + id);
        order.addProperty("status", 5);
        order.addProperty("payAmount", payAmount);
        // Formatting the current moment as yyyy-MM-dd HH:mm:ss puts the order in today's figures.
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("beauticianId", beauticianId);
        order.addProperty("productName", productName);
        ((JsonArray) table.invoke(tables, "orders")).add(order);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the list has rows. */
    private static boolean filled(ListView list) {
        // A list whose adapter is not yet set counts as empty, so callers can poll before the page
        // binds.
        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    private static Fragment page(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Compares the exact class, because two TodayFragment classes from different packages
            // are used in these tests.
            if (f.getClass() == type) {
                return f;
            }
        }
        // Null when no fragment of that class was added.
        return null;
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // setup does not give the window focus, so it is granted here as a device would.
        controller.windowFocusChanged(true);
        return controller.get();
    }

    @Test
    public void todaysBusinessCountsTheOrdersPaidToday() throws Exception {
        // Two orders paid now, by beauticians 2 and 12, worth 50000 and 20000.
        orderPaidNow(301, 2, 50000, "焕颜护理");
        orderPaidNow(302, 12, 20000, "美甲护理");
        BusinessActivity business = (BusinessActivity) open(BusinessActivity.class, null);
        View today = page(business, com.zenbezo.manager.ui.mine.fragment.business_statistics.TodayFragment.class).getView();
        ListView employees = today.findViewById(R.id.mEmployeeListView);
        ListView projects = today.findViewById(R.id.mProjectListView);
        // the progress dialog is one for all pages: wait for this page's lists as well
        waitFor(() -> text(today, R.id.mBusinessIncomeTv).length() > 0 && !progressShowing()
                && filled(employees) && filled(projects));
        // 50000 + 20000 = 70000, shown in yuan as ¥700.0, so amounts are kept in hundredths.
        assertEquals("¥700.0", text(today, R.id.mBusinessIncomeTv));
        assertEquals("¥700.0", text(today, R.id.mOrderIncomeTv));
        assertEquals("2", text(today, R.id.mOrderNumTv));
        // the store's own staff only
        assertEquals(1, employees.getAdapter().getCount());
        assertEquals("周雨桐", ((EmployeeModel.ListBean) employees.getAdapter().getItem(0)).beauticianName);
        // The top project is the product of the 50000 order.
        assertEquals("焕颜护理", ((ProjectModel.ListBean) projects.getAdapter().getItem(0)).productName);
    }

    @Test
    public void aRetryAfterStartingOfflineTakesTheErrorAway() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        BusinessActivity business = (BusinessActivity) open(BusinessActivity.class, null);
        shadowOf(cm).setActiveNetworkInfo(online);
        View today = page(business, com.zenbezo.manager.ui.mine.fragment.business_statistics.TodayFragment.class).getView();
        // While offline the page shows its error panel.
        assertEquals(View.VISIBLE, today.findViewById(R.id.rl_error).getVisibility());
        today.findViewById(R.id.tv_error).performClick();
        waitFor(() -> text(today, R.id.mBusinessIncomeTv).length() > 0 && !progressShowing());
        assertEquals(View.GONE, today.findViewById(R.id.rl_error).getVisibility());
    }

    /**
     * month is zero-based as DatePickerDialog takes it, so 10 means November; the positive button
     * applies the date to the page.
     */
    private static void pickDate(Activity activity, View page, int field, int year, int month, int day) {
        pass(1000);
        page.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
    }

    @Test
    public void aCustomRangeIsSentPaddedAndAReversedOneIsRefused() throws Exception {
        BusinessActivity business = (BusinessActivity) open(BusinessActivity.class, null);
        pass(1000);
        // Switches to the custom page from the menu before its fragment is looked up.
        business.findViewById(R.id.menu_custom_tv).performClick();
        View custom = page(business, CustomFragment.class).getView();
        pickDate(business, custom, R.id.mBeginTimeTv, 2026, 10, 1);
        pickDate(business, custom, R.id.mEndTimeTv, 2026, 10, 30);
        // Month 10, day 1 shows padded as 2026-11-01.
        assertEquals("2026-11-01", text(custom, R.id.mBeginTimeTv));
        ListView projects = custom.findViewById(R.id.mProjectListView);
        waitFor(() -> projects.getAdapter().getCount() > 0 && !progressShowing());
        // November's paid orders: the top three services by turnover (orders 6 and 24 lead)
        assertEquals(3, projects.getAdapter().getCount());
        assertEquals("深层补水护理", ((ProjectModel.ListBean) projects.getAdapter().getItem(0)).productName);
        // 49600 in hundredths is ¥496.0.
        assertEquals(49600, ((ProjectModel.ListBean) projects.getAdapter().getItem(0)).amount);

        // Moving the start to 1 December, after the 30 November end, is refused with a toast.
        pickDate(business, custom, R.id.mBeginTimeTv, 2026, 11, 1);
        assertEquals("结束时间必须大于起始时间", toast());
    }

    @Test
    public void affiliatePerformanceCountsOnlyTheAffiliatedBeauticians() throws Exception {
        orderPaidNow(301, 2, 50000, "焕颜护理");
        orderPaidNow(302, 12, 20000, "美甲护理");
        MarryActivity marry = (MarryActivity) open(MarryActivity.class, null);
        View today = page(marry, com.zenbezo.manager.ui.mine.fragment.marry_statistics.TodayFragment.class).getView();
        ListView employees = today.findViewById(R.id.mEmployeeListView);
        waitFor(() -> text(today, R.id.mBusinessIncomeTv).length() > 0 && !progressShowing() && filled(employees));
        // Only the 20000 order counts, ¥200.0 and one order, so of the two beauticians only number
        // 12 is affiliated.
        assertEquals("¥200.0", text(today, R.id.mBusinessIncomeTv));
        assertEquals("1", text(today, R.id.mOrderNumTv));
        assertEquals("孙梦琪", ((EmployeeModel.ListBean) employees.getAdapter().getItem(0)).beauticianName);
    }

    @Test
    public void theFullListPagesTheRankingOfTheRangeAsked() throws Exception {
        Bundle extras = new Bundle();
        // The full list takes its type and the request body, as a JSON string, from its extras.
        extras.putInt("type", StatisticsDetailsActivity.TYPE_EMPLOYEE_SUMMARY);
        extras.putString("json", "{\"storeId\":1,\"startDate\":\"2026-11-01\",\"endDate\":\"2026-12-31\"}");
        Activity details = open(StatisticsDetailsActivity.class, new Intent().putExtras(extras));
        ListView list = details.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Two beauticians had orders from November to December; the first has the larger amount,
        // 29800.
        assertEquals(2, list.getAdapter().getCount());
        EmployeeModel.ListBean first = (EmployeeModel.ListBean) list.getAdapter().getItem(0);
        assertEquals("孙梦琪", first.beauticianName);
        assertEquals(29800, first.amount);
        EmployeeModel.ListBean second = (EmployeeModel.ListBean) list.getAdapter().getItem(1);
        assertEquals("何佳怡", second.beauticianName);
        // oderNumber is the second beautician's order count.
        assertEquals(2, second.oderNumber);
    }
}
