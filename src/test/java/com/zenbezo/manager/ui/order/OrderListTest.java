/*
 * Hosts OrderFragment in a bare FragmentActivity through OrderTestCase and drives its to-store and
 * on-door tab lists against the backend. shownList waits for the visible tab's ListView to finish
 * loading, row and texts find a row by its shown text, and pullUp fires the PullToRefreshLayout's
 * load-more listener directly. hostController is a static set by hostOrders, so pause and resume
 * act on the host of the latest hostOrders call. Several tests pause that host while another
 * screen changes an order, then resume it to see the list reload.
 */
package com.zenbezo.manager.ui.order;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.ui.order.fragment.OnDoorOrderTabFragment;
import com.zenbezo.manager.ui.order.fragment.OrderTabFragment;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders tab: the to-store and on-door lists, paged, with their row actions.
 */
public class OrderListTest extends OrderTestCase {

    @Test
    public void toStoreListPagesAndItsRowsAct() throws Exception {
        FragmentActivity host = hostOrders();
        ListView list = shownList(host, OrderTabFragment.class);
        // The first page holds ten rows, and a load-more must append the next ten.
        assertEquals(10, list.getAdapter().getCount());
        // pulling up at the end loads the second page; the store's to-store orders of every area
        // are listed, newest first
        pullUp(list);
        waitFor(() -> list.getAdapter().getCount() == 20);

        // a waiting order: call the customer, and open its details by a tap
        View waiting = row(list, "13700000019");
        assertTrue(texts(waiting).contains("待服务"));
        // its position is taken while the laid-out rows still hold it
        int position = list.getPositionForView(waiting);
        // tv_center on a waiting row asks for confirmation, then starts ACTION_DIAL with the
        // customer's phone.
        waiting.findViewById(R.id.tv_center).performClick();
        confirmAlert();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000019", dial.getDataString());
        // performItemClick with the saved position opens the details, and the id extra is compared
        // with the adapter item's id turned into a String.
        shadowOf(list).performItemClick(position);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // the tapped row's order
        assertEquals(String.valueOf(((com.zenbezo.manager.model.OrderModel.ListBean) list.getAdapter().getItem(position)).getId()),
                details.getStringExtra("id"));

        // back on the tab, the list starts again at the newest order
        int newest = ((com.zenbezo.manager.model.OrderModel.ListBean) list.getAdapter().getItem(0)).getId();
        // Pausing and resuming the same host reloads the tab, so the 20 rows drop back to one page
        // of 10.
        hostController.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(newest, ((com.zenbezo.manager.model.OrderModel.ListBean) list.getAdapter().getItem(0)).getId());
    }

    /** Pulls up at the end of the list, as a user does to load more. */
    private static void pullUp(ListView list) throws Exception {
        // Climbs the parents up to the nearest PullToRefreshLayout; the list must sit inside one
        // for the loop to end there.
        android.view.ViewParent parent = list.getParent();
        while (!(parent instanceof PullToRefreshLayout)) {
            parent = parent.getParent();
        }
        PullToRefreshLayout refresh = (PullToRefreshLayout) parent;
        // The private onRefreshListener field is read by reflection and its onLoadMore is called,
        // which skips the drag gesture; renaming that field breaks this helper.
        java.lang.reflect.Field listener = PullToRefreshLayout.class.getDeclaredField("onRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) listener.get(refresh)).onLoadMore(refresh);
    }

    @Test
    public void aRetryAfterAnOfflineLoadMoreStartsAgainAtTheNewestOrder() throws Exception {
        FragmentActivity host = hostOrders();
        ListView list = shownList(host, OrderTabFragment.class);
        int newest = ((com.zenbezo.manager.model.OrderModel.ListBean) list.getAdapter().getItem(0)).getId();
        pullUp(list);
        waitFor(() -> list.getAdapter().getCount() == 20);

        // With the active network set to null, the load-more shows rl_noNet; the saved NetworkInfo
        // is restored before tv_nonet is tapped, and its retry must reload 10 rows starting with
        // the same newest order.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) host.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pullUp(list);
        // The list's grandparent is the page view that also holds rl_noNet and tv_nonet.
        View page = (View) list.getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_noNet).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        page.findViewById(R.id.tv_nonet).performClick();
        waitFor(() -> list.getAdapter().getCount() == 10 && !progressShowing());
        assertEquals(newest, ((com.zenbezo.manager.model.OrderModel.ListBean) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void aRefundAgreedFromTheRefundTabLeavesItAndShowsAsAgreed() throws Exception {
        FragmentActivity host = hostOrders();
        shownList(host, OrderTabFragment.class);
        // tv_refund switches the to-store tab to its refund page, and shownList is called again to
        // get that page's list, which must hold two refunds.
        host.findViewById(R.id.tv_refund).performClick();
        pass(0);
        ListView refunds = shownList(host, OrderTabFragment.class);
        waitFor(() -> refunds.getAdapter().getCount() == 2);
        View pending = row(refunds, "赵女士");
        assertTrue(texts(pending).contains("待处理退款"));
        // After pass(1000), tv_right opens a RefundConfirmDialog; confirming removes 赵女士's row,
        // leaving one, and order 104's details then read 退款成功.
        pass(1000);
        pending.findViewById(R.id.tv_right).performClick();
        waitFor(() -> latestDialog() instanceof com.zenbezo.manager.widget.dialog.RefundConfirmDialog);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已同意退款".equals(toast()));
        waitFor(() -> refunds.getAdapter().getCount() == 1);
        assertNull(row(refunds, "赵女士"));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", "104")).setup().get();
        waitFor(() -> "退款成功".equals(text(details, R.id.tv_order_state)));
    }

    /** Chooses the on-door orders, then their tab with that id: the tab's list. */
    private ListView onDoorTab(FragmentActivity host, int tab) throws Exception {
        // The to-store list is awaited first so its loads are answered before the switch to
        // on-door; then the tab button with the given id is tapped and the newly visible list is
        // returned.
        shownList(host, OrderTabFragment.class);
        host.findViewById(R.id.tv_shangmen).performClick();
        shownList(host, OnDoorOrderTabFragment.class);
        host.findViewById(tab).performClick();
        pass(0);
        return shownList(host, OnDoorOrderTabFragment.class);
    }

    @Test
    public void anOnDoorRefundIsAgreedFromItsRefundTab() throws Exception {
        FragmentActivity host = hostOrders();
        ListView refunds = onDoorTab(host, R.id.tv_ondoor_refund);
        waitFor(() -> row(refunds, "周女士") != null);
        pass(1000);
        row(refunds, "周女士").findViewById(R.id.tv_right).performClick();
        waitFor(() -> latestDialog() instanceof com.zenbezo.manager.widget.dialog.RefundConfirmDialog);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已同意退款".equals(toast()));
    }

    @Test
    public void onDoorListIsBuiltWhenChosenAndHidesDisabledOrders() throws Exception {
        FragmentActivity host = hostOrders();
        shownList(host, OrderTabFragment.class);
        // The on-door tab bar ll_ondoor stays hidden until tv_shangmen is tapped.
        assertEquals(View.GONE, host.findViewById(R.id.ll_ondoor).getVisibility());
        host.findViewById(R.id.tv_shangmen).performClick();
        ListView list = shownList(host, OnDoorOrderTabFragment.class);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_ondoor).getVisibility());
        // the store's enabled on-door orders of every area
        assertEquals(9, list.getAdapter().getCount());
        // The 朱女士 order must be absent, while 蒋女士's row shows the service name and the on-door fee
        // text.
        assertNull(row(list, "朱女士"));
        View row = row(list, "蒋女士");
        assertTrue(texts(row).contains("上门面部护理"));
        assertTrue(texts(row).contains("（含上门费¥30.00）"));
        // the on-door rows call the customer's phone
        row.findViewById(R.id.tv_center).performClick();
        confirmAlert();
        assertEquals("tel:13700000021", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void onDoorReviewTabListsReviewsWaitingForAReplyUntilAnswered() throws Exception {
        FragmentActivity orders = hostOrders();
        ListView waiting = onDoorTab(orders, R.id.tv_ondoor_unevaluate);
        waitFor(() -> waiting.getAdapter().getCount() == 1 && row(waiting, "韩女士") != null);

        // The host is paused while ReplyActivity answers review 203, then resumed so that the
        // review tab reloads; with nothing left to answer, the page shows rl_noData and hides
        // refreshLayout.
        hostController.pause();
        android.app.Activity reply = Robolectric.buildActivity(com.zenbezo.manager.ui.order.activity.ReplyActivity.class,
                new Intent().putExtra("orderId", "203")).setup().get();
        waitFor(() -> reply.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE && !progressShowing());
        type(reply, R.id.et_reply_content, "抱歉让您久等，已提醒技师准时上门。");
        click(reply, R.id.tv_reply);
        // Waits until the reply screen finishes itself after the reply tap.
        waitFor(() -> reply.isFinishing());
        hostController.resume();
        View page = (View) waiting.getParent().getParent();
        waitFor(() -> page.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.refreshLayout).getVisibility());
    }
}
