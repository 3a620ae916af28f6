/*
 * Every test logs in as owner through ServicesTest and puts a user info for store 1 into
 * SessionStore. Screens are built one by one with Robolectric, and the intents they start are read
 * from their shadows. Results are carried between screens by hand with receiveResult: the service
 * picker returns code 999 to the coupon form, and the form returns 998 to the coupon list. The
 * opened, inDialog and pickDatesAndLimit helpers chain the clicks and dialog confirmations a user
 * would make.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CouponModel;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The marketing menu, coupons (list, add, the services they cover), member cards and the
 * customer-service staff setting.
 */
public class MarketingTest extends BackendTestCase {

    @Before
    public void login() throws Exception {
        ServicesTest.loginOwner();
        // the home page keeps the user's info in the session
        UserInfoModel info = new com.google.gson.Gson().fromJson("{\"storeId\":1,\"storeName\":\"青柠美容生活馆\"}", UserInfoModel.class);
        SessionStore.setUserInfo(info);
    }

    private static Intent opened(android.app.Activity from, int id) {
        pass(1000);
        click(from, id);
        // Null when the click started nothing, and callers then fail on getComponent.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks a view of the latest dialog. */
    private static void inDialog(int id) {
        pass(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        pass(0);
    }

    /** Confirms the start date, then the end date and the limit, each in its dialog. */
    private static void pickDatesAndLimit(CouponAddActivity add) {
        // The start date must be confirmed first, because tapping the end date with no start date
        // only gives a toast.
        click(add, R.id.rl_starttime);
        inDialog(R.id.tv_confirm);
        pass(1000);
        click(add, R.id.rl_endtime);
        inDialog(R.id.tv_confirm);
        click(add, R.id.rl_limit);
        inDialog(R.id.tv_confirm);
    }

    @Test
    public void addACouponForSomeServices() throws Exception {
        MarketManagerActivity menu = Robolectric.buildActivity(MarketManagerActivity.class).setup().get();
        Intent listIntent = opened(menu, R.id.rl_coupon);
        assertEquals(CouponActivity.class.getName(), listIntent.getComponent().getClassName());
        CouponActivity list = Robolectric.buildActivity(CouponActivity.class, listIntent).setup().get();
        ListView coupons = list.findViewById(R.id.listView);
        // One coupon exists before the add. The new coupon is listed first, at index 0.
        waitFor(() -> coupons.getAdapter().getCount() == 1);

        Intent addIntent = opened(list, R.id.titleRight);
        CouponAddActivity add = Robolectric.buildActivity(CouponAddActivity.class, addIntent).setup().get();
        // The name is checked first. With name, count and threshold filled in, the missing
        // discount is what the screen reports next.
        click(add, R.id.tv_save);
        assertEquals("请填写优惠券名称", toast());
        type(add, R.id.et_name, "美甲节满100减20");
        type(add, R.id.et_num, "50");
        type(add, R.id.et_money_full, "100");
        click(add, R.id.tv_save);
        assertEquals("请填写优惠金额", toast());
        type(add, R.id.et_money_discount, "20");

        click(add, R.id.rl_service);
        // Choosing part of the services opens CouponServiceActivity. Choosing all services starts
        // no screen.
        inDialog(R.id.tv_part_service);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(CouponServiceActivity.class.getName(), pick.getComponent().getClassName());
        CouponServiceActivity services = Robolectric.buildActivity(CouponServiceActivity.class, pick).setup().get();
        ListView self = services.findViewById(R.id.selfListview);
        // Two own services and one brand service can be picked.
        waitFor(() -> self.getAdapter().getCount() == 2);
        assertEquals(1, ((ListView) services.findViewById(R.id.brandListview)).getAdapter().getCount());
        shadowOf(self).performItemClick(0);
        click(services, R.id.tv_finish);
        // Finishing the picker sets result code 999, which the form receives against the picker's
        // intent.
        assertEquals(999, shadowOf(services).getResultCode());
        shadowOf(add).receiveResult(pick, 999, shadowOf(services).getResultIntent());
        assertEquals("部分服务", ((TextView) add.findViewById(R.id.tv_servicetype)).getText().toString());

        // 取消 closes the start date's dialog
        click(add, R.id.rl_starttime);
        inDialog(R.id.tv_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pass(1000);
        pickDatesAndLimit(add);
        // Confirming the limit dialog unchanged shows the unlimited choice.
        assertEquals("不限制", ((TextView) add.findViewById(R.id.tv_litmit)).getText().toString());
        type(add, R.id.et_explain, "到店美甲可用");
        pass(1000);
        click(add, R.id.tv_save);
        waitFor(() -> shadowOf(add).getResultCode() == 998);

        shadowOf(list).receiveResult(addIntent, 998, shadowOf(add).getResultIntent());
        waitFor(() -> coupons.getAdapter().getCount() == 2);
        CouponModel.ListBean added = (CouponModel.ListBean) coupons.getAdapter().getItem(0);
        assertEquals("美甲节满100减20", added.getCouponName());
        // The ¥20 discount is stored in cents: 20 × 100 = 2000.
        assertEquals(2000, added.getDiscountAmount().intValue());
    }

    @Test
    public void couponAmountsAreCheckedByTheScreen() {
        // Built with no intent, so the form's checks run on their own.
        CouponAddActivity add = Robolectric.buildActivity(CouponAddActivity.class).setup().get();
        type(add, R.id.et_name, "满减");
        type(add, R.id.et_num, "0");
        type(add, R.id.et_money_full, "50");
        type(add, R.id.et_money_discount, "80");
        click(add, R.id.tv_save);
        // The missing services are reported before the amount errors, even though the count is 0
        // and the discount 80 exceeds the threshold 50.
        assertEquals("请填写支持服务", toast());
        click(add, R.id.rl_service);
        inDialog(R.id.tv_all_service);
        click(add, R.id.rl_endtime);
        assertEquals("请先设置生效时间", toast());
        pickDatesAndLimit(add);
        type(add, R.id.et_explain, "说明");
        click(add, R.id.tv_save);
        // Once everything else is filled, a discount larger than the threshold is refused before
        // the zero count. The next step shows the count check alone.
        assertEquals("优惠金额不能大于满减金额", toast());
        type(add, R.id.et_money_discount, "10");
        click(add, R.id.tv_save);
        assertEquals("发放总量不能为0", toast());
    }

    @Test
    public void memberCardsOpenFromTheMenu() {
        MarketManagerActivity menu = Robolectric.buildActivity(MarketManagerActivity.class).setup().get();
        Intent cards = opened(menu, R.id.rl_membercard);
        assertEquals(MemberCardManagerActivity.class.getName(), cards.getComponent().getClassName());
        MemberCardManagerActivity manager = Robolectric.buildActivity(MemberCardManagerActivity.class, cards).setup().get();
        assertEquals("新增会员卡", ((TextView) manager.findViewById(R.id.titleRight)).getText().toString());
        Intent add = opened(manager, R.id.titleRight);
        assertEquals(MemberCardAddActivity.class.getName(), add.getComponent().getClassName());
        MemberCardAddActivity addCard = Robolectric.buildActivity(MemberCardAddActivity.class, add).setup().get();
        assertEquals("新增会员卡", ((TextView) addCard.findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void customerServiceStaffAreSet() throws Exception {
        MarketManagerActivity menu = Robolectric.buildActivity(MarketManagerActivity.class).setup().get();
        Intent intent = opened(menu, R.id.rl_customerservice);
        CustomerserviceSetActivity set = Robolectric.buildActivity(CustomerserviceSetActivity.class, intent).setup().get();
        ListView staff = set.findViewById(R.id.listView);
        waitFor(() -> staff.getAdapter().getCount() == 1);
        click(set, R.id.tv_save);
        assertEquals("请选择客服", toast());
        // Selecting row 0 is what lets the save pass its "choose staff" check.
        shadowOf(staff).performItemClick(0);
        pass(1000);
        click(set, R.id.tv_save);
        waitFor(() -> "操作成功".equals(toast()));
        assertTrue(set.isFinishing());

        CustomerserviceSetActivity again = Robolectric.buildActivity(CustomerserviceSetActivity.class).setup().get();
        ListView reloaded = again.findViewById(R.id.listView);
        waitFor(() -> reloaded.getAdapter().getCount() == 1);
        // A fresh screen reloads from the backend and marks the saved staff member as customer
        // service.
        assertTrue(((StaffModel.ListBean) reloaded.getAdapter().getItem(0)).isIsService());
    }

    @Test
    public void couponCentsAreRounded() throws Exception {
        CouponAddActivity add = Robolectric.buildActivity(CouponAddActivity.class).setup().get();
        type(add, R.id.et_name, "满减");
        type(add, R.id.et_num, "5");
        type(add, R.id.et_money_full, "100");
        type(add, R.id.et_money_discount, "19.99");
        click(add, R.id.rl_service);
        inDialog(R.id.tv_all_service);
        pickDatesAndLimit(add);
        type(add, R.id.et_explain, "说明");
        pass(1000);
        click(add, R.id.tv_save);
        waitFor(() -> shadowOf(add).getResultCode() == 998);
        CouponActivity list = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView coupons = list.findViewById(R.id.listView);
        waitFor(() -> coupons.getAdapter().getCount() == 2);
        // 19.99 × 100 in double arithmetic is 1998.9999999999998, so truncating would store 1998.
        // The expected 1999 requires rounding to the nearest cent.
        assertEquals(1999, ((CouponModel.ListBean) coupons.getAdapter().getItem(0)).getDiscountAmount().intValue());
    }
}
