/*
 * Checks that a request made from the login screen lands in the shared LogBuffer, and that the
 * floating bar's log screen shows it and can clear it. The request must be logged before the bar
 * is opened, because the log screen's content is asserted to contain it. FloatBarService puts the
 * bar on screen. A tap on the bar must start an intent that resolves to LogcatActivity. That
 * activity's clear button empties both its text view and the LogBuffer singleton.
 */
package com.zenbezo.manager.floatbar;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloatBarTest extends BackendTestCase {

    @Test
    public void theBarOpensTheLogOfTheRequestsMade() throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        click(login, R.id.aimei_agree_tv);
        // The agree click on the login screen leads to the documents list request, and the test
        // blocks until the singleton log holds it.
        waitFor(() -> LogBuffer.getInstance().getContent().contains("api/documents/list"));

        FloatBarService service = Robolectric.setupService(FloatBarService.class);
        View bar = findBar();
        long t = SystemClock.uptimeMillis();
        // The down and up events at the same point (10, 10), 50 ms apart, form a single tap on the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent open = shadowOf(service).getNextStartedActivity();
        assertEquals("com.mt.store.floatbar", open.getAction());
        // The intent is resolved through the package manager rather than by component, so
        // LogcatActivity must declare this action to receive it.
        assertEquals(LogcatActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        LogcatActivity log = Robolectric.buildActivity(LogcatActivity.class, open).setup().get();
        TextView content = log.findViewById(R.id.mContentTv);
        assertTrue(content.getText().toString().contains("api/documents/list"));
        log.findViewById(R.id.float_clear_tv).performClick();
        assertEquals("", content.getText().toString());
        // Clearing also empties the shared buffer, not only the view, so a reopened log would
        // start empty.
        assertEquals("", LogBuffer.getInstance().getContent());
    }

    /**
     * The bar is not part of any activity, so every root view held by the shadow window manager is
     * searched for it. The search fails with an AssertionError when none of them contains the bar.
     */
    private static View findBar() {
        android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            View bar = root.findViewById(R.id.float_bar_tv);
            if (bar != null) {
                return bar;
            }
        }
        throw new AssertionError("no float bar");
    }
}
