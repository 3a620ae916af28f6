package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of the backend stand-in for the store's services (products): the list per shelf state,
 * details, putting on and taking off the shelves with the staff who serve it; and the store's staff
 * as the choosers list them, with the customer-service setting.
 *
 * A product's saleStatus is the tab it shows in: 1 on the shelves, 2 off the shelves, 3 under
 * review, 4 refused (auditReason says why). storeBeauticianIds / homeBeauticianIds are the staff
 * serving it at the store / at the customer's door.
 */
class ServiceApi {

    static final int ON_SHELF = 1;
    static final int OFF_SHELF = 2;

    /**
     * POST api/product/list?pageNo&pageSize {listType, storeId}: the store's products whose
     * saleStatus is listType, paged.
     */
    Object productList(Req req) throws ApiError {
        JsonObject body = req.json();
        int storeId = store(body).get("id").getAsInt();
        int listType = Req.required(body, "listType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Backend.data().filter("products", "storeId", storeId)) {
            if (Req.integer(p, "saleStatus") == listType) {
                found.add(p);
            }
        }
        return Data.page(found, req);
    }

    /** POST api/product/detail {point, productId, memberId}: {product} (its supportHome is isSupportHome). */
    Object detail(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject product = product(Req.required(body, "productId")).deepCopy();
        product.add("supportHome", product.get("isSupportHome"));
        JsonObject out = new JsonObject();
        out.add("product", product);
        return out;
    }

    /** POST api/product/takeOffShelves {productId, storeId}: an on-shelf product goes off the shelves. */
    Object takeOffShelves(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject product = ownProduct(body);
        if (Req.integer(product, "saleStatus") != ON_SHELF) {
            throw new ApiError(ApiError.BAD_REQUEST, "该项目未上架");
        }
        product.addProperty("saleStatus", OFF_SHELF);
        return null;
    }

    /**
     * POST api/product/onShelves {homeFee, productId, storeId, [storeBeauticianIdList],
     * [homeBeauticianIdList]}: an off-shelf product goes on the shelves, served by the given staff
     * of the store; each way of service it supports needs its staff.
     */
    Object onShelves(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject product = ownProduct(body);
        if (Req.integer(product, "saleStatus") != OFF_SHELF) {
            throw new ApiError(ApiError.BAD_REQUEST, "该项目不是待上架项目");
        }
        JsonArray storeStaff = staffIds(body, "storeBeauticianIdList", product);
        JsonArray homeStaff = staffIds(body, "homeBeauticianIdList", product);
        boolean toStore = product.get("isSupportStore").getAsBoolean();
        boolean toHome = product.get("isSupportHome").getAsBoolean();
        if ((toStore && !toHome && storeStaff.size() == 0) || (toHome && !toStore && homeStaff.size() == 0)
                || (storeStaff.size() == 0 && homeStaff.size() == 0)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择服务人员");
        }
        Integer homeFee = Req.integer(body, "homeFee");
        if (homeFee != null) {
            if (homeFee < 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "上门费格式错误");
            }
            product.addProperty("homeFee", homeFee);
        }
        product.add("storeBeauticianIds", storeStaff);
        product.add("homeBeauticianIds", homeStaff);
        product.addProperty("saleStatus", ON_SHELF);
        return null;
    }

    /**
     * POST api/staff/list?pageNo&pageSize {storeId, [beauticianType], [productId, serverType]}: the
     * store's staff (of that type when given), paged, each with isService; with a product, choose
     * tells who serves it already (serverType 0 at the store, 1 at the door).
     */
    Object staffList(Req req) throws ApiError {
        JsonObject body = req.json();
        int storeId = store(body).get("id").getAsInt();
        Integer type = Req.integer(body, "beauticianType");
        Integer productId = Req.integer(body, "productId");
        Set<String> serving = new HashSet<>();
        if (productId != null && productId != 0) {
            JsonObject product = product(productId);
            Integer serverType = Req.integer(body, "serverType");
            String key = serverType != null && serverType == 1 ? "homeBeauticianIds" : "storeBeauticianIds";
            for (JsonElement id : product.getAsJsonArray(key)) {
                serving.add(id.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : Backend.data().filter("staff", "storeId", storeId)) {
            if (type == null || type.equals(Req.integer(s, "beauticianType"))) {
                JsonObject row = s.deepCopy();
                row.addProperty("isService", s.has("isService") && s.get("isService").getAsBoolean());
                row.addProperty("choose", serving.contains(Req.str(s, "id")));
                found.add(row);
            }
        }
        return Data.page(found, req);
    }

    /**
     * POST api/customerService/submit {storeId, idLsit: [staff ids]}: these staff of the store
     * answer the customers from now on, the others no longer.
     */
    Object submitCustomerService(Req req) throws ApiError {
        JsonObject body = req.json();
        int storeId = store(body).get("id").getAsInt();
        JsonArray ids = body.has("idLsit") && body.get("idLsit").isJsonArray() ? body.getAsJsonArray("idLsit") : new JsonArray();
        if (ids.size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择客服");
        }
        Set<String> chosen = new HashSet<>();
        for (JsonElement id : ids) {
            JsonObject s = Backend.data().find("staff", "id", id.getAsString());
            if (s == null || Req.integer(s, "storeId") != storeId) {
                throw new ApiError(ApiError.BAD_REQUEST, "员工不存在");
            }
            chosen.add(Req.str(s, "id"));
        }
        for (JsonObject s : Backend.data().filter("staff", "storeId", storeId)) {
            s.addProperty("isService", chosen.contains(Req.str(s, "id")));
        }
        return null;
    }

    static JsonObject store(JsonObject body) throws ApiError {
        return Backend.data().get("stores", Req.required(body, "storeId"), "店铺不存在");
    }

    static JsonObject product(Object id) throws ApiError {
        return Backend.data().get("products", id, "项目不存在");
    }

    /** The body's productId, which must be a product of the body's store. */
    private static JsonObject ownProduct(JsonObject body) throws ApiError {
        JsonObject product = product(Req.required(body, "productId"));
        if (!Req.text(product, "storeId").equals(Req.text(store(body), "id"))) {
            throw new ApiError(ApiError.NOT_FOUND, "项目不存在");
        }
        return product;
    }

    /** The staff ids of a list in the body, each of the product's store. */
    private static JsonArray staffIds(JsonObject body, String key, JsonObject product) throws ApiError {
        JsonArray out = new JsonArray();
        if (!body.has(key) || !body.get(key).isJsonArray()) {
            return out;
        }
        for (JsonElement id : body.getAsJsonArray(key)) {
            JsonObject s = Backend.data().find("staff", "id", id.getAsString());
            if (s == null || !Req.text(s, "storeId").equals(Req.text(product, "storeId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "员工不存在");
            }
            out.add(s.get("id"));
        }
        return out;
    }
}
