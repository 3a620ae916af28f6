/*
 * Runs a 60-second countdown as a started service and reports it by global broadcasts. Each tick
 * sends ACTION_IN_RUNNING with the remaining whole seconds as the string extra "time", and the end
 * sends ACTION_END_RUNNING and stops the service. The timer lives in a static field shared by all
 * instances, and onDestroy cancels it and clears the field.
 */
package com.zenbezo.manager.ui.login;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

public class RegisterCodeTimerService extends Service {
    private static CountDownTimer countDownTimer;
    public static final String ACTION_IN_RUNNING = "com.zenbezo.manager.IN_RUNNING";
    public static final String ACTION_END_RUNNING = "com.zenbezo.manager.END_RUNNING";

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind, so the service works only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 60,000 ms in steps of 1,000 ms; a tick with 42,700 ms left sends "42" because the
        // integer division truncates.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendActionWithTime(ACTION_IN_RUNNING, millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                sendAction(ACTION_END_RUNNING);
                stopSelf();
            }
        };
        countDownTimer.start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private void sendActionWithTime(String action, String time) {
        Intent intent = new Intent(action);
        intent.putExtra("time", time);
        sendBroadcast(intent);
    }

}
