package com.umeng.message;

/**
 * Small local stand-in for the Umeng push SDK's IUmengRegisterCallback: the result of registering
 * the device for pushes.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
