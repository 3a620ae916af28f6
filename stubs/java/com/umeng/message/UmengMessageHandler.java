package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

/**
 * Small local stand-in for the Umeng push SDK's UmengMessageHandler: how an arriving push message
 * is handled. No message arrives in the stand-in; the defaults build a plain notification with
 * the app's icon.
 */
public class UmengMessageHandler {

    /** A custom (non-notification) message; ignored by default. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The default notification: the message's title, text and ticker with the app's icon. */
    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true)
                .getNotification();
    }

    /** The app's icon as a bitmap, or null if it cannot be decoded. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int iconId = getSmallIconId(context, msg);
        return iconId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), iconId);
    }

    /** The app's icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
