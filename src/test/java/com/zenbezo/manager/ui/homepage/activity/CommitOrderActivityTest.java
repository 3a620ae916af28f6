/*
 * Tests the stock order flow with the owner logged in. The order screen shows the default address
 * and totals. Committing starts PayActivity with the amount in cents, and a WeChat payment that
 * does not complete leaves the order unpaid, which is checked through the backend's order list.
 * Without an address, commit is blocked with a message. PaySuccessActivity, built directly from an
 * order number, opens that order's details.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.SubmitOrderSuccessModel;
import com.zenbezo.manager.ui.mine.activity.StockOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommitOrderActivityTest extends StockTestCase {

    @Before
    public void login() throws Exception {
        loginOwner();
    }

    @Test
    public void commitWithTheDefaultAddressAndPayStaysUnpaid() throws Exception {
        CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class, commitTwoMasks()).setup().get();
        waitFor(() -> text(commit, R.id.ac_commit_order_postage_text).equals("¥10.0"));
        assertTrue(text(commit, R.id.ac_commit_order_address_text).startsWith("浙江省杭州市西湖区文三路88号2楼201\n林晓青"));
        // Goods ¥78.0 plus the ¥10.0 postage make the ¥88.0 total.
        assertEquals("¥78.0", text(commit, R.id.ac_commit_order_price_text));
        assertEquals("合计 ¥88.0", text(commit, R.id.ac_commit_order_total_price_text));

        click(commit, R.id.ac_commit_order_commit_text);
        // A one-element array lets the lambda keep the intent it took, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(commit).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), started[0].getComponent().getClassName());
        // ¥88.0 × 100 = 8800, the price in cents.
        assertEquals(8800, started[0].getIntExtra("price", 0));
        // The order number from the result is used to look up the order's status on the backend.
        String orderNo = ((SubmitOrderSuccessModel) started[0].getSerializableExtra("orderData")).goodsOrderNo;

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started[0]).setup().get();
        assertEquals("¥88.0", text(pay, R.id.ac_pay_money_text));
        click(pay, R.id.ac_pay_wechat_layout);
        pass(1000);
        click(pay, R.id.ac_pay_submit_text);
        waitFor(() -> "支付未完成".equals(toast()));
        // A payment that does not complete leaves the pay screen open and starts nothing.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // the order waits for payment in the store's stock orders
        String orders = call("POST", "api/stockOrder/list?pageNo=1&pageSize=10", "{\"orderNo\":\"" + orderNo + "\"}").toString();
        assertTrue(orders.contains("\"status\":0"));
    }

    @Test
    public void anOrderWithoutAnAddressGetsTheAppsMessage() throws Exception {
        // Deletes address 1 before the screen is built, so the screen loads with no address and
        // shows its placeholder.
        call("DELETE", "api/address/delete/1", null);
        CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class, commitTwoMasks()).setup().get();
        waitFor(() -> text(commit, R.id.ac_commit_order_address_text).equals("请填写您的收货地址"));
        click(commit, R.id.ac_commit_order_commit_text);
        assertEquals("请选择收货地址", toast());
        // The commit is refused on the screen itself; no pay screen starts.
        assertNull(shadowOf(commit).getNextStartedActivity());
    }

    @Test
    public void paySuccessOpensTheOrdersDetails() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("orderNo", "SO202601030003");
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        assertEquals("支付成功，订单编号：SO202601030003", text(success, R.id.ac_pay_success_order_no_text));
        click(success, R.id.ac_pay_success_order_text);
        // Tapping the order link finishes the success screen and starts the order details.
        assertTrue(success.isFinishing());
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(StockOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        StockOrderDetailsActivity details = Robolectric.buildActivity(StockOrderDetailsActivity.class, next).setup().get();
        waitFor(() -> "待发货".equals(text(details, R.id.ac_stock_order_details_status_text)));
        // The prefix is stripped with its two spaces exactly, leaving only the amount.
        assertEquals("¥68.0", text(details, R.id.ac_stock_order_details_total_money_text).replace("合计  ", ""));
    }
}
