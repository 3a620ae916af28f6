package com.zenbezo.manager.utils;

import android.app.Activity;

import com.zenbezo.manager.model.WxpayModel;

/**
 * Hands a payment order from the server to the payment client and reports the outcome to
 * onPayResult. This build ships no Alipay or WeChat payment client, so no payment can be made
 * here: the user is told so and the result is always unpaid (false).
 */
public abstract class BasePayHelper {

    protected final Activity activity;

    public BasePayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param payStatus true only for a completed payment
     */
    public abstract void onPayResult(boolean payStatus);

    /**
     * @param orderString the signed order the alipay call returned
     */
    public void payWithAlipay(String orderString) {
        unpaid();
    }

    public void payWithWechat(WxpayModel model) {
        unpaid();
    }

    private void unpaid() {
        ToastUtils.show("支付未完成");
        onPayResult(false);
    }
}
