/*
 * Opens the store assets screen for a store set in the session and checks what the backend returns
 * for it. One test reads store 1's yearly income, served order count, notice and bill list, then
 * opens a bill's details. The other logs into a store id the backend does not know and expects its
 * message and the error panel.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StoreAssetsTest extends BackendTestCase {

    /**
     * Sets only the session fields these screens use; the tests vary the store id alone, so it
     * decides which data comes back.
     */
    private static void loginToStore(int storeId) {
        LoginModel login = new LoginModel();
        login.setMobile("13800000000");
        login.setStoreId(storeId);
        login.setBeauticianId(1);
        SessionStore.setLoginModel(login);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void assetsShowTheServedOrdersIncomeAndABillOpens() throws Exception {
        loginToStore(1);
        StoreAssetsActivity assets = Robolectric.buildActivity(StoreAssetsActivity.class).setup().get();
        // Waiting for the notice row to show marks the load as done before any value is read.
        waitFor(() -> assets.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE);
        // the eleven served orders of 2026, less the platform's 10%; the count is of all the
        // store's served orders, not refunded (nine more of December 2025)
        assertEquals("2026年净收入(元)", text(assets, R.id.tv_year));
        assertEquals("2457.90", text(assets, R.id.tv_yearMoney));
        assertEquals("20", text(assets, R.id.tv_num));
        assertEquals("通知：11月账单已出，请于12月18日前完成对账确认", text(assets, R.id.tv_notice_content));

        ListView bills = assets.findViewById(R.id.listView);
        // Laying out the rows gives the list child views, which performItemClick needs.
        shadowOf(bills).populateItems();
        assertEquals(4, bills.getAdapter().getCount());
        // Position 1 is the November bill, opened with its details screen from the started intent.
        shadowOf(bills).performItemClick(1);
        Intent bill = shadowOf(assets).getNextStartedActivity();
        assertEquals(BillDetailsActivity.class.getName(), bill.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(BillDetailsActivity.class, bill).setup().get();
        assertEquals("2026-11", text(details, R.id.tv_bill_month));
        assertEquals("¥919.80", text(details, R.id.tv_bill_money));
        assertEquals("已结算", text(details, R.id.tv_bill_state));
    }

    @Test
    public void anUnknownStoreShowsTheBackendsMessageAndTheErrorPanel() throws Exception {
        loginToStore(99);
        StoreAssetsActivity assets = Robolectric.buildActivity(StoreAssetsActivity.class).setup().get();
        // The backend's own error text reaches the user as a toast.
        waitFor(() -> "店铺不存在".equals(toast()));
        // Both panels are asserted, so a screen showing success and error together would fail.
        assertEquals(View.VISIBLE, assets.findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.GONE, assets.findViewById(R.id.ll_success).getVisibility());
    }
}
