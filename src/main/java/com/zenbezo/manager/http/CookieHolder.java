/*
 * Holds one static cookie list for the whole process; HttpManager.getCookieString fills it and
 * HttpManager's static setup reads it.
 */
package com.zenbezo.manager.http;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

public class CookieHolder {

    private static List<Cookie> cookies;


    public static List<Cookie> getCookies() {
        // Never returns null; an unset holder yields a new empty list.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }

    public static void setCookies(List<Cookie> cookies) {
        CookieHolder.cookies = cookies;
    }
}
