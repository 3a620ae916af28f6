package com.zenbezo.manager.event;

/**
 * Posted on RxBus when a push notification arrives.
 */
public class PushMessageEvent {
}
