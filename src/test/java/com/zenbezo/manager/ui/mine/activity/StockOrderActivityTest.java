/*
 * Drives the stock order screen against the backend after an owner logs in and submits one unpaid
 * order from the cart. The setup waits until the all tab shows four rows, and until the shipped
 * and received tabs have adapters and no progress dialog is open, since each tab loads on its own.
 * One test starts payment for the unpaid order, cancels it and confirms receipt of a shipped one,
 * checking how rows move between tabs. The other opens logistics, the dialer and the order details
 * from a shipped row.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.homepage.activity.PayActivity;
import com.zenbezo.manager.ui.homepage.activity.StockTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StockOrderActivityTest extends StockTestCase {

    /**
     * Built anew by the setup for each test; every tab lookup reads this activity's fragments.
     */
    private StockOrderActivity orders;

    @Before
    public void openOrders() throws Exception {
        loginOwner();
        // an order committed from the cart, unpaid
        call("POST", "api/stockOrder/submit", "{\"address\":\"上海市浦东新区世纪大道100号\",\"beauticianId\":1,"
                + "\"beauticianPhone\":\"13800000000\",\"consignee\":\"林晓青\",\"consigneePhone\":\"13800000000\","
                + "\"physicalInventoryList\":[{\"productPhysicalId\":2,\"physicalNumber\":1}],\"postage\":1000,\"remark\":\"\"}");
        orders = Robolectric.buildActivity(StockOrderActivity.class).setup().get();
        // Four rows means the submitted order has joined the existing ones, so reading earlier
        // could see a partial list.
        waitFor(() -> tab(0).getAdapter() != null && tab(0).getAdapter().getCount() == 4);
        // The tests read tabs 2 and 3 later, so both adapters must exist before any test starts.
        waitFor(() -> tab(3).getAdapter() != null && tab(2).getAdapter() != null && !progressShowing());
    }

    /** The list of a tab: 0 all, 1 to ship, 2 shipped, 3 received. */
    private ListView tab(int index) {
        // Assumes the fragment list is in tab order; getView is only non-null once the fragment
        // has built its view, which the setup waits for.
        Fragment page = orders.getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.fg_stock_order_listview);
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmAReceipt() throws Exception {
        // The newest order, the unpaid one just submitted, is expected at row 0.
        View unpaid = row(tab(0), 0);
        assertEquals("待付款", text(unpaid, R.id.item_stock_order_status_text));
        clickIn(unpaid, R.id.item_stock_order_right_text);
        Intent pay = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The right button of an unpaid row starts the pay screen for a result, with the order's
        // total in the price extra.
        assertEquals(6800, pay.getIntExtra("price", 0));

        // On an unpaid row the centre button cancels, and the positive button of the confirm
        // dialog sends it.
        clickIn(unpaid, R.id.item_stock_order_center_text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel removes the order, four rows down to three, and the order awaiting shipment
        // moves up to row 0.
        waitFor(() -> tab(0).getAdapter().getCount() == 3);
        assertEquals("待发货", text(row(tab(0), 0), R.id.item_stock_order_status_text));

        // the shipped order's row, bound anew after the cancel, still offers the receipt
        View shipped = row(tab(0), 1);
        assertEquals("已发货", text(shipped, R.id.item_stock_order_status_text));
        assertEquals("确认收货", text(shipped, R.id.item_stock_order_left_text));
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.item_stock_order_left_text).getVisibility());
        clickIn(shipped, R.id.item_stock_order_left_text);
        // The receipt dialog is a custom layout confirmed through tv_confirm, unlike the
        // AlertDialog used to cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The shipped tab empties, as this was its only order.
        waitFor(() -> tab(2).getAdapter().getCount() == 0);
        assertEquals("已收货", text(row(tab(0), 1), R.id.item_stock_order_status_text));
        // The received tab then holds two orders, with the newly received one first.
        assertEquals(2, tab(3).getAdapter().getCount());
        assertEquals("订单编号：SO202601020002", text(row(tab(3), 0), R.id.item_stock_order_no_text));
    }

    @Test
    public void rowsOpenDetailsLogisticsAndTheDialer() throws Exception {
        // Nothing is cancelled in this test, so the unpaid order still holds row 0 and the shipped
        // order sits at row 2.
        View shipped = row(tab(0), 2);
        assertEquals("已发货", text(shipped, R.id.item_stock_order_status_text));
        // On a shipped row the centre button opens logistics rather than cancelling, and the right
        // button dials.
        clickIn(shipped, R.id.item_stock_order_center_text);
        Intent post = shadowOf(orders).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        // The logistics screen is built from the started intent so it gets the extras the row put
        // there.
        PostActivity logistics = Robolectric.buildActivity(PostActivity.class, post).setup().get();
        ListView steps = logistics.findViewById(R.id.ac_post_listview);
        // The two tracking steps load after the screen opens; row 0 is the one the details screen
        // shows as newest.
        waitFor(() -> steps.getAdapter().getCount() == 2);
        assertEquals("顺丰速运", text(logistics, R.id.ac_post_name_text));
        assertEquals("物流单号：SF1000000002", text(logistics, R.id.ac_post_no_text));
        assertEquals("【杭州】到达杭州转运中心", text(row(steps, 0), R.id.item_post_content_text));

        clickIn(shipped, R.id.item_stock_order_right_text);
        Intent dial = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // A tap on the row itself, not one of its buttons, opens the details screen for a result.
        shadowOf(tab(0)).performItemClick(2);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        StockOrderDetailsActivity details = Robolectric.buildActivity(StockOrderDetailsActivity.class, open).setup().get();
        // The details screen labels this order 待收货 although its row reads 已发货.
        assertEquals("待收货", text(details, R.id.ac_stock_order_details_status_text));
        assertEquals("SO202601020002", text(details, R.id.ac_stock_order_details_order_no_text));
        // The newest logistics line arrives after the details load, so it is waited for rather
        // than asserted at once.
        waitFor(() -> "最新物流：【杭州】到达杭州转运中心".equals(text(details, R.id.ac_stock_order_details_new_post_text)));
    }
}
