/*
 * Receives whether the device token upload succeeded.
 */
package com.zenbezo.manager.push.callback;

public interface PushResultCallback {

    void onPushResult(boolean pushResult);
}
