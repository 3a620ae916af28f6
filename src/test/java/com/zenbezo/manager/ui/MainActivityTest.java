/*
 * Drives MainActivity against the backend seed after a session has been put into SessionStore.
 * loginAsOwner, or a direct setLoginModel call, must run before openMain, because openMain blocks
 * until the user info and store have been loaded for that session. The tests cover the following:
 * switching among the four tabs, each "mine" entry opening its screen with the right extras, the
 * unread badge reloading on a PushMessageEvent, edits saved in other screens showing at once in
 * main, and an account without messages having no badge. The helpers tabs and shown pick tab
 * fragments by tag, ignoring the other fragments the activity holds.
 */
package com.zenbezo.manager.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.event.PushMessageEvent;
import com.zenbezo.manager.event.RxBus;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.ui.circle.CircleFragment;
import com.zenbezo.manager.ui.homepage.HomePageFragment;
import com.zenbezo.manager.ui.mine.MineFragment;
import com.zenbezo.manager.ui.mine.activity.SetActivity;
import com.zenbezo.manager.ui.mine.activity.SetPayPwdActivity;
import com.zenbezo.manager.ui.mine.activity.StockOrderActivity;
import com.zenbezo.manager.ui.mine.activity.StoreAssetsActivity;
import com.zenbezo.manager.ui.mine.activity.StoreDataActivity;
import com.zenbezo.manager.ui.mine.activity.UserInfoActivity;
import com.zenbezo.manager.ui.mine.activity.WithdrawalsActivity;
import com.zenbezo.manager.ui.mine.activity.financial.FinancialCheckActivity;
import com.zenbezo.manager.ui.mine.activity.statistics.BusinessActivity;
import com.zenbezo.manager.ui.mine.activity.statistics.MarryActivity;
import com.zenbezo.manager.ui.msg.activity.MessageSvAtActivity;
import com.zenbezo.manager.ui.order.OrderFragment;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends BackendTestCase {

    /** Logs in as the seed's store owner (memberId 1001, store 1). */
    public static void loginAsOwner() {
        // Gson fills the model from JSON, so the session looks as if the login response had set
        // it.
        SessionStore.setLoginModel(new Gson().fromJson(
                "{\"memberId\":1001,\"mobile\":\"13800000000\",\"storeId\":1,\"beauticianId\":1,\"hasPayPassword\":false}", LoginModel.class));
    }

    public static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once both the user info and the store are in SessionStore, so later
        // assertions can read loaded views.
        waitFor(() -> SessionStore.getUserInfo() != null && SessionStore.getStore() != null);
        settle();
        answered(main);
        return main;
    }

    /** The tab fragments, by their tags (the image loader and the orders' pager add others). */
    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        // The result keeps the fragment manager's order, and a fragment without one of the four
        // tags is skipped.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (java.util.Arrays.asList("home", "order", "circle", "mine").contains(fragment.getTag())) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    /**
     * Relies on exactly one tab being visible at a time; returns the first unhidden one, or null
     * if every tab is hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : tabs(main)) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theHomeTabShowsFirstAndEachTabSwitches() throws Exception {
        loginAsOwner();
        MainActivity main = openMain();
        Fragment home = shown(main);
        assertTrue(home instanceof HomePageFragment);
        click(main, R.id.tab_order);
        assertTrue(shown(main) instanceof OrderFragment);
        click(main, R.id.tab_circle);
        assertTrue(shown(main) instanceof CircleFragment);
        click(main, R.id.tab_mine);
        assertTrue(shown(main) instanceof MineFragment);
        click(main, R.id.tab_home);
        // Going back to home must reuse the same instance, and the count of four below shows that
        // switching never adds duplicate tabs.
        assertSame(home, shown(main));
        assertEquals(4, tabs(main).size());
        // Back on the home tab finishes the activity instead of switching tabs.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachMineEntryOpensItsScreen() throws Exception {
        loginAsOwner();
        MainActivity main = openMain();
        click(main, R.id.tab_mine);
        // Each row pairs a view id with the activity its click must start. The casts out of Object
        // are unchecked, which is why the warning is suppressed.
        Object[][] entries = {
                {R.id.rl_user_info, UserInfoActivity.class},
                {R.id.tv_store_data, StoreDataActivity.class},
                {R.id.tv_store_assets, StoreAssetsActivity.class},
                {R.id.tv_stock_order, StockOrderActivity.class},
                {R.id.tv_business, BusinessActivity.class},
                {R.id.tv_marry, MarryActivity.class},
                {R.id.tv_financial_check, FinancialCheckActivity.class},
                {R.id.tv_withdrawals, WithdrawalsActivity.class},
                {R.id.tv_pay_password, SetPayPwdActivity.class},
                {R.id.tv_staff_manage, com.zenbezo.manager.ui.homepage.activity.StaffManageActivity.class},
                {R.id.tv_work_manage, com.zenbezo.manager.ui.homepage.activity.WorkManagerActivity.class},
                {R.id.tv_set, SetActivity.class},
        };
        for (Object[] entry : entries) {
            pass(1000);
            click(main, (Integer) entry[0]);
            // assertOpens also builds the started screen, so a screen that closes itself in set-up
            // fails here.
            assertOpens((Class<? extends android.app.Activity>) entry[1], shadowOf(main).getNextStartedActivity());
        }
        // Row i of messages belongs to ids[i]. For example, the system row at index 1 must carry
        // the title for system messages and the msgCode "system".
        String[][] messages = {{"服务消息", "service"}, {"系统消息", "system"}, {"项目消息", "project"}};
        int[] ids = {R.id.ll_msg_service, R.id.ll_msg_system, R.id.ll_msg_project};
        for (int i = 0; i < ids.length; i++) {
            pass(1000);
            click(main, ids[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(messages[i][0], intent.getStringExtra("title"));
            assertEquals(messages[i][1], intent.getStringExtra("msgCode"));
            assertOpens(MessageSvAtActivity.class, intent);
        }
    }

    @Test
    public void mineShowsTheOwnerAndTheUnreadCountsAgainOnAPush() throws Exception {
        loginAsOwner();
        MainActivity main = openMain();
        click(main, R.id.tab_mine);
        assertEquals("青青", text(main, R.id.tv_name));
        assertEquals("青柠美容生活馆", text(main, R.id.tv_store_name));
        assertEquals("2", text(main, R.id.tv_msg_service_count));
        assertEquals("2", text(main, R.id.tv_msg_system_count));
        assertEquals("1", text(main, R.id.tv_msg_project_count));
        // The total is the sum of the three counts, 2 + 2 + 1 = 5.
        assertEquals("5", text(main, R.id.tv_unread));
        ((TextView) main.findViewById(R.id.tv_unread)).setText("");
        RxBus.getInstance().post(new PushMessageEvent());
        waitFor(() -> "5".equals(text(main, R.id.tv_unread)));
    }

    @Test
    public void mineShowsTheSavedNicknameAndStoreNameAtOnce() throws Exception {
        loginAsOwner();
        MainActivity main = openMain();
        click(main, R.id.tab_mine);
        // The profile screen runs alongside main, so saving must update main's views without main
        // being rebuilt.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Typing waits for the mobile number to load, so the loaded profile cannot overwrite the
        // new nickname.
        waitFor(() -> "13800000000".equals(text(info, R.id.tv_mobile)));
        type(info, R.id.et_nickname, "小青");
        click(info, R.id.tv_save);
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals("小青", text(main, R.id.tv_name));
        StoreDataActivity data = Robolectric.buildActivity(StoreDataActivity.class).setup().get();
        // Typing happens only after the loaded store name is in place and the progress display is
        // gone.
        waitFor(() -> "青柠美容生活馆".equals(text(data, R.id.et_store_name)) && !progressShowing());
        type(data, R.id.et_store_name, "青柠美容 文化广场店");
        // Resetting toasts stops the wait below from passing on the earlier save's toast with the
        // same text.
        org.robolectric.shadows.ShadowToast.reset();
        click(data, R.id.tv_submit);
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals("青柠美容 文化广场店", text(main, R.id.tv_store_name));
    }

    @Test
    public void anAccountWithoutMessagesHasNoBadge() throws Exception {
        // Member 1002 of store 2 is the account for which the unread badge must stay off.
        SessionStore.setLoginModel(new Gson().fromJson(
                "{\"memberId\":1002,\"mobile\":\"13900000001\",\"storeId\":2,\"beauticianId\":4,\"hasPayPassword\":false}", LoginModel.class));
        MainActivity main = openMain();
        // isShown is false when the badge or any of its ancestors is not visible.
        assertFalse(main.findViewById(R.id.tv_unread).isShown());
    }

    /** The intent starts the screen, and the screen comes up (its set-up did not close it). */
    public static void assertOpens(Class<? extends android.app.Activity> screen, Intent intent) {
        // The component must match exactly; an intent without a component fails with a null
        // pointer here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        android.app.Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen name is the failure message, so a failing entry in a loop can be identified.
        assertFalse(screen.getName(), opened.isFinishing());
    }

    private static String text(android.app.Activity main, int id) {
        // The view must be a TextView; any other view type fails with a cast exception.
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
