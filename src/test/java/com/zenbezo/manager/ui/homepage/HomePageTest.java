/*
 * Robolectric tests of MainActivity's home screen, run against the backend that BackendTestCase
 * reaches. They check the dashboard figures, the notice marquee, the eight-item function grid, the
 * banner and the paged article list. They then tap grid items, banner pages, notices, links and
 * the scan button, and check the intent each tap starts. Because the list's rows carry no stable
 * ids, the static helpers find rows by the text they show: texts walks the tree and find picks a
 * match. What the session holds in SessionStore, the login model and the store, decides whether a
 * tap opens a screen or answers with a dialog or toast.
 */
package com.zenbezo.manager.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.StoreDataModel;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.MainActivityTest;
import com.zenbezo.manager.ui.SpeciaActivity;
import com.zenbezo.manager.ui.homepage.activity.EmployeeManageActivity;
import com.zenbezo.manager.ui.homepage.activity.MarketManagerActivity;
import com.zenbezo.manager.ui.homepage.activity.ScanActivity;
import com.zenbezo.manager.ui.homepage.activity.ServiceManagerActivity;
import com.zenbezo.manager.ui.homepage.activity.StockActivity;
import com.zenbezo.manager.ui.homepage.activity.TaskActivity;
import com.zenbezo.manager.ui.homepage.activity.activity_hall.ActivityDeatilsActivity;
import com.zenbezo.manager.ui.homepage.activity.activity_hall.ActivityHallActivity;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.RecruitMarryActivity;
import com.zenbezo.manager.ui.login.StoreAuthActivity;
import com.zenbezo.manager.ui.mine.activity.StoreAssetsActivity;
import com.zenbezo.manager.ui.mine.activity.financial.FinancialCheckActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends BackendTestCase {

    /**
     * Grid labels in the same order as the screens array of
     * gridItemsAndBannerTypesOpenTheirScreens, which pairs the two lists index by index, so both
     * must be reordered together.
     */
    private static final String[] GRID = {"库存情况", "活动大厅", "预约看板", "项目管理", "财务对账", "员工管理", "招募挂靠", "营销管理"};

    /** The texts of the views under root, depth first. */
    private static List<TextView> texts(View root) {
        // Depth-first collection. A TextView, including subclasses such as Button or EditText, is
        // added and not descended into. A ViewGroup contributes its children in index order. Any
        // other view contributes nothing.
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first TextView in depth-first order whose whole text equals the argument, so a
     * partial text never matches. Returns null when none does, and callers that go straight on to
     * getParent then fail with a NullPointerException.
     */
    private static TextView find(View root, String text) {
        for (TextView view : texts(root)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a function grid item (its row view) by name. */
    private static void tapGrid(MainActivity main, String name) {
        pass(1000);
        ((View) find(main.findViewById(R.id.my_recyclerview), name).getParent()).performClick();
        pass(0);
    }

    /** Turns the banner to a page and taps it. */
    private static void tapBanner(MainActivity main, int position) throws Exception {
        ((RecyclerView) main.findViewById(R.id.my_recyclerview)).scrollToPosition(10);
        // Scrolls first so the banner is laid out before it is read. By the count at the assertion
        // on the item count, the list holds income at 0, notices at 1, the grid at 2 to 9 and the
        // banner at 10.
        pass(0);
        // The Banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // Passing false for smooth scroll moves to the page at once, with no animation still
        // running when the page is clicked.
        pager.setCurrentItem(position, false);
        pass(0);
        // the page's position, as the pager keeps it in the page's layout params
        java.lang.reflect.Field pagePosition = ViewPager.LayoutParams.class.getDeclaredField("position");
        pagePosition.setAccessible(true);
        // The pager also keeps neighbouring pages as children, and a child's index does not follow
        // its page position. The loop therefore keeps only the children whose layout params record
        // the wanted position.
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pagePosition.getInt(pager.getChildAt(i).getLayoutParams()) == position) {
                pages.add(pager.getChildAt(i));
            }
        }
        // Exactly one laid-out child may carry the position. Zero means the page was not built,
        // and two would make the click ambiguous.
        assertEquals(1, pages.size());
        pages.get(0).performClick();
        pass(0);
    }

    /**
     * Null when no dialog has been shown or the latest one is no longer showing, which lets tests
     * assert that no dialog is up. Otherwise the dialog must have a dialog_content TextView.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString() : null;
    }

    @Test
    public void theDashboardShowsTheStandInsData() throws Exception {
        MainActivityTest.loginAsOwner();
        MainActivity main = MainActivityTest.openMain();
        // the seed's orders of store 1 with no refund under way: waiting, in service, to review
        assertEquals("12", text(main, R.id.tv_wait_server));
        assertEquals("5", text(main, R.id.tv_server_ing));
        assertEquals("15", text(main, R.id.tv_wait_appraise));
        // The day's income is shown with two decimals even when it is zero.
        assertEquals("0.00", text(main, R.id.tv_day_income));
        MarqueeView notices = main.findViewById(R.id.marqueeView);
        // the notices come in their own answer, which may arrive after the user and the store
        waitFor(() -> notices.getChildCount() > 0);
        // Exactly two notices, and the first one's title is read from the marquee's first child.
        assertEquals(2, notices.getChildCount());
        assertEquals("冬季门店消防安全提醒", ((TextView) notices.getChildAt(0)).getText().toString());
        for (String name : GRID) {
            assertNotNull(name, find(main.findViewById(R.id.my_recyclerview), name));
        }
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // Three banner pages, positions 0 to 2, which the later tests tap one by one.
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView list = main.findViewById(R.id.my_recyclerview);
        // income, notices, 8 menu items, banner, then the first page of 5 of the 7 released articles
        assertEquals(1 + 1 + 8 + 1 + 5, list.getAdapter().getItemCount());
        int statusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // While the list is at the top, the light-status-bar flag is clear.
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & statusBar);
        // A scroll far larger than the content reaches the end of the list, which both shows later
        // articles and triggers the next page.
        list.scrollBy(0, 10000);
        pass(0);
        assertNotNull(find(list, "会员卡设计思路"));
        // the toolbar has turned opaque white: the main screen darkens the status bar icons
        assertEquals(statusBar, main.getWindow().getDecorView().getSystemUiVisibility() & statusBar);
        // at the end of the list the next page comes, and it is the last one
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 1 + 8 + 1 + 7);
        settle();
        list.scrollBy(0, 10000);
        pass(0);
        assertNotNull(find(list, "上门服务注意事项"));
        // a pull down at the top of the list loads the dashboard anew, from the first page of articles
        list.scrollToPosition(0);
        pass(0);
        // A synthetic pull: down at y 400, moves every 20 px from 420 to 800 (20 events), up at
        // 800. Event times grow with y, so the gesture is a 400 px drag downward.
        long t = android.os.SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 420; y <= 800; y += 20) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 820, android.view.MotionEvent.ACTION_UP, 100, 800, 0));
        // The count falls back from 18 to 16, showing that the refresh restarted the articles at
        // their first page.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 1 + 8 + 1 + 5);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gridItemsAndBannerTypesOpenTheirScreens() throws Exception {
        MainActivityTest.loginAsOwner();
        MainActivity main = MainActivityTest.openMain();
        Class<?>[] screens = {StockActivity.class, ActivityHallActivity.class, TaskActivity.class,
                ServiceManagerActivity.class, FinancialCheckActivity.class, EmployeeManageActivity.class,
                RecruitMarryActivity.class, MarketManagerActivity.class};
        // Each grid tap must start exactly the screen at the same index, and the next started
        // activity is consumed before the next tap.
        for (int i = 0; i < GRID.length; i++) {
            tapGrid(main, GRID[i]);
            MainActivityTest.assertOpens((Class<? extends Activity>) screens[i], shadowOf(main).getNextStartedActivity());
        }
        // Banner page 0 leads to an article page by URL, page 1 to an activity detail with int
        // extra id 1, and page 2 to store assets. The id extra defaults to 0, so a missing extra
        // fails.
        tapBanner(main, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiUrls.getInstance().articleDetailUrl + "1", page.getStringExtra("url"));
        MainActivityTest.assertOpens(SpeciaActivity.class, page);
        tapBanner(main, 1);
        Intent activity = shadowOf(main).getNextStartedActivity();
        assertEquals(1, activity.getIntExtra("id", 0));
        MainActivityTest.assertOpens(ActivityDeatilsActivity.class, activity);
        tapBanner(main, 2);
        MainActivityTest.assertOpens(StoreAssetsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUncertifiedStoreGetsTheDialogThatLeadsToCertification() throws Exception {
        // The login model is set directly for store 2 instead of through loginAsOwner, so the home
        // screen loads that store, which is not certified.
        SessionStore.setLoginModel(new Gson().fromJson(
                "{\"memberId\":1002,\"mobile\":\"13900000001\",\"storeId\":2,\"beauticianId\":4,\"hasPayPassword\":false}", LoginModel.class));
        MainActivity main = MainActivityTest.openMain();
        tapGrid(main, "库存情况");
        assertEquals("需要资质认证，才能继续后续操作哦~", dialogText());
        // The dialog replaces the navigation: nothing is started until its OK button is pressed.
        assertNull(startedClass(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
        pass(0);
        assertEquals(StoreAuthActivity.class.getName(), startedClass(main));
        // Banner page 2 is gated by the same certification check as the grid.
        tapBanner(main, 2);
        assertEquals("需要资质认证，才能继续后续操作哦~", dialogText());
        assertNull(startedClass(main));
    }

    @Test
    public void tapsWaitForTheStoreAndUnderReviewOrRefusedStoresAreTold() throws Exception {
        MainActivityTest.loginAsOwner();
        MainActivity main = MainActivityTest.openMain();
        // With no store in the session, a tap only gives a toast and opens nothing.
        SessionStore.setStore(null);
        tapGrid(main, "库存情况");
        assertEquals("数据获取中，请稍候", toast());
        // A store with qualificationStatus 1 gets the under-review message, and its dialog hides
        // the OK button.
        SessionStore.setStore(new Gson().fromJson("{\"qualificationStatus\":1}", StoreDataModel.StoreBean.class));
        tapGrid(main, "库存情况");
        assertEquals("您提交的资料申请正在审核中，\n我们会在3个工作日内处理完，\n请耐心等待哦！", dialogText());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        // With status 3, the qualificationReason text is inserted into the refusal message, and
        // the OK button is shown.
        SessionStore.setStore(new Gson().fromJson(
                "{\"qualificationStatus\":3,\"qualificationReason\":\"营业执照模糊\"}", StoreDataModel.StoreBean.class));
        // A banner tap is refused the same way as a grid tap, and no screen starts.
        tapBanner(main, 0);
        assertEquals("由于营业执照模糊，您提交的资质认证审核失败，请重新认证", dialogText());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).isShown());
        assertNull(startedClass(main));
    }

    @Test
    public void noticesArticlesAndHelpOpenTheirPages() throws Exception {
        MainActivityTest.loginAsOwner();
        MainActivity main = MainActivityTest.openMain();
        ApiUrls urls = ApiUrls.getInstance();
        MarqueeView notices = main.findViewById(R.id.marqueeView);
        notices.getChildAt(0).performClick();
        // The first marquee notice opens the detail URL ending in 2.
        assertEquals(urls.noticeDetailUrl + "2", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.tv_more_article).performClick();
        assertEquals(urls.moreArticleUrl, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.iv_help).performClick();
        assertEquals(urls.helpUrl, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        RecyclerView list = main.findViewById(R.id.my_recyclerview);
        // Position 11 is the first article, right after the banner at 10.
        list.scrollToPosition(11);
        pass(0);
        ((View) find(list, "春季护理指南").getParent().getParent()).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeciaActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(urls.articleDetailUrl + "1", article.getStringExtra("url"));
    }

    @Test
    public void scanAsksForTheCameraAndThenOpensTheScanner() throws Exception {
        MainActivityTest.loginAsOwner();
        MainActivity main = MainActivityTest.openMain();
        click(main, R.id.rl_scan);
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog denied = ShadowDialog.getLatestDialog();
        assertEquals("在设置-应用-美店管家-权限中开启相机权限，以正常使用App功能",
                ((TextView) denied.findViewById(R.id.title_tv)).getText().toString());
        denied.cancel();
        pass(1000);
        click(main, R.id.rl_scan);
        answerPermission(main, PackageManager.PERMISSION_GRANTED);
        MainActivityTest.assertOpens(ScanActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The user's answer on the system's permission screen that the app asked for. */
    private static void answerPermission(MainActivity main, int answer) {
        // The camera permission request reaches the shadow as a started activity with the
        // request-permissions action. Only the first requested name is checked.
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(android.Manifest.permission.CAMERA, names[0]);
        // The grant is recorded on the shadow application before the result is delivered, so a
        // later permission check in the activity sees it. A denial leaves the permission
        // ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(main.getApplication()).grantPermissions(names);
        }
        // The answer comes back as the request's result, carrying the names and one result per
        // name.
        shadowOf(main).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
        pass(0);
    }
}
