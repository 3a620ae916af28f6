package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Endpoints of the backend stand-in for the store's coupons: the list (with each coupon's state
 * computed from today's date), adding one, and the services a coupon can be for.
 */
class CouponApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    /**
     * POST api/coupon/list?pageNo&pageSize {storeId}: the store's coupons, newest first, paged;
     * couponStatus "0" not started, "1" running, "2" ended.
     */
    Object list(Req req) throws ApiError {
        JsonObject body = req.json();
        int storeId = ServiceApi.store(body).get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonObject c : Backend.data().filter("coupons", "storeId", storeId)) {
            JsonObject row = c.deepCopy();
            String status = today.isBefore(day(Req.text(c, "beginTime"))) ? "0"
                    : today.isAfter(day(Req.text(c, "endTime"))) ? "2" : "1";
            row.addProperty("couponStatus", status);
            found.add(row);
        }
        Collections.reverse(found);
        return Data.page(found, req);
    }

    /**
     * POST api/coupon/add {storeCoupons: {couponName, issuedTotal, meetAmount, discountAmount (in
     * cents), supportServiceType ("1" all services, "2" some), beginTime, endTime, perPersonLimit
     * ("0" no limit), expiredRemindSwitch, instructions, storeId, storeName},
     * storeCouponsProductList: [{productId, productName, storeId, storeName}]}: adds the coupon.
     */
    Object add(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject in = Req.object(body, "storeCoupons");
        JsonObject store = ServiceApi.store(in);
        String name = Req.text(in, "couponName");
        if (name.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请填写优惠券名称");
        }
        Integer total = Req.integer(in, "issuedTotal");
        if (total == null || total <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "发放总量不能为0");
        }
        Integer meet = Req.integer(in, "meetAmount");
        Integer discount = Req.integer(in, "discountAmount");
        if (meet == null || meet < 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请填写满多少减");
        }
        if (discount == null || discount <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "优惠金额不能为0");
        }
        if (discount > meet) {
            throw new ApiError(ApiError.BAD_REQUEST, "优惠金额不能大于满减金额");
        }
        String serviceType = Req.text(in, "supportServiceType");
        JsonArray productIds = new JsonArray();
        if (body.has("storeCouponsProductList") && body.get("storeCouponsProductList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("storeCouponsProductList")) {
                JsonObject p = ServiceApi.product(Req.str(e.getAsJsonObject(), "productId"));
                if (!Req.text(p, "storeId").equals(Req.text(store, "id"))) {
                    throw new ApiError(ApiError.NOT_FOUND, "项目不存在");
                }
                productIds.add(p.get("id"));
            }
        }
        if (!"1".equals(serviceType) && !"2".equals(serviceType)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请填写支持服务");
        }
        if ("2".equals(serviceType) && productIds.size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择支持的服务");
        }
        LocalDate begin = day(Req.text(in, "beginTime"));
        LocalDate end = day(Req.text(in, "endTime"));
        if (end.isBefore(begin)) {
            throw new ApiError(ApiError.BAD_REQUEST, "结束时间不能早于生效时间");
        }
        Integer limit = Req.integer(in, "perPersonLimit");
        if (limit == null || limit < 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择每人限领");
        }
        String instructions = Req.text(in, "instructions");
        if (instructions.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入使用说明");
        }
        Data data = Backend.data();
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", data.nextId("coupons"));
        coupon.add("storeId", store.get("id"));
        coupon.addProperty("storeName", Req.str(store, "storeName"));
        coupon.addProperty("couponName", name);
        coupon.addProperty("issuedTotal", total);
        coupon.addProperty("meetAmount", meet);
        coupon.addProperty("discountAmount", discount);
        coupon.addProperty("supportServiceType", serviceType);
        coupon.addProperty("beginTime", begin.toString());
        coupon.addProperty("endTime", end.toString());
        coupon.addProperty("perPersonLimit", String.valueOf(limit));
        coupon.addProperty("expiredRemindSwitch", in.has("expiredRemindSwitch") && in.get("expiredRemindSwitch").getAsBoolean());
        coupon.addProperty("instructions", instructions);
        coupon.add("productIds", productIds);
        data.table("coupons").add(coupon);
        return null;
    }

    /**
     * POST api/coupon/services {serverName, brandId, storeId}: the store's on-shelf services whose
     * name holds serverName, split into the brand's ones {id, serverName} and the store's own
     * {id, serverName, salePrice, categoryName}.
     */
    Object services(Req req) throws ApiError {
        JsonObject body = req.json();
        int storeId = ServiceApi.store(body).get("id").getAsInt();
        String search = Req.text(body, "serverName");
        Integer brandId = Req.integer(body, "brandId");
        JsonArray brand = new JsonArray();
        JsonArray self = new JsonArray();
        for (JsonObject p : Backend.data().filter("products", "storeId", storeId)) {
            if (Req.integer(p, "saleStatus") != ServiceApi.ON_SHELF || !Req.text(p, "serverName").contains(search)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", p.get("id"));
            row.add("serverName", p.get("serverName"));
            if (Req.integer(p, "productType") == 2) {
                if (brandId != null && brandId.equals(Req.integer(p, "brandId"))) {
                    brand.add(row);
                }
            } else {
                row.add("salePrice", p.get("salePrice"));
                row.add("categoryName", p.get("categoryName"));
                self.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("productByStoreCouponsForBrandResultVoList", brand);
        out.add("productByStoreCouponsForSelfResultVoList", self);
        return out;
    }

    private static LocalDate day(String text) throws ApiError {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "日期格式错误");
        }
    }
}
