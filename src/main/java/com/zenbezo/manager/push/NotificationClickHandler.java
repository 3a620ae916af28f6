/*
 * Handles taps on push notifications. Each callback logs its name at warning level, and all except
 * dealWithCustomAction then defer to the superclass. A custom action opens MainActivity when the
 * app's process is in the foreground and WelcomeActivity otherwise.
 */
package com.zenbezo.manager.push;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.WelcomeActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

public class NotificationClickHandler extends UmengNotificationClickHandler {
	/**
	 * The full class name is used as the log tag.
	 */
	private static final String TAG = NotificationClickHandler.class.getName();

	@Override
	public void dismissNotification(Context context, UMessage msg) {
		Log.w(TAG, "dismissNotification");
		super.dismissNotification(context, msg);
	}

	@Override
	public void launchApp(Context context, UMessage msg) {
		Log.w(TAG, "launchApp");
		super.launchApp(context, msg);
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		Log.w(TAG, "openActivity");
		super.openActivity(context, msg);
	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		Log.w(TAG, "openUrl");
		super.openUrl(context, msg);
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		Log.w(TAG, "dealWithCustomAction");

		// The message content is not used here; only the foreground check picks the screen.
		if (isAppInForeground(context)){
			ActivityUtils.startActivity(context, MainActivity.class);
		}else{
			ActivityUtils.startActivity(context, WelcomeActivity.class);
		}
	}

	@Override
	public void autoUpdate(Context context, UMessage msg) {
		Log.w(TAG, "autoUpdate");
		super.autoUpdate(context, msg);
	}

	/**
	 * 判断应用是否在前台
	 */
	public static boolean isAppInForeground(Context context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		// A null process list counts as not in the foreground.
		if(infos != null){
			for (ActivityManager.RunningAppProcessInfo info : infos) {
				if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// Only the process named exactly after the package counts, so a foreground
					// secondary process such as pkg:remote does not.
					if(context.getPackageName().equals(info.processName)){
						return true;
					}
				}
			}
		}
		return false;
	}
}
