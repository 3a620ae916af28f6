/*
 * Tests order verification. ScanActivity is fed decoded text by calling the callback it gave the
 * barcode view, as the scanner would. Text in the memberId:…;orderNo:…;verCode:… form is checked
 * with the backend, while any other text opens CaptureResultActivity to show it. CheckCodeActivity
 * is the typed alternative and, after success, opens the order's details. A code that verifies
 * once is refused afterwards, because the order is then in service. The owner is logged in through
 * ServicesTest's helper before each test.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verifying a customer's order: by scanning its code, the raw result page of another code, and
 * by typing the 4-digit code.
 */
public class VerifyTest extends BackendTestCase {

    /**
     * The order number put both in the screen's intent and inside the scanned codes.
     */
    private static final String ORDER_NO = "ZB20261216000001";

    @Before
    public void login() throws Exception {
        ServicesTest.loginOwner();
    }

    /** Hands a decoded text to the callback the screen gave the scanner, as the scanner does. */
    private static void scan(ScanActivity activity, String text) throws Exception {
        // The callback sits on the inner BarcodeView, not on the decorated wrapper found by id.
        BarcodeView view = ((DecoratedBarcodeView) activity.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // Read reflectively by its declared name. If the field has another name, this throws
        // NoSuchFieldException.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(view)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        pass(0);
    }

    /**
     * The order extras (type, order number and order id 31) put the screen in order mode. Built
     * without them, as in anotherCodeShowsItsText, tv_number stays hidden.
     */
    private static Intent scanIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra("type", "order").putExtra("orderNo", ORDER_NO).putExtra("orderId", "31");
    }

    @Test
    public void scanningTheCustomersCodeVerifiesTheOrder() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, scanIntent()).setup().get();
        scan(activity, "memberId:2001;orderNo:" + ORDER_NO + ";verCode:0000");
        // A wrong code only shows a toast and leaves the screen open, so the second scan goes to
        // the same activity.
        waitFor(() -> "验证码错误".equals(toast()));
        scan(activity, "memberId:2001;orderNo:" + ORDER_NO + ";verCode:4821");
        waitFor(() -> "验证成功".equals(toast()));
        // A successful verification finishes the scanner screen.
        assertTrue(activity.isFinishing());

        // the order is in service now: its code does not verify it again
        ScanActivity again = Robolectric.buildActivity(ScanActivity.class, scanIntent()).setup().get();
        scan(again, "memberId:2001;orderNo:" + ORDER_NO + ";verCode:4821");
        waitFor(() -> "该订单已核销".equals(toast()));
    }

    @Test
    public void anotherCodeShowsItsText() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_number).getVisibility());
        // A URL has no key:value segments, so it is handed to CaptureResultActivity and shown
        // unchanged.
        scan(activity, "https://example.com/store/1");
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureResultActivity.class.getName(), shown.getComponent().getClassName());
        CaptureResultActivity result = Robolectric.buildActivity(CaptureResultActivity.class, shown).setup().get();
        assertEquals("https://example.com/store/1", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());

        // both words, but not the code's key:value segments
        scan(activity, "orderNo;verCode");
        assertEquals(CaptureResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typingTheCodeVerifiesAndOpensTheOrder() throws Exception {
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scanIntent()).setup().get();
        // tv_number switches to typing the code. The intent it starts carries on the order's
        // extras, as the id checked below shows.
        click(scanner, R.id.tv_number);
        Intent typed = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CheckCodeActivity.class.getName(), typed.getComponent().getClassName());

        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, typed).setup().get();
        click(check, R.id.tv_check);
        assertEquals("请输入数字密码", toast());
        // Two digits are not enough: the check still refuses them, with its own message.
        type(check, R.id.password_view, "48");
        pass(1000);
        click(check, R.id.tv_check);
        assertEquals("请输入完整的数字密码", toast());
        // No click follows. Entering all four digits submits the code by itself.
        type(check, R.id.password_view, "4821");
        waitFor(() -> "验证成功".equals(toast()));
        Intent details = shadowOf(check).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id is the orderId extra of the scan intent, passed from screen to screen.
        assertEquals("31", details.getStringExtra("id"));
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        waitFor(() -> "服务进行中".equals(((TextView) order.findViewById(R.id.tv_order_state)).getText().toString()));
    }

    @Test
    public void aWrongTypedCodeIsRefused() throws Exception {
        // setClass retargets the scan intent to CheckCodeActivity and keeps its extras.
        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, scanIntent().setClass(
                RuntimeEnvironment.getApplication(), CheckCodeActivity.class)).setup().get();
        type(check, R.id.password_view, "7305");
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code starts no screen.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
