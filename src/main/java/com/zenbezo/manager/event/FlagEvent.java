package com.zenbezo.manager.event;

/**
 * Posted on RxBus when the home page's toolbar changes style: true when it turns opaque with dark
 * icons, false when it goes back to white.
 */
public class FlagEvent {

    public final boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
