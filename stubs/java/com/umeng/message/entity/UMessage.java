package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Small local stand-in for the Umeng push SDK's UMessage: one push message, with the fields the
 * app reads.
 */
public class UMessage {
    public String ticker;
    public String title;
    public String text;
    public String custom;
    public int builder_id;
    /** What a tap opens: go_app, go_activity, go_url or go_custom. */
    public String after_open;
    public Map<String, String> extra = new HashMap<>();
}
