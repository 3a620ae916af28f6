/*
 * Checks the review-reply screen. Opened from a finished order's details, it shows the customer,
 * service, review text, two ratings and a five-item grid, rejects a blank reply and finishes after
 * a posted one. Opened directly for an anonymous review, it shows the anonymous label in place of
 * a name.
 */
package com.zenbezo.manager.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.ui.order.activity.ReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replying to a customer's review, reached from a finished order's details.
 */
public class ReplyTest extends OrderTestCase {

    /**
     * Starts the reply screen and waits until its data layout is visible and progressShowing() is
     * false, so the fields hold the loaded review.
     */
    private static Activity reply(Intent intent) throws Exception {
        Activity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        waitFor(() -> reply.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE && !progressShowing());
        return reply;
    }

    @Test
    public void aFinishedOrdersReviewIsShownAndAnswered() throws Exception {
        // Details are opened with the id extra; the reply screen is reached from its action button
        // once the state reads finished.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", "103")).setup().get();
        waitFor(() -> "服务完成".equals(text(details, R.id.tv_order_state)) && !progressShowing());
        details.findViewById(R.id.tv_orderinfo_tvBtn).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), intent.getComponent().getClassName());

        Activity reply = reply(intent);
        assertEquals("王女士", text(reply, R.id.tv_userName));
        assertEquals("深层清洁面部护理", text(reply, R.id.tv_goods_name));
        assertEquals("美容师很细心，店里环境也干净。", text(reply, R.id.tv_content));
        assertEquals("非常好", text(reply, R.id.tv_service_evaluate));
        assertEquals("中评", text(reply, R.id.tv_quality_evaluate));
        assertEquals(5, ((GridView) reply.findViewById(R.id.service_gridview)).getAdapter().getCount());

        // Three spaces count as empty: the reply is refused with the prompt to enter content.
        type(reply, R.id.et_reply_content, "   ");
        click(reply, R.id.tv_reply);
        assertEquals("请输入回复内容", toast());
        type(reply, R.id.et_reply_content, "感谢您的认可，欢迎再次光临！");
        click(reply, R.id.tv_reply);
        waitFor(() -> "操作成功".equals(toast()));
        assertTrue(reply.isFinishing());
    }

    @Test
    public void anAnonymousReviewHidesTheName() throws Exception {
        // This time the screen is started directly with an orderId extra, bypassing the details
        // screen.
        Activity reply = reply(new Intent().putExtra("orderId", "203"));
        assertEquals("匿名评价", text(reply, R.id.tv_userName));
        assertEquals("差评", text(reply, R.id.tv_service_evaluate));
    }
}
