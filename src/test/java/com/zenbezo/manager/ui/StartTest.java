/*
 * Checks WelcomeActivity's launch routing and the guide screen. On the first launch the splash
 * goes to GuideActivity after SPLASH_DELAY_MS and sets isFirstInstall; once that flag is true, it
 * goes to LoginByCodeActivity instead. When overlays are not allowed, the splash asks for the
 * permission once and holds navigation until the result arrives. It then starts FloatBarService or
 * shows a toast, depending on whether overlays are now allowed.
 */
package com.zenbezo.manager.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.zenbezo.manager.AppTestCase;
import com.zenbezo.manager.floatbar.FloatBarService;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheGuideOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 100 ms short of the delay nothing has started, and the next 200 ms cross the delay by
        // 100 ms.
        pass(WelcomeActivity.SPLASH_DELAY_MS - 100);
        assertNull(startedClass(welcome));
        pass(200);
        assertEquals(GuideActivity.class.getName(), startedClass(welcome));
        assertTrue(welcome.isFinishing());
        // The flag is true once the guide route has been taken, and setting it up front is how the
        // other tests skip the guide.
        assertTrue(SessionStore.getBoolean("isFirstInstall"));
    }

    @Test
    public void laterLaunchGoesToLogin() {
        SessionStore.putBoolean("isFirstInstall", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        pass(WelcomeActivity.SPLASH_DELAY_MS + 100);
        assertEquals(LoginByCodeActivity.class.getName(), startedClass(welcome));
    }

    @Test
    public void theSplashAsksOnceForTheOverlayAndStartsTheFloatBarWhenAllowed() {
        SessionStore.putBoolean("isFirstInstall", true);
        for (boolean allowed : new boolean[]{true, false}) {
            // Overlays are disallowed at the start of each round, so the splash must ask in both
            // rounds.
            ShadowSettings.setCanDrawOverlays(false);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent ask = shadowOf(welcome).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
            // The permission screen must be started for a result with request code 10.
            assertEquals(10, shadowOf(welcome).getNextStartedActivityForResult().requestCode);
            pass(WelcomeActivity.SPLASH_DELAY_MS + 100);
            // Even past the delay nothing starts while the permission result is pending.
            assertNull(startedClass(welcome));

            ShadowSettings.setCanDrawOverlays(allowed);
            // RESULT_OK is sent in both rounds, so the outcome depends only on whether overlays
            // are allowed, not on the result code.
            shadowOf(welcome).receiveResult(ask, Activity.RESULT_OK, null);
            Intent service = shadowOf(welcome).getNextStartedService();
            assertEquals(allowed ? FloatBarService.class.getName() : null, service == null ? null : service.getComponent().getClassName());
            // At most one service may be started per result.
            assertNull(shadowOf(welcome).getNextStartedService());
            // When allowed there is no toast, so the latest toast must be null.
            assertEquals(allowed ? null : "not granted", ShadowToast.getTextOfLatestToast());
            pass(WelcomeActivity.SPLASH_DELAY_MS + 100);
            assertEquals(LoginByCodeActivity.class.getName(), startedClass(welcome));
            // Login is started only once, with no second start queued.
            assertNull(startedClass(welcome));
        }
    }

    @Test
    public void skipAndDoneOfTheGuideGoToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertEquals(LoginByCodeActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());

        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(com.github.paolorotolo.appintro.R.id.view_pager)).setCurrentItem(2, false);
        guide.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertEquals(LoginByCodeActivity.class.getName(), startedClass(guide));
    }
}
