/*
 * Tests the activity hall. It covers the pager of open, applied and finished activities, an
 * activity's details, sign-up on ActivityPayActivity, and the PeopleChooser singleton holding
 * attendees and their choices. loginOwner posts the owner's login and stores the returned data as
 * the session's LoginModel. Every test logs in and resets the chooser first, so people and choices
 * do not carry over between tests. Screens are launched on explicit intents with Bundle extras.
 * Chooser state reaches the pay screen through the singleton, not through results.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.utils.PeopleChooser;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityHallTest extends BackendTestCase {

    /** Logs the store owner in through the stand-in's login, as the login screen would. */
    public static void loginOwner() throws Exception {
        // The path is appended directly, so the base URL property must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenbezo.api.base") + "api/account/login").openConnection();
        // HttpURLConnection turns the default GET into POST once output is enabled and the body is
        // written.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"loginType\":1,\"userName\":\"13800000000\",\"password\":\"ad0c18fced395b9b905ac6dcc7091997\"}".getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token. An empty body
            // throws NoSuchElementException.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Gson parses the body into a generic Map. The data value is written back to JSON
            // below and parsed again as LoginModel.
            Object data = new Gson().fromJson(body, java.util.Map.class).get("data");
            SessionStore.setLoginModel(new Gson().fromJson(new Gson().toJson(data), LoginModel.class));
        }
    }

    @Before
    public void login() throws Exception {
        loginOwner();
        // Discards the singleton's loaded people and chosen entries.
        PeopleChooser.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T launch(Class<T> type, Bundle extras) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    private static Bundle extras(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** Lists of the hall's pager pages, in tab order. */
    private static ListView list(ActivityHallActivity hall, int page) {
        // Page 0 lists open activities, 1 applied and 2 finished, matching the tabs clicked in the
        // first test.
        return page(hall, page).findViewById(R.id.fg_activity_hall_lsitview);
    }

    private static View page(ActivityHallActivity hall, int page) {
        android.support.v4.view.ViewPager pager = hall.findViewById(R.id.ac_activity_hall_viewpager);
        // The list is reached through the fragment's own view, which stays null until the fragment
        // has been created.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    @Test
    public void hallShowsTheBannerAndTheOpenAppliedAndFinishedActivities() throws Exception {
        org.robolectric.android.controller.ActivityController<ActivityHallActivity> screen =
                Robolectric.buildActivity(ActivityHallActivity.class).setup();
        pass(0);
        // Gives the window focus after queued work has run, before the banner's visibility is
        // checked.
        screen.windowFocusChanged(true);
        ActivityHallActivity hall = screen.get();
        waitFor(() -> list(hall, 0).getAdapter() != null && list(hall, 0).getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.ac_activity_hall_banner).getVisibility());
        // Opening the hall also loads the chooser's people.
        assertTrue(PeopleChooser.getInstance().loaded);

        click(hall, R.id.ac_activity_hall_finished_layout);
        waitFor(() -> list(hall, 2).getAdapter() != null && list(hall, 2).getAdapter().getCount() == 1);
        shadowOf(list(hall, 2)).performItemClick(0);
        Intent details = shadowOf(hall).getNextStartedActivity();
        assertEquals(ActivityDeatilsActivity.class.getName(), details.getComponent().getClassName());
        // The finished activity's id travels as an int extra, not a String.
        assertEquals(3, details.getExtras().getInt("id"));

        pass(1000);
        click(hall, R.id.ac_activity_hall_applyed_layout);
        View applied = page(hall, 1);
        // The owner has applied for nothing here, so the applied page shows its no-data panel.
        waitFor(() -> applied.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE);
        assertEquals("暂无相关活动", ((TextView) applied.findViewById(R.id.tv_nodata_des)).getText().toString());
    }

    @Test
    public void detailsOfAnOpenActivityLeadToItsPayScreen() throws Exception {
        ActivityDeatilsActivity details = launch(ActivityDeatilsActivity.class, extras("id", 1));
        waitFor(() -> "春季皮肤管理技术培训".equals(text(details, R.id.ac_training_course_name_text)));
        assertEquals("报名活动", text(details, R.id.ac_activity_details_bottom_button_text));
        assertEquals("2天", text(details, R.id.ac_activity_details_duration_text));
        click(details, R.id.ac_activity_details_bottom_button_text);
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. The pay screen is only
        // started once the sign-up request has answered.
        waitFor(() -> (pay[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(ActivityPayActivity.class.getName(), pay[0].getComponent().getClassName());
        // Money is in hundredths: 9900 is shown as ¥99.0 on the pay screen.
        assertEquals(9900, pay[0].getExtras().getInt("money"));
        assertEquals("春季皮肤管理技术培训", pay[0].getExtras().getString("name"));
    }

    @Test
    public void aFinishedActivityCannotBeAppliedFor() throws Exception {
        ActivityDeatilsActivity details = launch(ActivityDeatilsActivity.class, extras("id", 3));
        waitFor(() -> "已完成".equals(text(details, R.id.ac_activity_details_button_text)));
        // For a finished activity the bottom button opens ApplyDetailsActivity instead of the pay
        // screen.
        click(details, R.id.ac_activity_details_bottom_button_text);
        assertEquals(ApplyDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        launch(ApplyDetailsActivity.class, extras("id", 3));
        // Details of an application to activity 3 are refused with a data error.
        waitFor(() -> "数据错误".equals(toast()));
    }

    /** Opens the pay screen of a free activity, with the chooser's people loaded. */
    private org.robolectric.android.controller.ActivityController<ActivityPayActivity> freePayScreen() throws Exception {
        // The people are loaded first so the pay screen reads a filled chooser when it starts.
        PeopleChooser.getInstance().loadPeople();
        waitFor(() -> PeopleChooser.getInstance().loaded);
        Bundle bundle = extras("id", 2);
        bundle.putInt("money", 0);
        bundle.putString("name", "门店经营分享会");
        return Robolectric.buildActivity(ActivityPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPayActivity.class).putExtras(bundle)).setup();
    }

    @Test
    public void signingUpNeedsAnAttendeeThenShowsTheApplication() throws Exception {
        org.robolectric.android.controller.ActivityController<ActivityPayActivity> screen = freePayScreen();
        ActivityPayActivity pay = screen.get();
        assertEquals("立即报名", text(pay, R.id.ac_activity_pay_pay_text));
        // With money 0 the payment choices are hidden and the button reads as a plain sign-up.
        assertEquals(View.GONE, pay.findViewById(R.id.mPayLayout).getVisibility());
        click(pay, R.id.ac_activity_pay_pay_text);
        // Signing up with nobody chosen is refused with a toast.
        assertEquals("请选择人员", toast());

        // Launched directly, not from the pay screen. The two screens share choices only through
        // PeopleChooser.
        PeopleChooseActivity choose = launch(PeopleChooseActivity.class, extras("price", 0));
        ListView people = choose.findViewById(R.id.mListView);
        assertEquals(5, people.getAdapter().getCount());
        shadowOf(people).performItemClick(1);
        shadowOf(people).performItemClick(4);
        // Clicking rows 1 and 4 of the five chooses two people.
        assertEquals(2, PeopleChooser.getInstance().getChosenCount());
        click(choose, R.id.confirm_tv);
        assertTrue(choose.isFinishing());
        assertFalse(pay.isFinishing());

        // Pausing and resuming makes the pay screen read the chooser again, which updates the
        // count to two.
        screen.pause().resume();
        assertEquals("2人", text(pay, R.id.ac_activity_pay_people_text));
        pass(1000);
        click(pay, R.id.ac_activity_pay_pay_text);
        // A free sign-up succeeds at once and shows PaySuccessDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.zenbezo.manager.widget.dialog.PaySuccessDialog);

        ApplyDetailsActivity applied = launch(ApplyDetailsActivity.class, extras("id", 2));
        // The chosen people's names are joined in list order with a full-width comma.
        waitFor(() -> "桐桐，王可".equals(text(applied, R.id.mPeopleTv)));
        assertEquals("0571-86000098", text(applied, R.id.mPhoneTv));
        ActivityDeatilsActivity details = launch(ActivityDeatilsActivity.class, extras("id", 2));
        // After the sign-up the details screen shows the activity as applied for.
        waitFor(() -> "已报名".equals(text(details, R.id.ac_activity_details_button_text)));
    }

    @Test
    public void aPaidSignUpIsLeftUnpaid() throws Exception {
        PeopleChooser.getInstance().loadPeople();
        waitFor(() -> PeopleChooser.getInstance().loaded);
        // Chooses the first person without opening the chooser screen.
        PeopleChooser.getInstance().toggleChoose(0);
        Bundle bundle = extras("id", 1);
        bundle.putInt("money", 9900);
        bundle.putString("name", "春季皮肤管理技术培训");
        ActivityPayActivity pay = launch(ActivityPayActivity.class, bundle);
        assertEquals("¥99.0", text(pay, R.id.ac_activity_pay_money_text));
        click(pay, R.id.ac_activity_pay_pay_text);
        // The paid path ends with the unpaid toast and no success dialog. The details screen still
        // offers sign-up.
        waitFor(() -> "支付未完成".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.zenbezo.manager.widget.dialog.PaySuccessDialog);
        ActivityDeatilsActivity details = launch(ActivityDeatilsActivity.class, extras("id", 1));
        waitFor(() -> "报名活动".equals(text(details, R.id.ac_activity_details_button_text)));
    }

    @Test
    public void addingAPersonChecksNameAndPhoneAndKeepsTheFriend() throws Exception {
        PeopleChooser.getInstance().loadPeople();
        waitFor(() -> PeopleChooser.getInstance().loaded);
        PeopleChooseActivity choose = launch(PeopleChooseActivity.class, extras("price", 1000));
        click(choose, R.id.titleRight);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View form = popup.getContentView();
        form.findViewById(R.id.confirm_tv).performClick();
        // Checks run in order, name then phone, and both write into the same error view.
        assertEquals("请输入姓名", ((TextView) form.findViewById(R.id.phone_error_tv)).getText().toString());
        ((TextView) form.findViewById(R.id.name_et)).setText("赵六");
        ((TextView) form.findViewById(R.id.phone_et)).setText("1234");
        form.findViewById(R.id.confirm_tv).performClick();
        // A four-digit phone is refused before anything is sent.
        assertEquals("请输入正确的手机号码", ((TextView) form.findViewById(R.id.phone_error_tv)).getText().toString());
        ((TextView) form.findViewById(R.id.phone_et)).setText("13911112222");
        form.findViewById(R.id.confirm_tv).performClick();
        assertFalse(popup.isShowing());
        ListView people = choose.findViewById(R.id.mListView);
        // A valid entry closes the popup, and the list grows from five people to six.
        waitFor(() -> people.getAdapter().getCount() == 6);
        assertEquals(1, PeopleChooser.getInstance().getChosenCount());
        // The new person is chosen at once. One person at a price of 1000 hundredths gives ¥10.0.
        assertTrue(text(choose, R.id.mMoneyMenuTv).contains("¥10.0"));

        // The chooser is reset and loaded again from the backend. This shows the new person was
        // saved there, not only in memory.
        PeopleChooser.reset();
        PeopleChooser.getInstance().loadPeople();
        waitFor(() -> PeopleChooser.getInstance().loaded);
        assertEquals("赵六", PeopleChooser.getInstance().getPeople().get(5).beauticianNickName);
    }
}
