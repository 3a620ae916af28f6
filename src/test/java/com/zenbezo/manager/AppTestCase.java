package com.zenbezo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh session for each test, and waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetSession() throws Exception {
        // the looper's clock starts anew in each test; the double-tap guard keeps the last tap
        java.lang.reflect.Field lastClick = com.zenbezo.manager.utils.ToastHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        // ButterKnife's click guard waits for a runnable of the last test's looper, which is gone
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // the overlay was allowed at an earlier start; StartTest asks for it anew
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        SessionStore.setLoginModel(null);
        SessionStore.setStore(null);
        SessionStore.setUserInfo(null);
    }

    /** Lets the main looper's clock run on by the given time. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (answers of the backend come from a worker thread). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedClass(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
