/*
 * Feeds one UMessage through PushAgent.receive and checks everything it should trigger: one posted
 * notification built from the app's own layout, one PushMessageEvent on the RxBus, and the App
 * refresh flag. The subscriber is registered before the message arrives, so the event count covers
 * that message. Clicking the same message then must start one of the app's two entry screens.
 */
package com.zenbezo.manager.push;

import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenbezo.manager.App;
import com.zenbezo.manager.AppTestCase;
import com.zenbezo.manager.event.PushMessageEvent;
import com.zenbezo.manager.event.RxBus;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.WelcomeActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    @Test
    public void aPushedMessageIsNotifiedAndItsTapOpensTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        // A device token must already be stored before any push is handled.
        assertNotNull(SessionStore.getDeviceToken());
        final List<PushMessageEvent> events = new ArrayList<>();
        RxBus.getInstance().toObservable(PushMessageEvent.class).subscribe(new Consumer<PushMessageEvent>() {
            @Override
            public void accept(PushMessageEvent event) {
                // Events are only collected here, and the count is checked after receive returns.
                events.add(event);
            }
        });

        UMessage msg = new UMessage();
        msg.title = "新订单";
        msg.text = "顾客预约了到店服务";
        msg.builder_id = 1;
        // after_open is set to the custom action, which is the path the click below follows.
        msg.after_open = "go_custom";
        PushAgent.getInstance(app).receive(msg);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // builder_id 1: the app's own notification view shows the message
        android.view.View shown = shadowOf(manager).getAllNotifications().get(0).contentView.apply(app, null);
        // Applying the RemoteViews inflates a real view, which is what lets the title and text be
        // read back and compared with the message.
        assertEquals("新订单", ((android.widget.TextView) shown.findViewById(com.zenbezo.manager.R.id.notification_title)).getText().toString());
        assertEquals("顾客预约了到店服务", ((android.widget.TextView) shown.findViewById(com.zenbezo.manager.R.id.notification_text)).getText().toString());
        assertEquals(1, events.size());
        // The push must also flag the app for a refresh, in addition to posting the event.
        assertTrue(App.getInstance().isNeedRefresh());

        PushAgent.getInstance(app).click(msg);
        String opened = shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName();
        // Either entry screen is accepted, because the test does not fix which one the click
        // starts.
        assertTrue(opened.equals(MainActivity.class.getName()) || opened.equals(WelcomeActivity.class.getName()));
    }
}
