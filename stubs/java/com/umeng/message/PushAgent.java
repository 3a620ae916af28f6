package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Small local stand-in for the Umeng push SDK's PushAgent. There is no push service here:
 * registering gives the device a token of its own, kept across starts; a message that the push
 * channel delivers (receive) goes through the app's message handler, and a tap on it (click)
 * through the app's click handler, as the SDK does with what its servers send.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Called as each screen starts; there are no statistics to record. */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Registers the device: its token is made once and kept. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }

    /** A message from the push channel: a custom message goes to the handler, any other is notified. */
    public void receive(UMessage msg) {
        if (msg.custom != null && msg.title == null) {
            messageHandler.dealWithCustomMessage(context, msg);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++notificationId, messageHandler.getNotification(context, msg));
    }

    /** A tap on a message's notification: its after_open decides what opens. */
    public void click(UMessage msg) {
        if ("go_custom".equals(msg.after_open)) {
            clickHandler.dealWithCustomAction(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            clickHandler.openActivity(context, msg);
        } else if ("go_url".equals(msg.after_open)) {
            clickHandler.openUrl(context, msg);
        } else {
            clickHandler.launchApp(context, msg);
        }
    }
}
