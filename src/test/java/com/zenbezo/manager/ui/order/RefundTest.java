/*
 * Drives the refund screens in Robolectric and checks what each one shows and where it leads. A
 * pending refund is either passed to refusal or agreed; agreeing finishes the screen, and the
 * agreed-details screen for the same order then shows its reason. A refusal opened from the refund
 * list must have a remark, takes a gallery photo through pick and crop results, and leaves one
 * list row fewer. A refused refund can still be agreed, the negotiation history loads a web page
 * built from a configured base, and the reason picker marks one choice.
 */
package com.zenbezo.manager.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.order.activity.ConsultHistoryActivity;
import com.zenbezo.manager.ui.order.activity.RefundAgreeActivity;
import com.zenbezo.manager.ui.order.activity.RefundReasonActivity;
import com.zenbezo.manager.ui.order.activity.RefundRuleActivity;
import com.zenbezo.manager.ui.order.activity.RefundingActivity;
import com.zenbezo.manager.ui.order.activity.RefuseActivity;
import com.zenbezo.manager.ui.order.activity.RefuseDetailsActivity;
import com.zenbezo.manager.ui.order.fragment.OrderTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refunds: the pending refund, refusing one with reason and photo, the agreed and refused
 * refunds' details, the negotiation history, and the static reason and rule pages.
 */
public class RefundTest extends OrderTestCase {

    /**
     * Builds the launch intent the order screens read: the order number and the order id go as
     * separate string extras, e.g. DD20251216105 with 105.
     */
    private static Intent extras(Class<?> screen, String orderNo, String orderId) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)
                .putExtra("orderNo", orderNo).putExtra("orderId", orderId);
    }

    /**
     * Creates, starts and resumes the screen, then waits until its scroll view is visible and
     * progressShowing() is false, so the asserts that follow read loaded data rather than the
     * empty layout.
     */
    private static <T extends Activity> T loaded(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE && !progressShowing());
        return activity;
    }

    @Test
    public void pendingRefundShowsItsRequestAndIsAgreedOrPassedToRefusal() throws Exception {
        // Order 105 is the pending refund; its refund number keeps the order number's digits with
        // a different prefix.
        Activity refunding = loaded(RefundingActivity.class, extras(RefundingActivity.class, "DD20251216105", "105"));
        assertEquals("退款编号：TK20251216105", text(refunding, R.id.tv_orderNo));
        assertEquals("需要退款金额：118.0元", text(refunding, R.id.tv_money));
        assertEquals("退款原因：时间安排冲突", text(refunding, R.id.tv_reason));
        assertEquals("退款说明：临时出差去不了", text(refunding, R.id.tv_remark));

        click(refunding, R.id.tv_refuse);
        // getNextStartedActivity removes the intent it returns, so the history check below sees
        // only the intent started by its own click.
        Intent refuse = shadowOf(refunding).getNextStartedActivity();
        assertEquals(RefuseActivity.class.getName(), refuse.getComponent().getClassName());
        assertEquals("refundingActivity", refuse.getStringExtra("type"));
        assertTrue(refuse.getSerializableExtra("refundModel") != null);

        click(refunding, R.id.rl_consultHistory);
        assertEquals(ConsultHistoryActivity.class.getName(), shadowOf(refunding).getNextStartedActivity().getComponent().getClassName());

        pass(1000);
        click(refunding, R.id.tv_agree);
        // Agreeing asks for confirmation first; the confirm button in the newest dialog sends it.
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已同意退款".equals(toast()));
        // After success the pending screen finishes, and reopening the order on the agreed screen
        // shows the same reason, so the refund's state changed on the backend.
        assertTrue(refunding.isFinishing());
        Activity agreed = loaded(RefundAgreeActivity.class, extras(RefundAgreeActivity.class, "DD20251216105", "105"));
        assertEquals("退款原因：时间安排冲突", text(agreed, R.id.tv_refund_reason));
    }

    @Test
    public void refusingFromTheListNeedsAReasonAndTakesAPhoto() throws Exception {
        FragmentActivity orders = hostOrders();
        shownList(orders, OrderTabFragment.class);
        orders.findViewById(R.id.tv_refund).performClick();
        pass(0);
        ListView refunds = shownList(orders, OrderTabFragment.class);
        // Two refunds wait in this list; after the refusal below the count is expected to drop to
        // one.
        waitFor(() -> refunds.getAdapter().getCount() == 2);
        pass(1000);
        // The row is found by its customer name, and its middle button starts the refusal.
        row(refunds, "孙女士").findViewById(R.id.tv_center).performClick();
        // A one-slot array lets the waitFor lambda keep the intent, since a lambda can only
        // capture effectively final locals and getNextStartedActivity consumes what it returns.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(RefuseActivity.class.getName(), started[0].getComponent().getClassName());

        // The host is paused while the refusal screen is in front and resumed afterwards, and the
        // shorter list is only checked after the resume.
        hostController.pause();
        Activity refuse = Robolectric.buildActivity(RefuseActivity.class, started[0]).setup().get();
        assertEquals("退款原因：时间安排冲突", text(refuse, R.id.tv_reason));
        // Submitting with no remark yet only shows the prompt to enter one.
        click(refuse, R.id.tv_submit);
        assertEquals("请输入拒绝说明", toast());

        // a photo from the gallery, cropped, is uploaded; the next photo slot appears
        shadowOf(refuse.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is granted first; the first photo slot opens a source dialog whose
        // gallery entry starts ACTION_PICK for a result.
        click(refuse, R.id.iv_photo1);
        latestDialog().findViewById(R.id.ll_xiangce).performClick();
        Intent pick = shadowOf(refuse).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a small file in the cache so the Uri returned as the pick result points at
        // existing content.
        File photo = new File(refuse.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(refuse).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image leads to a crop request; its EXTRA_OUTPUT Uri names the file where the
        // cropped image is expected.
        Intent crop = shadowOf(refuse).getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output directory may not exist yet, so it is created before the cropped bytes are
        // written there.
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
        }
        // The crop result carries no data because the image is read from the EXTRA_OUTPUT path;
        // afterwards the second photo slot should become visible.
        shadowOf(refuse).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> refuse.findViewById(R.id.iv_photo2).getVisibility() == View.VISIBLE);

        type(refuse, R.id.et_remark, "已按预约时间为您保留技师");
        pass(1000);
        click(refuse, R.id.tv_submit);
        waitFor(() -> "已拒绝退款".equals(toast()));
        hostController.resume();
        waitFor(() -> refunds.getAdapter().getCount() == 1);
        // The refused order now opens on the refusal details screen with its refund number.
        Activity refused = loaded(RefuseDetailsActivity.class, extras(RefuseDetailsActivity.class, "DD20251216105", "105"));
        assertEquals("退款编号：TK20251216105", text(refused, R.id.tv_orderNo));
    }

    @Test
    public void refusedRefundIsAgreedAfterAllAndAgreedOneShowsWhen() throws Exception {
        Activity agreed = loaded(RefundAgreeActivity.class, extras(RefundAgreeActivity.class, "DD20251216106", "106"));
        // The agreed time is shown exactly as stored, and the amount as a one-decimal number
        // followed by 元.
        assertEquals("2025-12-14 09:30:00", text(agreed, R.id.tv_time));
        assertEquals("398.0元", text(agreed, R.id.tv_money));
        assertEquals("退款原因：重复下单", text(agreed, R.id.tv_refund_reason));

        Activity refused = loaded(RefuseDetailsActivity.class, extras(RefuseDetailsActivity.class, "DD20251216107", "107"));
        assertEquals("退款原因：效果不明显", text(refused, R.id.tv_reason));
        // A refused refund can still be agreed from its details, through the same confirm dialog
        // and toast as a pending one.
        click(refused, R.id.tv_agree);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已同意退款".equals(toast()));
        assertTrue(refused.isFinishing());
        Activity now = loaded(RefundAgreeActivity.class, extras(RefundAgreeActivity.class, "DD20251216107", "107"));
        // Agreed just now, so only the time's yyyy-MM-dd HH:mm:ss pattern can be checked.
        assertTrue(text(now, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void negotiationHistoryLoadsTheOrdersPage() throws Exception {
        Activity history = Robolectric.buildActivity(ConsultHistoryActivity.class,
                new Intent().putExtra("orderNo", "DD20251216107")).setup().get();
        String url = shadowOf((android.webkit.WebView) history.findViewById(R.id.webview)).getLastLoadedUrl();
        // The web view's last URL is the base from the zenbezo.api.base system property, then the
        // record path, then the order number.
        assertEquals(System.getProperty("zenbezo.api.base") + "h5/consultRecord/DD20251216107", url);
        // Fetches that page; the \A delimiter makes Scanner return the whole stream as one token.
        String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("退款原因：效果不明显") && page.contains("拒绝说明：服务已完成，效果因人而异"));
    }

    @Test
    public void refundReasonPickerMarksOneReasonAndOpensTheRules() {
        Activity reasons = Robolectric.buildActivity(RefundReasonActivity.class).setup().get();
        click(reasons, R.id.rl_reason3);
        // getCreatedFromResId tells which resource a drawable was built from: the third reason
        // gets the chosen icon and the first stays unchosen.
        assertEquals(R.drawable.ic_refund_reason_choose,
                shadowOf(reasons.findViewById(R.id.iv_reason3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_refund_reason_unchoose,
                shadowOf(reasons.findViewById(R.id.iv_reason1).getBackground()).getCreatedFromResId());
        click(reasons, R.id.rl_refund_rule);
        Intent rules = shadowOf(reasons).getNextStartedActivity();
        assertEquals(RefundRuleActivity.class.getName(), rules.getComponent().getClassName());
        Activity rule = Robolectric.buildActivity(RefundRuleActivity.class, rules).setup().get();
        assertEquals("退款规则", text(rule, R.id.titleTV));
    }
}
