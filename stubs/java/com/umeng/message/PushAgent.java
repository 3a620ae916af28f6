package com.umeng.message;

import android.content.Context;

/**
 * Small local stand-in for the Umeng push SDK's PushAgent. There is no push service here: nothing
 * is ever received from outside, and the calls only let the app run.
 */
public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Called as each screen starts; there are no statistics to record. */
    public void onAppStart() {
    }
}
