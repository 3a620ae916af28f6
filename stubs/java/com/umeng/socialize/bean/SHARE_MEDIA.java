package com.umeng.socialize.bean;

/**
 * Small local stand-in for the Umeng share SDK's SHARE_MEDIA: the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    /** A WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
