package com.zenbezo.manager.model;

/**
 * Payload of the WeChat pay order call, handed as it is to BasePayHelper.payWithWechat. No code
 * of the app reads a member of it, so the class has no members.
 */
public class WxpayModel {
}
