/*
 * Shows a system notification for an incoming chat message unless the sender's conversation is the
 * one HxMainApp marks as on screen. One notifier object is shared, made on first use. onNewMsg
 * reads the sender, checks the on-screen user, makes sure the channel exists, then builds and
 * posts the notification. Its title comes from EaseUserUtils and its text from
 * HxMainApp.getLastMessage.
 */
package any.com.chatlibrary.notifier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import any.com.chatlibrary.hxapp.HxMainApp;
import any.com.chatlibrary.utils.EaseUserUtils;

import com.hyphenate.chat.EMMessage;

/**
 * Shows a system notification for a chat message that arrives while its conversation is not on
 * screen: the sender's nickname and the message's one-line text, one notification per sender.
 * Tapping it opens the app.
 */
public class HxNotifier {
    private static final String CHANNEL_ID = "chat_message";
    private static HxNotifier instance;

    private final Context context;
    private final NotificationManager manager;

    private HxNotifier(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The notifier is built on the first call only, keeping that caller's application context;
     * contexts passed later are ignored. The method is synchronized so two threads cannot build
     * two notifiers.
     */
    public static synchronized HxNotifier getHxNotifier(Context context) {
        if (instance == null) {
            instance = new HxNotifier(context);
        }
        return instance;
    }

    public void onNewMsg(EMMessage message) {
        if (message == null || manager == null) {
            return;
        }
        String from = message.getFrom();
        // A null sender never matches the on-screen user, so it still gets a notification.
        if (from != null && from.equals(HxMainApp.getInstance().getToChatName())) {
            return;
        }
        // Channels exist from API 26 on. Creating a channel that already exists with the same
        // values does nothing, so calling this for each message is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // icon is 0 when the app declares none; the system chat icon is used then.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(EaseUserUtils.getNickName(from))
                .setContentText(HxMainApp.getInstance().getLastMessage(message))
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        // When the package has no launch activity this is null and the notification has no tap
        // action. With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, which is updated in place.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        // The id is the sender's hashCode, so a newer message from the same sender replaces the
        // older notification; a null sender uses id 0.
        manager.notify(from == null ? 0 : from.hashCode(), builder.build());
    }
}
