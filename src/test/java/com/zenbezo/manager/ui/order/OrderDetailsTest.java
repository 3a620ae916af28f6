/*
 * Exercises the order details, order search and change-beautician screens against the backend,
 * with the login done by OrderTestCase. open builds the details activity for an order id and waits
 * until its data layout is shown and no progress dialog remains. Taps are checked through the
 * intents they start, the latest dialog and the latest toast. The refund test pauses the details,
 * completes the refund in RefundingActivity and resumes to see the state reloaded. The change test
 * reopens order 101 to read the saved beautician.
 */
package com.zenbezo.manager.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.homepage.activity.ScanActivity;
import com.zenbezo.manager.ui.order.activity.ChangeBeauticianActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.ui.order.activity.OrderSearchActivity;
import com.zenbezo.manager.ui.order.activity.RefundingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order's details (with its taps), searching orders, and changing an order's beautician.
 */
public class OrderDetailsTest extends OrderTestCase {

    private static OrderDetailsActivity open(String id) throws Exception {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Waiting for rl_data alone could read the screen while a load is still in progress, so
        // both conditions must hold.
        waitFor(() -> details.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE && !progressShowing());
        return details;
    }

    @Test
    public void detailsShowTheOrderAndOfferCallChatNavigationAndVerify() throws Exception {
        OrderDetailsActivity details = open("101");
        assertEquals("买家已付款待服务", text(details, R.id.tv_order_state));
        assertEquals("补水保湿护理", text(details, R.id.tv_goodsName));
        assertEquals("周雨桐", text(details, R.id.iv_beautician_name));
        assertEquals("王女士  13700000001", text(details, R.id.tv_userinfo));
        assertEquals("DD20251216101", text(details, R.id.tv_orderNo));

        details.findViewById(R.id.ll_call).performClick();
        // The call tap asks for confirmation first; only after the positive button is pressed does
        // it start an intent with the customer's phone as a tel: URI.
        confirmAlert();
        assertEquals("tel:13700000001", shadowOf(details).getNextStartedActivity().getDataString());

        // the chat link opens the chat screen with both chat accounts
        Intent[] started = new Intent[1];
        // The contact tap is retried inside waitFor until it starts something; the one-element
        // array lets the lambda hand that intent out.
        waitFor(() -> {
            details.findViewById(R.id.ll_contact).performClick();
            return (started[0] = shadowOf(details).getNextStartedActivity()) != null;
        });
        Intent chat = started[0];
        // The link carries the store and customer chat accounts, the encoded goods name, the price
        // 19800 and an empty shopUrl.
        assertEquals("open_manager://chat_manager?myChat=zb_13800000000&toChat=zbm_13700000001"
                + "&shopName=" + android.net.Uri.encode("补水保湿护理") + "&shopPrice=19800&shopUrl=", chat.getDataString());

        // The navigate tap opens a dialog; its tv_gaode choice, with that map app absent in the
        // test environment, only toasts the install hint.
        pass(1000);
        details.findViewById(R.id.rl_navigate).performClick();
        pass(1000);
        latestDialog().findViewById(R.id.tv_gaode).performClick();
        assertEquals("未安装高德地图，请先下载", toast());

        // Camera permission is granted beforehand so that the verify tap starts ScanActivity with
        // both the order number and the order id.
        shadowOf(details.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        details.findViewById(R.id.tv_verificate_service).performClick();
        pass(0);
        Intent scan = shadowOf(details).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("DD20251216101", scan.getStringExtra("orderNo"));
        assertEquals("101", scan.getStringExtra("orderId"));
    }

    @Test
    public void detailsShowARefundHandledElsewhereOnReturn() throws Exception {
        // The controller is kept so the details can be paused while RefundingActivity runs and
        // resumed afterwards, which is when the reloaded state 退款成功 is expected.
        ActivityController<OrderDetailsActivity> controller = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", "104")).setup();
        OrderDetailsActivity details = controller.get();
        waitFor(() -> "待处理买家退款申请".equals(text(details, R.id.tv_order_state)) && !progressShowing());
        details.findViewById(R.id.tv_orderinfo_tvBtn).performClick();
        Intent refunding = shadowOf(details).getNextStartedActivity();
        assertEquals(RefundingActivity.class.getName(), refunding.getComponent().getClassName());
        assertEquals("DD20251216104", refunding.getStringExtra("orderNo"));
        controller.pause();

        Activity screen = Robolectric.buildActivity(RefundingActivity.class, refunding).setup().get();
        // The refund screen's reason must be loaded before agreeing; the agree tap opens a dialog
        // whose tv_confirm sends the agreement, which is reported by the 已同意退款 toast.
        waitFor(() -> !progressShowing() && text(screen, R.id.tv_reason).contains("服务不满意"));
        screen.findViewById(R.id.tv_agree).performClick();
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已同意退款".equals(toast()));

        controller.resume();
        waitFor(() -> "退款成功".equals(text(details, R.id.tv_order_state)));
    }

    @Test
    public void searchSendsTheKeywordAndListsWhatMatches() throws Exception {
        Activity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        // An empty keyword is answered with the 请输入内容 toast.
        click(search, R.id.tv_search);
        assertEquals("请输入内容", toast());
        type(search, R.id.et_search, "王女士");
        // The keyword 王女士 must list five orders, including the two named goods; the unmatched
        // keyword below must show rl_noData instead.
        pass(1000);
        click(search, R.id.tv_search);
        ListView list = search.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 5 && !progressShowing());
        assertNotNull(row(list, "补水保湿护理"));
        assertNotNull(row(list, "深层清洁面部护理"));
        type(search, R.id.et_search, "没有这个人");
        pass(1000);
        click(search, R.id.tv_search);
        waitFor(() -> search.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changingTheBeauticianSavesTheChosenOneForTheOrder() throws Exception {
        OrderDetailsActivity details = open("101");
        details.findViewById(R.id.tv_change_beautician).performClick();
        Intent change = shadowOf(details).getNextStartedActivity();
        assertEquals(ChangeBeauticianActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("DD20251216101", change.getStringExtra("orderNo"));

        Activity screen = Robolectric.buildActivity(ChangeBeauticianActivity.class, change).setup().get();
        ListView staff = screen.findViewById(R.id.listView);
        waitFor(() -> staff.getAdapter().getCount() == 4 && !progressShowing());
        // Saving with no staff chosen is refused with a toast; after the row showing 远远 is tapped,
        // the save succeeds and sets result code 998.
        click(screen, R.id.tv_save);
        assertEquals("请选择美容师", toast());
        shadowOf(staff).performItemClick(staff.getPositionForView(row(staff, "远远")));
        pass(1000);
        click(screen, R.id.tv_save);
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals(998, shadowOf(screen).getResultCode());

        // Reopening order 101 reads the saved beautician back from the backend, shown under the
        // full name 陈思远.
        OrderDetailsActivity again = open("101");
        assertEquals("陈思远", text(again, R.id.iv_beautician_name));
    }
}
