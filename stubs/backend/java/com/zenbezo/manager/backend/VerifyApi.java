package com.zenbezo.manager.backend;

import com.google.gson.JsonObject;

/**
 * Endpoints of the backend stand-in for verifying a customer's order at the store, by the code the
 * customer shows (typed in, or scanned from the customer's QR code "...;orderNo:N;verCode:C").
 * A verified order goes from status 2 (to be served) to 3 (in service).
 */
class VerifyApi {

    static final int TO_SERVE = 2;
    static final int IN_SERVICE = 3;

    /** GET api/order/verifyCode (the code typed in): see verify. */
    Object verifyCode(Req req) throws ApiError {
        return verify(req);
    }

    /** GET api/order/verifyOrderCode (the code scanned): see verify. */
    Object verifyOrderCode(Req req) throws ApiError {
        return verify(req);
    }

    /**
     * ?isStoreOwner&mobile&storeId&beauticianId&orderNo&verificationCode: verifies the store's
     * order with its code.
     */
    private Object verify(Req req) throws ApiError {
        Data data = Backend.data();
        JsonObject store = data.get("stores", req.param("storeId"), "店铺不存在");
        JsonObject account = data.find("accounts", "mobile", req.param("mobile"));
        if (account == null || !Req.text(account, "storeId").equals(Req.text(store, "id"))) {
            throw new ApiError(ApiError.FORBIDDEN, "无权核销该店铺的订单");
        }
        String orderNo = req.param("orderNo");
        String code = req.param("verificationCode");
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入验证码");
        }
        JsonObject order = null;
        if (orderNo != null && !orderNo.isEmpty()) {
            order = data.find("orders", "orderNo", orderNo);
            if (order == null || !Req.text(order, "storeId").equals(Req.text(store, "id"))) {
                throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
            }
        } else {
            // without the order number, the code the customer shows finds the store's order
            for (JsonObject o : data.filter("orders", "storeId", Req.str(store, "id"))) {
                if (code.trim().equals(Req.text(o, "verifyCode")) && Req.integer(o, "status") == TO_SERVE) {
                    order = o;
                }
            }
        }
        if (order == null || !code.trim().equals(Req.text(order, "verifyCode"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
        }
        if (Req.integer(order, "status") != TO_SERVE) {
            throw new ApiError(ApiError.BAD_REQUEST, "该订单已核销");
        }
        order.addProperty("status", IN_SERVICE);
        order.addProperty("actualStartTime", System.currentTimeMillis());
        return null;
    }
}
