/*
 * Drives the store's financial screens for store 1 against the backend. The setup puts store 1 in
 * the session before each test. The tests cover reconciliation of the open month and past months,
 * a month's entry list and an entry's detail, notices, withdrawal details with the masked account,
 * a withdrawal that does not exist, and a retry after starting offline. Each following screen is
 * built from the intent the previous one started, so it gets the extras the app put there. The
 * reconciliation test moves the November row from confirmed to withdrawn in that order, and the
 * withdrawal it makes is what the details screen then shows.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.ui.mine.activity.WithdrawalsActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FinancialTest extends BackendTestCase {

    @Before
    public void login() {
        LoginModel login = new LoginModel();
        login.setMobile("13800000000");
        login.setStoreId(1);
        login.setBeauticianId(1);
        SessionStore.setLoginModel(login);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Goes through the window's decor view, the same lookup the View variant does for dialog
        // text.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.mListView);
        // Laying out the rows first gives the list children; getChildAt counts only the children
        // laid out, not every adapter position.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** Taps the row's button, checks the dialog's question, confirms and waits for the toast. */
    private static void confirmRow(Activity check, String question, String done) throws Exception {
        pass(1000);
        // Row 0 is the latest past month, the one each confirm acts on.
        row(check, 0).findViewById(R.id.btn_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question is read from the dialog's own window, because the dialog's views are not
        // part of the activity.
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.content_tv));
        dialog.findViewById(R.id.confirm_tv).performClick();
        // Each action answers with its own toast text, which ties the wait to this tap.
        waitFor(() -> done.equals(toast()));
    }

    @Test
    public void reconciliationConfirmsAMonthThenWithdrawsIt() throws Exception {
        Activity check = Robolectric.buildActivity(FinancialCheckActivity.class).setup().get();
        // Waits for both the money text and the progress dialog to finish before reading any
        // field.
        waitFor(() -> text(check, R.id.mMoneyTv).length() > 0 && !progressShowing());
        // the open month: December's served orders (10, 33 and 45), less the platform's 10%
        assertEquals("12月/2026", text(check, R.id.mMonthTv));
        assertEquals("¥553.5", text(check, R.id.mMoneyTv));
        assertEquals("2026.12.01-12.31账单", text(check, R.id.mTimeTv));
        assertEquals("2026年11月", text(row(check, 0), R.id.month_tv));
        // The same November bill the assets screen shows as ¥919.80.
        assertEquals("¥919.8", text(row(check, 0), R.id.money_tv));
        assertEquals("对账确认", text(row(check, 0), R.id.btn_tv));

        confirmRow(check, "确认对账吗？", "已确认账单");
        // After the confirm the same row offers withdrawal, so the row's state goes confirm then
        // withdraw.
        assertEquals("提现申请", text(row(check, 0), R.id.btn_tv));
        confirmRow(check, "确认提现吗？", "已申请提现");
        // Once withdrawn, the row's account text shows that state.
        assertEquals("已申请提现", text(row(check, 0), R.id.account_tv));

        pass(1000);
        // A tap on the withdrawn row's layout opens the withdrawal details.
        row(check, 0).findViewById(R.id.layout).performClick();
        Intent withdraw = shadowOf(check).getNextStartedActivity();
        assertEquals(WithdrawDetilasActivity.class.getName(), withdraw.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(WithdrawDetilasActivity.class, withdraw).setup().get();
        waitFor(() -> text(details, R.id.mMoneyTv).length() > 0);
        // The withdrawn amount is the whole November bill, shown negated.
        assertEquals("-919.8", text(details, R.id.mMoneyTv));
        // A new withdrawal shows the expected remittance time, where the older withdrawal in
        // another test shows 平台汇款.
        assertEquals("平台预计汇款时间", text(details, R.id.mEndDesTv));
    }

    @Test
    public void aMonthsEntriesOpenTheirDetailAndANoticeOpensItsText() throws Exception {
        Bundle extras = new Bundle();
        // The list screen reads an int type and a year-month string in yyyy-MM form from its
        // extras.
        extras.putInt("type", 1);
        extras.putString("year_month", "2026-11");
        Activity entries = Robolectric.buildActivity(FinancialDetailsListActivity.class, new Intent().putExtras(extras)).setup().get();
        ListView list = entries.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // November's served orders 6, 7, 8 and 24, latest first
        assertEquals(4, list.getAdapter().getCount());
        // Row 0 is the latest of the four orders.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(entries).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(FinancialDetailsActivity.class, next).setup().get();
        waitFor(() -> text(entry, R.id.mTopMoneyTv).length() > 0);
        // 178.2 settled plus the 19.8 service fee makes a 198 order, so the fee is 10%: 19.8 / 198
        // = 0.1.
        assertEquals("+178.2", text(entry, R.id.mTopMoneyTv));
        assertEquals("结算金额", text(entry, R.id.mTopStatusTv));
        assertEquals("-19.8", text(entry, R.id.mPlatformServiceTv));
        assertEquals("订单编号：SO202611280004", text(entry, R.id.mOrderNumTv));

        Activity check = Robolectric.buildActivity(FinancialCheckActivity.class).setup().get();
        ViewFlipper notices = check.findViewById(R.id.mNoticesVf);
        // The notices load into the flipper as two child text views; the first one is read and
        // tapped.
        waitFor(() -> notices.getChildCount() == 2);
        assertEquals("通知：提现到账时间调整", ((TextView) notices.getChildAt(0)).getText().toString());
        pass(1000);
        notices.getChildAt(0).performClick();
        Activity notice = Robolectric.buildActivity(FinancialNoticesDetailsActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        pass(100);
        // The notice body is rich text, so only one phrase of it is checked.
        assertTrue(text(notice, R.id.mRichTv).contains("3个工作日"));
    }

    @Test
    public void aWithdrawalShowsItsAccountMaskedAndTheWithdrawalScreenOpens() throws Exception {
        Intent intent = new Intent().putExtra("id", 1);
        Activity withdraw = Robolectric.buildActivity(WithdrawDetilasActivity.class, intent).setup().get();
        waitFor(() -> text(withdraw, R.id.mMoneyTv).length() > 0);
        assertEquals("-447.3", text(withdraw, R.id.mMoneyTv));
        assertEquals("流水号：WD202610190001", text(withdraw, R.id.mOrderNoTv));
        assertEquals("平台汇款", text(withdraw, R.id.mEndDesTv));
        // Only the last four digits are shown, after a leading space.
        assertEquals(" 尾号8901", text(withdraw, R.id.mAccountMsgTv));
        withdraw.findViewById(R.id.account_layout).performClick();
        Activity account = Robolectric.buildActivity(AccountMessageActivity.class, shadowOf(withdraw).getNextStartedActivity()).setup().get();
        assertEquals("招商银行", text(account, R.id.mBankNameTv));
        // The account screen hides all but the last three digits.
        assertEquals("**** **** **** **** 901", text(account, R.id.mAccountNumTv));

        // The withdrawal screen opens for store 1 and does not finish at once.
        assertFalse(Robolectric.buildActivity(WithdrawalsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aMonthNotWithdrawnHasNoWithdrawalToShow() throws Exception {
        // Id 2 has no withdrawal record, and the backend's message is shown as a toast.
        Robolectric.buildActivity(WithdrawDetilasActivity.class, new Intent().putExtra("id", 2)).setup();
        waitFor(() -> "提现记录不存在".equals(toast()));
    }

    @Test
    public void aRetryAfterStartingOfflineShowsTheMonths() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen opens in its error state; the network is restored
        // before the retry tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity check = Robolectric.buildActivity(FinancialCheckActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(online);
        pass(1000);
        // tv_error starts the load again.
        click(check, R.id.tv_error);
        waitFor(() -> text(check, R.id.mMoneyTv).length() > 0 && !progressShowing());
        // The retry fills the past-month list as well as the header.
        assertEquals("2026年11月", text(row(check, 0), R.id.month_tv));
    }
}
