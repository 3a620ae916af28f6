package com.zenbezo.manager;

import android.app.Activity;
import android.widget.EditText;

import com.zenbezo.manager.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests that talk to the backend stand-in: one server for the class, its data back to the seed
 * before each test.
 */
public abstract class BackendTestCase extends AppTestCase {

    private static Backend backend;
    private ByteArrayOutputStream log;
    private PrintStream out;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void resetBackend() {
        Backend.reset();
        // the URLs keep the base of the first backend started; each test class has its own
        com.zenbezo.manager.http.ApiUrls.getInstance().clear();
        ShadowToast.reset();
    }

    /** Starts keeping what the backend prints, as a user reading its log would. */
    protected void watchLog() {
        out = System.out;
        log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
    }

    /** What the backend has printed since watchLog. */
    protected String logged() {
        return log.toString();
    }

    @After
    public void stopWatchingLog() {
        if (out != null) {
            System.setOut(out);
        }
    }

    /** The SMS code the backend printed for the phone. */
    protected String codeInLog(String mobile) {
        System.setOut(out);
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d{6})").matcher(log.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and waits until the screen shows a toast or starts another screen. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        pass(0);
    }

    /** Whether the app's progress dialog shows. */
    protected static boolean progressShowing() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    /** Lets answers on their way arrive (half a second of idling the main looper). */
    protected static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Idles the main looper until every request the screen sent has been answered. */
    @SuppressWarnings("unchecked")
    protected static void answered(Activity screen) throws Exception {
        java.lang.reflect.Field clientField = com.zenbezo.manager.http.HttpManager.class.getDeclaredField("client");
        clientField.setAccessible(true);
        java.lang.reflect.Field mapField = com.loopj.android.http.AsyncHttpClient.class.getDeclaredField("requestMap");
        mapField.setAccessible(true);
        java.util.Map<android.content.Context, java.util.List<com.loopj.android.http.RequestHandle>> requests =
                (java.util.Map<android.content.Context, java.util.List<com.loopj.android.http.RequestHandle>>) mapField.get(clientField.get(null));
        waitFor(() -> {
            java.util.List<com.loopj.android.http.RequestHandle> handles = requests.get(screen);
            if (handles == null) {
                return true;
            }
            synchronized (handles) {
                for (com.loopj.android.http.RequestHandle handle : handles) {
                    if (!handle.isFinished()) {
                        return false;
                    }
                }
            }
            return true;
        });
        // a finished request has posted its answer; let it arrive
        pass(0);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
