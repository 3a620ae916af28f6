package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for the store: its data (read and save), the list of extra
 * services it can offer, and its certification.
 */
class StoreApi {

    /** Qualification states, as the home page reads them. */
    static final int UNCERTIFIED = 0;
    static final int UNDER_REVIEW = 1;
    static final int CERTIFIED = 2;

    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[0-9Xx]");

    /** The store's own fields that a save may change (text values). */
    private static final String[] STORE_TEXT = {"storeName", "description", "storeAddress", "storeTel",
            "houseNumber", "provinceName", "cityName", "areaName"};
    /** The extension's fields that a save may change. */
    private static final String[] EXTEND_TEXT = {"storeArea", "storeDoorPhoto", "storeCashierPhoto",
            "storeInPhoto", "storeHonorPhoto", "otherService"};
    /** The certification fields of the extension. */
    private static final String[] AUTH_PHOTOS = {"businessLicense", "idcardPositivePhoto",
            "idcardNegativePhoto", "hygienicLicense"};

    /**
     * POST api/store/info and api/store/data {storeId, memberId}: {store, storeExtend} of the store.
     * The member must belong to the store.
     */
    Object storeInfo(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.required(body, "storeId"), "店铺不存在");
        Integer memberId = Req.integer(body, "memberId");
        if (memberId != null) {
            JsonObject account = data.find("accounts", "memberId", memberId);
            if (account == null || !Req.text(account, "storeId").equals(Req.text(store, "id"))) {
                throw new ApiError(ApiError.FORBIDDEN, "无权查看该店铺");
            }
        }
        return storeData(store);
    }

    /**
     * GET api/store/serviceTypes: the extra services a store can offer, a plain list of
     * {name, value: "chosen image URL|unchosen image URL"}.
     */
    Object serviceTypes(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Backend.data().table("serviceTypes")) {
            JsonObject type = e.getAsJsonObject();
            String[] images = Req.text(type, "value").split("\\|");
            JsonObject item = new JsonObject();
            item.addProperty("name", Req.str(type, "name"));
            item.addProperty("value", absolute(req, images[0]) + "|" + absolute(req, images.length > 1 ? images[1] : images[0]));
            list.add(item);
        }
        return list;
    }

    /**
     * PUT api/store/save {store: {id, storeName, description, productId, storeAddress, storeTel,
     * houseNumber, beauticianTotal, [storeLatitude, storeLongitude, provinceName, cityName,
     * areaName]}, storeExtend: {id, storeArea, [storeDoorPhoto, storeCashierPhoto, storeInPhoto],
     * storeHonorPhoto, [otherService]}}: changes the given fields; answers {store, storeExtend}.
     */
    Object save(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject in = Req.object(body, "store");
        JsonObject inExtend = Req.object(body, "storeExtend");
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.required(in, "id"), "店铺不存在");
        JsonObject extend = extendOf(store);
        Integer extendId = Req.integer(inExtend, "id");
        if (extendId != null && !Req.text(extend, "id").equals(String.valueOf(extendId))) {
            throw new ApiError(ApiError.BAD_REQUEST, "店铺扩展信息不匹配");
        }
        if (Req.text(in, "storeName").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入店铺名称");
        }
        Integer beauticianTotal = number(in, "beauticianTotal", "员工人数格式错误");
        Integer productId = number(in, "productId", null);
        if (!Req.text(inExtend, "storeArea").isEmpty()) {
            number(inExtend, "storeArea", "店铺面积格式错误");
        }
        if (!Req.text(inExtend, "otherService").isEmpty() && !isJsonArray(Req.text(inExtend, "otherService"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "店铺服务格式错误");
        }
        for (String key : STORE_TEXT) {
            if (in.has(key) && !in.get(key).isJsonNull()) {
                store.addProperty(key, Req.text(in, key));
            }
        }
        for (String key : new String[]{"storeLatitude", "storeLongitude"}) {
            if (in.has(key) && !in.get(key).isJsonNull()) {
                store.add(key, in.get(key));
            }
        }
        if (beauticianTotal != null) {
            store.addProperty("beauticianTotal", beauticianTotal);
        }
        if (productId != null) {
            store.addProperty("productId", productId);
        }
        for (String key : EXTEND_TEXT) {
            if (inExtend.has(key) && !inExtend.get(key).isJsonNull()) {
                extend.addProperty(key, Req.text(inExtend, key));
            }
        }
        return storeData(store);
    }

    /**
     * PUT api/store/auth {store: {id, isEnabled}, storeExtend: {id, legalPersonName,
     * legalPersonIdcard, businessLicenseNumber, [businessLicense, idcardPositivePhoto,
     * idcardNegativePhoto, hygienicLicense]}}: files the certification; the store goes under
     * review (qualificationStatus 1). Answers {store, storeExtend}.
     */
    Object auth(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject in = Req.object(body, "store");
        JsonObject inExtend = Req.object(body, "storeExtend");
        JsonObject store = Backend.data().get("stores", Req.required(in, "id"), "店铺不存在");
        int status = Req.integer(store, "qualificationStatus");
        if (status == UNDER_REVIEW) {
            throw new ApiError(ApiError.BAD_REQUEST, "资质认证审核中，请勿重复提交");
        }
        if (status == CERTIFIED) {
            throw new ApiError(ApiError.BAD_REQUEST, "店铺已通过资质认证");
        }
        String name = Req.text(inExtend, "legalPersonName");
        String idCard = Req.text(inExtend, "legalPersonIdcard");
        String license = Req.text(inExtend, "businessLicenseNumber");
        if (name.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入法人姓名");
        }
        if (!ID_CARD.matcher(idCard).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的法人身份证号");
        }
        if (license.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入营业执照注册号");
        }
        JsonObject extend = extendOf(store);
        extend.addProperty("legalPersonName", name);
        extend.addProperty("legalPersonIdcard", idCard.toUpperCase());
        extend.addProperty("businessLicenseNumber", license);
        for (String key : AUTH_PHOTOS) {
            if (!Req.text(inExtend, key).isEmpty()) {
                extend.addProperty(key, Req.text(inExtend, key));
            }
        }
        if (in.has("isEnabled") && in.get("isEnabled").isJsonPrimitive()) {
            store.addProperty("isEnabled", in.get("isEnabled").getAsBoolean());
        }
        store.addProperty("qualificationStatus", UNDER_REVIEW);
        store.addProperty("qualificationReason", "");
        return storeData(store);
    }

    /** {store, storeExtend} as StoreDataModel reads it. */
    static JsonObject storeData(JsonObject store) throws ApiError {
        JsonObject out = new JsonObject();
        out.add("store", store.deepCopy());
        out.add("storeExtend", extendOf(store).deepCopy());
        return out;
    }

    static JsonObject extendOf(JsonObject store) throws ApiError {
        JsonObject extend = Backend.data().find("storeExtends", "storeId", Req.str(store, "id"));
        if (extend == null) {
            throw new ApiError(ApiError.NOT_FOUND, "店铺扩展信息不存在");
        }
        return extend;
    }

    /** A whole number sent as number or text; null when empty or (without a message) not a number. */
    private static Integer number(JsonObject o, String key, String badMessage) throws ApiError {
        try {
            return Req.integer(o, key);
        } catch (ApiError e) {
            if (badMessage == null) {
                return null;
            }
            throw new ApiError(ApiError.BAD_REQUEST, badMessage);
        }
    }

    private static boolean isJsonArray(String text) {
        try {
            return new JsonParser().parse(text).isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String absolute(Req req, String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : req.base + url;
    }
}
