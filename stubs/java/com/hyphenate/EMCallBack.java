package com.hyphenate;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack: the outcome of a login,
 * a send or an attachment download. The local chat service reports on the main looper.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
