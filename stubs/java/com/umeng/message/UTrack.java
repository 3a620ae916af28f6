package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Small local stand-in for the Umeng push SDK's UTrack. There is no push service to report
 * message clicks to, so tracking does nothing.
 */
public class UTrack {
    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
    }
}
