/*
 * Builds the notification for each incoming push message. Before choosing a layout, it posts a
 * PushMessageEvent on RxBus and tells App that a message arrived. builder_id 1 then gets a custom
 * RemoteViews layout that opens MainActivity, and any other id uses the superclass notification.
 * Custom messages are only logged and tracked as clicked.
 */
package com.zenbezo.manager.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.event.RxBus;
import com.zenbezo.manager.event.PushMessageEvent;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PushMessageHandler extends UmengMessageHandler {
    private static final String TAG = "CustomMessageHandler";

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        LogLevelUtils.debug(TAG, "dealWithCustomMessage-custom-->" + msg.custom);
        LogLevelUtils.debug(TAG, "dealWithCustomMessage-extra-->" + msg.extra.toString());
        // Records a click for the message through the push library's tracker.
        UTrack.getInstance(context).trackMsgClick(msg);
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification mNotification = null;
        LogLevelUtils.debug(TAG, "getNotification msg.builder_id -->" + msg.builder_id);
        // These two side effects run for every notification, whatever its builder_id.
        RxBus.getInstance().post(new PushMessageEvent());

        App.getInstance().onPushMessageReceived();
        switch (msg.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context
                        .getPackageName(), R.layout.notification_view);

                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // Icons come from the inherited getLargeIcon and getSmallIconId; the small icon is
                // used both in the layout and for the status bar.
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));

                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                Intent buttonIntent = new Intent(context, MainActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
                // PendingIntent. The intent carries no extras, so each tap just opens
                // MainActivity.
                PendingIntent intent_paly = PendingIntent.getActivity(context, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setContentIntent(intent_paly)
                        .setAutoCancel(true);
                mNotification = builder.getNotification();
                break;
            default:
                //默认为0，若填写的builder_id并不存在，也使用默认。
                mNotification = super.getNotification(context, msg);
                break;
        }
        return mNotification;
    }
}
