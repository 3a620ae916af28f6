/*
 * Tests the settings, profile and password screens with Robolectric while the backend is called
 * directly to log in, read the profile and check what a change left behind. call sends one HTTP
 * request to the backend base from the system property and returns the answer's data object, or
 * null for any code other than 200; login and profile build on it, and loggedIn puts both into
 * SessionStore the way the app would. checkMobile opens the phone check screen for a type, has the
 * code sent and types the logged code in, so the password tests can go on from there. Each test
 * starts with loggedIn, and password changes are checked by logging in again through call.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.backend.Backend;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineAccountTest extends BackendTestCase {

    private static final String OWNER = "13800000000";

    /** The backend's answer's data to a call (the app's own login and profile calls). */
    private static JsonObject call(String method, String path, String json) throws Exception {
        // The path is appended without a slash, as in api/account/login, so the base property must
        // end with one.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(Backend.BASE_PROPERTY) + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        // For an HTTP error status getInputStream throws an IOException, so such a call fails the
        // test instead of returning null.
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // makes it throw.
            JsonObject answer = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            // Only an answer code of 200 yields its data object; any other code returns null,
            // which login turns into a null LoginModel.
            return answer.get("code").getAsInt() == 200 ? answer.getAsJsonObject("data") : null;
        }
    }

    /** Logs in with the password, as the login screen does; null when refused. */
    static LoginModel login(String password) throws Exception {
        JsonObject data = call("POST", "api/account/login",
                "{\"loginType\":1,\"userName\":\"" + OWNER + "\",\"password\":\"" + StringUtils.md5(password) + "\"}");
        return data == null ? null : new Gson().fromJson(data, LoginModel.class);
    }

    /** Logged in, with the profile the home page loads kept in the session. */
    private static void loggedIn() throws Exception {
        // store888 has to be the account's password here; if the login is refused, a null
        // LoginModel goes into the session.
        SessionStore.setLoginModel(login("store888"));
        SessionStore.setUserInfo(profile());
    }

    private static UserInfoModel profile() throws Exception {
        return new Gson().fromJson(call("GET", "api/account/userInfo/" + OWNER, null), UserInfoModel.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity) throws Exception {
        // The array carries the Intent out of the lambda, which can only assign into an
        // effectively final variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the phone check for the type, has the code sent and types it in. */
    private CheckMobileActivity checkMobile(String type) throws Exception {
        CheckMobileActivity check = Robolectric.buildActivity(CheckMobileActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // The phone field comes prefilled with the owner's number from the session.
        assertEquals(OWNER, text(check, R.id.et_mobile));
        watchLog();
        click(check, R.id.tv_getcode);
        // This sent toast ends with the phone number, unlike the one on the login screen.
        waitFor(() -> ("验证码已发送至" + OWNER).equals(toast()));
        type(check, R.id.et_code, codeInLog(OWNER));
        return check;
    }

    @Test
    public void settingsOpenTheirEntriesAndLogOutToTheLoginScreen() throws Exception {
        loggedIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Only the version label's presence is checked, not its value.
        assertFalse(text(set, R.id.tv_version).isEmpty());
        click(set, R.id.rl_userinfo);
        assertEquals(UserInfoActivity.class.getName(), startedClass(set));
        pass(1000);
        click(set, R.id.rl_safe);
        assertEquals(SafeActivity.class.getName(), startedClass(set));
        click(set, R.id.rl_share_app);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        pass(1000);
        click(set, R.id.rl_clean);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        assertEquals("已清除缓存", toast());
        pass(1000);
        click(set, R.id.tv_bottom);
        // Logging out starts the code login screen and finishes the settings.
        assertEquals(LoginByCodeActivity.class.getName(), startedClass(set));
        assertTrue(set.isFinishing());
        // the saved login is gone too, not only the session's copy
        java.lang.reflect.Field cached = SessionStore.class.getDeclaredField("cachedLogin");
        cached.setAccessible(true);
        cached.set(null, null);
        assertNull(SessionStore.getLoginModel());
        assertNull(SessionStore.getUserInfo());
    }

    @Test
    public void profileWithNewAvatarIsSavedAndShownOnReopening() throws Exception {
        loggedIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> OWNER.equals(text(info, R.id.tv_mobile)));
        assertEquals("青青", text(info, R.id.et_nickname));
        assertEquals("店长", text(info, R.id.tv_type));

        click(info, R.id.rl_head);
        // The first item of the head picker is the album, and the request it starts is answered
        // with a small local file.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The session's head image URL stays empty until the upload answer arrives, and it is kept
        // to compare with the backend's profile later.
        waitFor(() -> !SessionStore.getUserInfo().getHeadImgUrl().isEmpty());
        String head = SessionStore.getUserInfo().getHeadImgUrl();

        type(info, R.id.et_nickname, "小青");
        type(info, R.id.et_realname, "林青");
        type(info, R.id.et_address_details, "文三路 88 号");
        click(info, R.id.tv_save);
        waitFor(() -> "操作成功".equals(toast()));
        // Saving shows the success toast and finishes the screen, and a new instance then loads
        // the saved values from the backend.
        assertTrue(info.isFinishing());

        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> OWNER.equals(text(again, R.id.tv_mobile)));
        assertEquals("小青", text(again, R.id.et_nickname));
        assertEquals("林青", text(again, R.id.et_realname));
        assertEquals("文三路 88 号", text(again, R.id.et_address_details));
        assertEquals(head, profile().getHeadImgUrl());
    }

    @Test
    public void emptyNicknameOrRealNameIsRefused() throws Exception {
        loggedIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> OWNER.equals(text(info, R.id.tv_mobile)));
        type(info, R.id.et_nickname, "");
        click(info, R.id.tv_save);
        assertEquals("请输入昵称", toast());
        type(info, R.id.et_nickname, "小青");
        // A single space counts as an empty real name, and both refusals come from the screen, so
        // their toasts are read at once.
        type(info, R.id.et_realname, " ");
        click(info, R.id.tv_save);
        assertEquals("请输入您的真实姓名", toast());
        // The backend still has the old nickname, so nothing was sent.
        assertEquals("青青", profile().getBeauticianNickName());
    }

    @Test
    public void loginPasswordIsChangedAfterThePhonesCode() throws Exception {
        loggedIn();
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        click(safe, R.id.rl_change_login_pwd);
        Intent next = shadowOf(safe).getNextStartedActivity();
        // Type 0 marks the login password change, and the check screen leads on to
        // ChangeLoginPwdActivity.
        assertEquals("0", next.getStringExtra("type"));

        CheckMobileActivity check = checkMobile(next.getStringExtra("type"));
        click(check, R.id.titleRight);
        Intent change = started(check);
        assertEquals(ChangeLoginPwdActivity.class.getName(), change.getComponent().getClassName());

        ChangeLoginPwdActivity pwd = Robolectric.buildActivity(ChangeLoginPwdActivity.class, change).setup().get();
        type(pwd, R.id.et_pwd1, "beauty2024");
        type(pwd, R.id.et_pwd2, "beauty2024");
        click(pwd, R.id.titleRight);
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals(LoginByCodeActivity.class.getName(), startedClass(pwd));
        // After the change the old password is refused (null) and the new one logs in as the
        // owner.
        assertNull(login("store888"));
        assertEquals(OWNER, login("beauty2024").getMobile());
    }

    @Test
    public void blankPhoneBlankCodeAndWrongCodeAreRefused() throws Exception {
        loggedIn();
        CheckMobileActivity check = checkMobile("0");
        // The real code is read back from the field before it is cleared, so the wrong one can be
        // made to differ from it: 000000, or 111111 when the real code is 000000.
        String code = text(check, R.id.et_code);
        type(check, R.id.et_code, "");
        click(check, R.id.titleRight);
        assertEquals("请输入验证码", toast());
        type(check, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(check, R.id.titleRight);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code starts no screen; the empty phone is then refused by the screen before any
        // request.
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.et_mobile, "");
        click(check, R.id.tv_getcode);
        assertEquals("请输入手机号码", toast());
    }

    @Test
    public void payPasswordIsChangedFromAccountSecurity() throws Exception {
        loggedIn();
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        click(safe, R.id.rl_change_pay_pwd);
        CheckMobileActivity check = checkMobile(shadowOf(safe).getNextStartedActivity().getStringExtra("type"));
        click(check, R.id.titleRight);
        Intent change = started(check);
        assertEquals(ChangePayPwdActivity.class.getName(), change.getComponent().getClassName());

        ChangePayPwdActivity pwd = Robolectric.buildActivity(ChangePayPwdActivity.class, change).setup().get();
        type(pwd, R.id.et_pwd1, "246810");
        type(pwd, R.id.et_pwd2, "246810");
        click(pwd, R.id.titleRight);
        waitFor(() -> "操作成功".equals(toast()));
        // The flag is set both in the session and on the backend, as the next login reports it.
        assertTrue(SessionStore.hasPayPassword());
        assertTrue(login("store888").isHasPayPassword());
    }

    @Test
    public void payPasswordIsSetInTwoStepsAndAMismatchIsRefused() throws Exception {
        loggedIn();
        SetPayPwdActivity first = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        // Typing a full six-digit password starts the second step without any tap.
        type(first, R.id.password_view, "135790");
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(SetPayPwd2Activity.class.getName(), second.getComponent().getClassName());

        SetPayPwd2Activity confirm = Robolectric.buildActivity(SetPayPwd2Activity.class, second).setup().get();
        type(confirm, R.id.password_view, "135791");
        // A mismatch is refused on the screen at once, and the backend login still reports no pay
        // password.
        assertEquals("两次密码输入不一致", toast());
        assertFalse(login("store888").isHasPayPassword());
        type(confirm, R.id.password_view, "135790");
        waitFor(() -> "操作成功".equals(toast()));
        assertTrue(confirm.isFinishing());
        // The matching entry is sent, the screen finishes, and the backend now reports a pay
        // password.
        assertTrue(login("store888").isHasPayPassword());
    }
}
