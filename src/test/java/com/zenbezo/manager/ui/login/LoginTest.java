/*
 * Runs the login screens with Robolectric against the test backend: code login, password login
 * with the device token, the environment switch, the agreement dialog and the start-up path that
 * reuses a saved login. requestCode types a phone, taps the code button, waits for the sent toast
 * and pulls the code the backend logged; loginByCode feeds that code into a new login screen and
 * returns the screen it started. The fresh-account test follows one chain, setting a password,
 * entering store data with a picked location and sending four certificate photos, handing each
 * started Intent to the next screen. Wrong inputs are checked both as screen-side refusals and as
 * backend error messages.
 */
package com.zenbezo.manager.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.WelcomeActivity;
import com.zenbezo.manager.ui.mine.activity.LocationChooseActivity;
import com.zenbezo.manager.ui.mine.activity.StoreDataActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTestCase {

    /**
     * OWNER is the account with a password and store already set up; FRESH is one that must still
     * go through the setup screens.
     */
    private static final String OWNER = "13800000000";
    private static final String FRESH = "13900000001";

    /** Sends the code to the phone and reads it from the backend's log. */
    private String requestCode(LoginByCodeActivity login, String mobile) throws Exception {
        type(login, R.id.et_mobile, mobile);
        // The log is watched before the tap, so the entry the code request produces is among what
        // codeInLog reads afterwards.
        watchLog();
        click(login, R.id.tv_getcode);
        waitFor(() -> "验证码已发送".equals(toast()));
        android.widget.TextView getCode = login.findViewById(R.id.tv_getcode);
        // Right after sending, the code button is disabled; a second later its label starts with
        // the re-request text.
        assertFalse(getCode.isEnabled());
        pass(1000);
        assertTrue(getCode.getText().toString().startsWith("重新获取"));
        return codeInLog(mobile);
    }

    private Intent loginByCode(String mobile) throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        type(login, R.id.et_code, requestCode(login, mobile));
        click(login, R.id.tv_login);
        // The wait is on the saved session, and the screen it started is read only after that;
        // both callers read its component, so it must not be null by then.
        waitFor(() -> SessionStore.getLoginModel() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginByCodeOpensTheMainScreen() throws Exception {
        Intent next = loginByCode(OWNER);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OWNER, SessionStore.getLoginModel().getMobile());
    }

    @Test
    public void wrongCodeShowsTheBackendsMessageAndStays() throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        String code = requestCode(login, OWNER);
        // The wrong code is 000000 unless the real one is exactly that, in which case it is
        // 111111, so it always differs from the code sent.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused code leaves no session and no started screen, and the login screen stays open.
        assertNull(SessionStore.getLoginModel());
        assertFalse(login.isFinishing());
    }

    @Test
    public void badPhoneOrEmptyCodeIsRefusedByTheScreen() {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        click(login, R.id.tv_getcode);
        // Both refusals come from the screen's own checks, so their toasts are read at once
        // without waitFor: first a missing phone, then a valid phone with an empty code.
        assertEquals("请输入正确的手机号", toast());
        assertTrue(login.findViewById(R.id.tv_getcode).isEnabled());
        type(login, R.id.et_mobile, OWNER);
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", toast());
    }

    @Test
    public void agreementShowsTheBackendsDocument() throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        click(login, R.id.aimei_agree_tv);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("美店管家用户服务协议", ((android.widget.TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.content_tv)).getText().toString().startsWith("欢迎使用美店管家"));
    }

    @Test
    public void environmentSwitchKeepsTheChoiceAndReopensLogin() {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        // Environment 1 is the starting value; picking the first item of the popup list switches
        // to 0.
        assertEquals(1, com.zenbezo.manager.http.ApiUrls.getInstance().getEnvironment());
        click(login, R.id.change_environment_tv);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = popup.getContentView().findViewById(R.id.list_view);
        pass(1000);
        shadowOf(list).performItemClick(0);
        assertEquals(0, com.zenbezo.manager.http.ApiUrls.getInstance().getEnvironment());
        assertTrue(login.isFinishing());
        // The switch finishes the login screen and starts a new one, so the choice applies from a
        // new start.
        assertEquals(LoginByCodeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginByPasswordOpensTheMainScreen() throws Exception {
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(login, R.id.et_username, OWNER);
        type(login, R.id.etPwd, "wrong");
        click(login, R.id.tv_login);
        // The wrong password brings the backend's message back as a toast, and the screen stays
        // usable for a second try.
        waitFor(() -> "账号或密码错误".equals(toast()));
        type(login, R.id.etPwd, "store888");
        // The log is watched from the successful login on, so the push token calls it makes can be
        // found in logged().
        watchLog();
        click(login, R.id.tv_login);
        waitFor(() -> SessionStore.getLoginModel() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // the login sent the device token, so logging out withdraws it
        waitFor(() -> logged().contains("POST /api/push/token -> 200"));
        // The bottom button of the settings screen logs out, and the log must then show the token
        // withdrawal call.
        click(Robolectric.buildActivity(com.zenbezo.manager.ui.mine.activity.SetActivity.class).setup().get(), R.id.tv_bottom);
        waitFor(() -> logged().contains("POST /api/push/tokenOffline -> 200"));
    }

    @Test
    public void freshAccountSetsPasswordStoreDataAndCertification() throws Exception {
        Intent next = loginByCode(FRESH);
        assertEquals(InitLoginPwdActivity.class.getName(), next.getComponent().getClassName());

        Activity init = Robolectric.buildActivity(InitLoginPwdActivity.class, next).setup().get();
        type(init, R.id.et_pwd1, "abc123");
        type(init, R.id.et_pwd2, "abc124");
        click(init, R.id.titleRight);
        // The mismatch is caught on the screen, so the toast is read at once and nothing is sent.
        assertEquals("两次密码输入不一致", toast());
        type(init, R.id.et_pwd2, "abc123");
        pass(1000);
        click(init, R.id.titleRight);
        Intent[] started = new Intent[1];
        // The array holds the Intent because the lambda can only assign into an effectively final
        // variable; the wait ends as soon as a screen is started.
        waitFor(() -> (started[0] = shadowOf(init).getNextStartedActivity()) != null);
        assertEquals(StoreDataActivity.class.getName(), started[0].getComponent().getClassName());

        Activity data = Robolectric.buildActivity(StoreDataActivity.class, started[0]).setup().get();
        // Typing waits until the progress indicator is gone, so the loading answer is in before
        // the fields are filled.
        waitFor(() -> !progressShowing());
        type(data, R.id.et_store_name, "美丽小店");
        type(data, R.id.et_store_phone, "02100000000");
        type(data, R.id.et_store_staff_number, "3");
        type(data, R.id.et_store_area, "80");
        pass(1000);
        // The location permission is granted before the address tap that starts
        // LocationChooseActivity.
        shadowOf(data.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        click(data, R.id.tv_store_addr);
        Intent pick = shadowOf(data).getNextStartedActivity();
        assertEquals(LocationChooseActivity.class.getName(), pick.getComponent().getClassName());
        Activity location = Robolectric.buildActivity(LocationChooseActivity.class, pick).setup().get();
        type(location, R.id.et_search, "上海市浦东新区世纪大道100号");
        android.widget.ListView pois = location.findViewById(R.id.lv_poi);
        // populateItems lays out the search results, so the first result can then be clicked.
        shadowOf(pois).populateItems();
        shadowOf(pois).performItemClick(0);
        // Separately built Robolectric activities don't pass results to one another, so the picked
        // location is handed back to the store screen by hand.
        shadowOf(data).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        pass(1000);
        click(data, R.id.tv_submit);
        waitFor(() -> (started[0] = shadowOf(data).getNextStartedActivity()) != null);
        assertEquals(StoreAuthActivity.class.getName(), started[0].getComponent().getClassName());

        StoreAuthActivity auth = Robolectric.buildActivity(StoreAuthActivity.class, started[0]).setup().get();
        // Each of the four photo slots runs the same round: tap, pick the album, answer the
        // started request with a local file.
        int[] photos = {R.id.ID_Photo1, R.id.ID_Photo2, R.id.ID_Photo3, R.id.ID_Photo4};
        for (int i = 0; i < photos.length; i++) {
            pass(1000);
            click(auth, photos[i]);
            // the picker dialog's first item: the album
            android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shadowOf(dialog).clickOnItem(0);
            Intent gallery = shadowOf(auth).getNextStartedActivityForResult().intent;
            File photo = new File(auth.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The bytes open with the PNG signature, and the index as last byte makes each of
                // the four files differ.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            settle();
        }
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_cardNo, "110101199001011234");
        type(auth, R.id.et_business_license, "91310000MA1K000000");
        click(auth, R.id.tv_submit);
        waitFor(() -> "资料已提交，耐心等待审核通知".equals(toast()));
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aKeptLoginSkipsTheLoginScreen() throws Exception {
        loginByCode(OWNER);
        // The flag is saved next to the login before the session copy is dropped below.
        SessionStore.putBoolean("isFirstInstall", true);
        // a new start of the app: only what was saved is left
        java.lang.reflect.Field cached = SessionStore.class.getDeclaredField("cachedLogin");
        cached.setAccessible(true);
        cached.set(null, null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waiting a little past SPLASH_DELAY_MS lets the splash screen's delayed move run.
        pass(WelcomeActivity.SPLASH_DELAY_MS + 100);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The session is filled again, so the login saved by the code login above was read back at
        // start-up.
        assertNotNull(SessionStore.getLoginModel());
    }
}
