package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for stock purchase: the goods and their categories, the
 * store's own stock and its consumption, the region tree, the member's delivery addresses, stock
 * orders (postage, submit, list, cancel, confirm receipt, logistics) and the payment order of a
 * stock order. A submitted order takes its goods from the stock on sale; cancelling gives them
 * back, confirming receipt adds them to the store's own stock.
 */
class StockApi {

    /** Order states, as StockOrderAdapter shows them: 0 unpaid, 1 to ship, 2 shipped, 3 received. */
    static final int UNPAID = 0;
    static final int SHIPPED = 2;
    static final int RECEIVED = 3;
    /** Postage of an order under FREE_POSTAGE_FROM, in cents. */
    static final int POSTAGE = 1000;
    static final int FREE_POSTAGE_FROM = 50000;

    private static final Pattern MOBILE = Pattern.compile("1[34578]\\d{9}");

    // ---- goods ----

    /** POST api/stock/categories?pageNo&pageSize {isEnabled, pid}: the categories, paged. */
    Object categories(Req req) throws ApiError {
        JsonObject body = req.json();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Backend.data().filter("stockCategories", "pid", Req.integer(body, "pid"))) {
            if (!body.has("isEnabled") || Req.text(c, "isEnabled").equals(Req.text(body, "isEnabled"))) {
                out.add(c);
            }
        }
        return Data.page(out, req);
    }

    /** POST api/stock/list?pageNo&pageSize {categoryId}: the goods of a category, paged. */
    Object goods(Req req) throws ApiError {
        int categoryId = Req.required(req.json(), "categoryId");
        return Data.page(Backend.data().filter("stockGoods", "categoryId", categoryId), req);
    }

    /** GET api/stock/detail/{id}: one good. */
    Object good(Req req) throws ApiError {
        return Backend.data().get("stockGoods", req.tail(0), "商品不存在");
    }

    /**
     * POST api/stock/mine/{beauticianId}?pageNo&pageSize {}: the stock of the beautician's store,
     * each {id (the good), coverImg, physicalName, inventoryTotal, inventoryOrderReservation,
     * inventoryConsumable (total less reserved)}.
     */
    Object myStock(Req req) throws ApiError {
        int storeId = storeOf(req.tail(0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Backend.data().filter("myStock", "storeId", storeId)) {
            JsonObject good = Backend.data().get("stockGoods", Req.str(s, "productId"), "商品不存在");
            int total = Req.required(s, "inventoryTotal");
            int reserved = Req.required(s, "inventoryOrderReservation");
            JsonObject o = new JsonObject();
            o.add("id", good.get("id"));
            o.add("coverImg", good.get("coverImg"));
            o.add("physicalName", good.get("physicalName"));
            o.addProperty("inventoryTotal", total);
            o.addProperty("inventoryOrderReservation", reserved);
            o.addProperty("inventoryConsumable", total - reserved);
            out.add(o);
        }
        return Data.page(out, req);
    }

    /** GET api/stock/consume?pageNo&pageSize&storeId&productId: what orders used of a good, paged. */
    Object consume(Req req) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Backend.data().filter("stockConsumes", "storeId", req.intParam("storeId", 0))) {
            if (Req.text(c, "productId").equals(String.valueOf(req.intParam("productId", 0)))) {
                out.add(c);
            }
        }
        return Data.page(out, req);
    }

    /** GET api/region/cities: the province, city and district tree. */
    Object cities(Req req) {
        return Backend.data().table("regions");
    }

    // ---- addresses ----

    /** POST api/address/list {memberId, isEnabled, identification}: the member's addresses. */
    Object addresses(Req req) throws ApiError {
        JsonObject body = req.json();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Backend.data().filter("addresses", "memberId", Req.required(body, "memberId"))) {
            if (Req.text(a, "isEnabled").equals("1")
                    && Req.text(a, "identification").equals(String.valueOf(Req.integer(body, "identification")))) {
                out.add(a);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", Backend.GSON.toJsonTree(out));
        return page;
    }

    /**
     * POST api/address/add {regson, cityId, isEnabled, memberId, phone, receiver, address,
     * identification, doorNumber, isDefault}: a new address; a default one takes the mark from the
     * others.
     */
    Object addAddress(Req req) throws ApiError {
        JsonObject body = req.json();
        int memberId = Req.required(body, "memberId");
        JsonObject a = new JsonObject();
        a.addProperty("id", Backend.data().nextId("addresses"));
        a.addProperty("memberId", memberId);
        a.addProperty("isEnabled", 1);
        a.addProperty("identification", Req.required(body, "identification"));
        a.addProperty("isDefault", 0);
        fillAddress(a, body);
        Backend.data().table("addresses").add(a);
        if (Integer.valueOf(1).equals(Req.integer(body, "isDefault"))) {
            markDefault(memberId, a);
        }
        return null;
    }

    /** PUT api/address/edit {id, the fields of add}: changes the address; its default mark stays. */
    Object editAddress(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject a = ownAddress(Req.required(body, "id"), Req.required(body, "memberId"));
        fillAddress(a, body);
        return null;
    }

    /** DELETE api/address/delete/{id}: removes the address. */
    Object deleteAddress(Req req) throws ApiError {
        JsonObject a = Backend.data().get("addresses", req.tail(0), "地址不存在");
        Backend.data().table("addresses").remove(a);
        return null;
    }

    /** PUT api/address/setDefault {id, memberId, isDefault}: makes the address the default one. */
    Object setDefaultAddress(Req req) throws ApiError {
        JsonObject body = req.json();
        int memberId = Req.required(body, "memberId");
        markDefault(memberId, ownAddress(Req.required(body, "id"), memberId));
        return null;
    }

    private static JsonObject ownAddress(int id, int memberId) throws ApiError {
        JsonObject a = Backend.data().get("addresses", id, "地址不存在");
        if (Req.required(a, "memberId") != memberId) {
            throw new ApiError(ApiError.FORBIDDEN, "无权修改该地址");
        }
        return a;
    }

    private static void fillAddress(JsonObject a, JsonObject body) throws ApiError {
        if (Req.text(body, "receiver").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入您的姓名");
        }
        if (!MOBILE.matcher(Req.text(body, "phone")).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号码");
        }
        if (Req.text(body, "address").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入详细地址");
        }
        Integer cityId = Req.integer(body, "cityId");
        if (cityId == null || cityId == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择您所在的城市");
        }
        a.addProperty("receiver", Req.text(body, "receiver"));
        a.addProperty("phone", Req.text(body, "phone"));
        a.addProperty("cityId", cityId);
        a.addProperty("regson", Req.text(body, "regson"));
        a.addProperty("address", Req.text(body, "address"));
        a.addProperty("doorNumber", Req.text(body, "doorNumber"));
    }

    private static void markDefault(int memberId, JsonObject chosen) {
        for (JsonObject a : Backend.data().filter("addresses", "memberId", memberId)) {
            a.addProperty("isDefault", a == chosen ? 1 : 0);
        }
    }

    // ---- stock orders ----

    /** POST api/stockOrder/postage {cityId, inventoryList: [{productPhysicalId, physicalNumber}]}: cents. */
    Object postage(Req req) throws ApiError {
        JsonObject body = req.json();
        Integer cityId = Req.integer(body, "cityId");
        if (cityId == null || cityId == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择收货地址");
        }
        return postageFor(goodsTotal(items(body, "inventoryList")));
    }

    /**
     * POST api/stockOrder/submit {address, beauticianId, beauticianPhone, consignee,
     * consigneePhone, physicalInventoryList: [{productPhysicalId, physicalNumber}], postage,
     * remark}: a new unpaid order; its goods leave the stock on sale. Answers {goodsOrderId,
     * goodsOrderNo}.
     */
    Object submit(Req req) throws ApiError {
        JsonObject body = req.json();
        if (Req.text(body, "address").isEmpty() || Req.text(body, "consignee").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择收货地址");
        }
        int beauticianId = Req.required(body, "beauticianId");
        storeOf(String.valueOf(beauticianId));
        List<JsonObject> items = items(body, "physicalInventoryList");
        Data data = Backend.data();
        int id = 1;
        for (JsonElement e : data.table("stockOrders")) {
            id = Math.max(id, Req.required(e.getAsJsonObject().getAsJsonObject("orderGoodsBase"), "id") + 1);
        }
        String orderNo = "SO" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%04d", id);
        JsonArray goodsInfo = new JsonArray();
        int nums = 0;
        for (JsonObject item : items) {
            JsonObject good = data.get("stockGoods", Req.str(item, "productPhysicalId"), "商品不存在");
            int n = Req.required(item, "physicalNumber");
            good.addProperty("inventoryConsumable", Req.required(good, "inventoryConsumable") - n);
            JsonObject g = new JsonObject();
            g.addProperty("id", goodsInfo.size() + 1);
            g.addProperty("orderGoodsBaseId", id);
            g.add("productPhysicalId", good.get("id"));
            g.add("physicalName", good.get("physicalName"));
            g.add("coverImg", good.get("coverImg"));
            g.add("physicalImg", good.get("physicalImg"));
            g.add("salePrice", good.get("salePrice"));
            g.addProperty("nums", n);
            g.addProperty("isEnabled", true);
            goodsInfo.add(g);
            nums += n;
        }
        int goodsTotal = goodsTotal(items);
        int postage = postageFor(goodsTotal);
        JsonObject base = new JsonObject();
        base.addProperty("id", id);
        base.addProperty("orderNo", orderNo);
        base.addProperty("status", UNPAID);
        base.addProperty("isEnabled", true);
        base.addProperty("beauticianId", beauticianId);
        base.addProperty("beauticianPhone", Req.text(body, "beauticianPhone"));
        base.addProperty("address", Req.text(body, "address"));
        base.addProperty("addressReveiver", Req.text(body, "consignee"));
        base.addProperty("addressPhone", Req.text(body, "consigneePhone"));
        base.addProperty("remark", Req.text(body, "remark"));
        base.addProperty("nums", nums);
        base.addProperty("postage", postage);
        base.addProperty("amountTotal", goodsTotal + postage);
        base.addProperty("amountPay", goodsTotal + postage);
        base.addProperty("addTime", now());
        JsonObject order = new JsonObject();
        order.add("orderGoodsBase", base);
        order.add("goodsInfoList", goodsInfo);
        data.table("stockOrders").add(order);
        JsonObject out = new JsonObject();
        out.addProperty("goodsOrderId", id);
        out.addProperty("goodsOrderNo", orderNo);
        return out;
    }

    /**
     * POST api/stockOrder/list?pageNo&pageSize {beauticianId, beauticianPhone, [status]} or
     * {orderNo}: the open (not cancelled) orders, newest first, paged.
     */
    Object orders(Req req) throws ApiError {
        JsonObject body = req.json();
        String orderNo = Req.str(body, "orderNo");
        Integer beauticianId = Req.integer(body, "beauticianId");
        Integer status = Req.integer(body, "status");
        if (orderNo == null && beauticianId == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数beauticianId");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Backend.data().table("stockOrders")) {
            JsonObject base = e.getAsJsonObject().getAsJsonObject("orderGoodsBase");
            if (base.get("isEnabled").getAsBoolean()
                    && (orderNo == null || orderNo.equals(Req.str(base, "orderNo")))
                    && (beauticianId == null || beauticianId.equals(Req.integer(base, "beauticianId")))
                    && (status == null || status.equals(Req.integer(base, "status")))) {
                out.add(e.getAsJsonObject());
            }
        }
        Collections.reverse(out);
        return Data.page(out, req);
    }

    /** GET api/stockOrder/cancel/{id}: closes an unpaid order; its goods go back on sale. */
    Object cancel(Req req) throws ApiError {
        JsonObject order = order(req.tail(0));
        JsonObject base = order.getAsJsonObject("orderGoodsBase");
        if (Req.required(base, "status") != UNPAID) {
            throw new ApiError(ApiError.BAD_REQUEST, "只能取消待付款的订单");
        }
        base.addProperty("isEnabled", false);
        for (JsonElement e : order.getAsJsonArray("goodsInfoList")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject good = Backend.data().get("stockGoods", Req.str(g, "productPhysicalId"), "商品不存在");
            good.addProperty("inventoryConsumable", Req.required(good, "inventoryConsumable") + Req.required(g, "nums"));
        }
        return null;
    }

    /** GET api/stockOrder/confirmReceipt/{id}: a shipped order is received; its goods join the store's stock. */
    Object confirmReceipt(Req req) throws ApiError {
        JsonObject order = order(req.tail(0));
        JsonObject base = order.getAsJsonObject("orderGoodsBase");
        if (Req.required(base, "status") != SHIPPED) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单未发货，不能确认收货");
        }
        base.addProperty("status", RECEIVED);
        base.addProperty("receiveTime", now());
        int storeId = storeOf(Req.str(base, "beauticianId"));
        for (JsonElement e : order.getAsJsonArray("goodsInfoList")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject stock = null;
            for (JsonObject s : Backend.data().filter("myStock", "storeId", storeId)) {
                if (Req.text(s, "productId").equals(Req.text(g, "productPhysicalId"))) {
                    stock = s;
                }
            }
            if (stock == null) {
                stock = new JsonObject();
                stock.addProperty("storeId", storeId);
                stock.add("productId", g.get("productPhysicalId"));
                stock.addProperty("inventoryTotal", 0);
                stock.addProperty("inventoryOrderReservation", 0);
                Backend.data().table("myStock").add(stock);
            }
            stock.addProperty("inventoryTotal", Req.required(stock, "inventoryTotal") + Req.required(g, "nums"));
        }
        return null;
    }

    /** POST api/stockOrder/logistics {orderNo}: the tracking of a shipped order, newest first. */
    Object logistics(Req req) throws ApiError {
        JsonObject base = orderByNo(Req.str(req.json(), "orderNo")).getAsJsonObject("orderGoodsBase");
        if (Req.required(base, "status") < SHIPPED) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单尚未发货");
        }
        JsonObject post = new JsonObject();
        post.add("deliveryNo", base.get("deliveryOrderNo"));
        post.add("logisticsName", base.get("expressCompanyName"));
        post.addProperty("state", Req.required(base, "status") == RECEIVED ? 3 : 0);
        JsonArray list = new JsonArray();
        for (JsonObject t : Backend.data().filter("logistics", "deliveryNo", Req.str(base, "deliveryOrderNo"))) {
            JsonObject step = new JsonObject();
            step.add("context", t.get("context"));
            step.add("time", t.get("time"));
            step.add("ftime", t.get("time"));
            list.add(step);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        post.add("linkedList", newestFirst);
        return post;
    }

    /**
     * POST api/pay/alipay and api/pay/wechat {orderNo, payType, tradeType, useType}: the order a
     * payment client would be handed (Alipay: a text, WeChat: an object). Nothing is paid here.
     */
    Object payOrder(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject base = orderByNo(Req.str(body, "orderNo")).getAsJsonObject("orderGoodsBase");
        if (Req.required(base, "status") != UNPAID) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单已支付");
        }
        // A real Alipay app-payment order string is signed and carries the app id and a
        // biz_content block; this one is an unsigned text of just three fields.
        String orderString = "out_trade_no=" + Req.str(base, "orderNo") + "&total_amount=" + Req.str(base, "amountPay")
                + "&pay_type=" + Req.text(body, "payType");
        if (req.path.endsWith("alipay")) {
            return orderString;
        }
        JsonObject wx = new JsonObject();
        // A real WeChat app payment needs a prepay id issued by WeChat, plus appid, partnerid,
        // noncestr, timestamp and sign; here prepayid only holds the unsigned text above, and no
        // other field is set.
        wx.addProperty("prepayid", orderString);
        return wx;
    }

    // ---- helpers ----

    /** The store of a beautician (the staff record). */
    private static int storeOf(String beauticianId) throws ApiError {
        return Req.required(Backend.data().get("staff", beauticianId, "美容师不存在"), "storeId");
    }

    private static JsonObject order(String id) throws ApiError {
        for (JsonElement e : Backend.data().table("stockOrders")) {
            JsonObject base = e.getAsJsonObject().getAsJsonObject("orderGoodsBase");
            if (Req.text(base, "id").equals(id) && base.get("isEnabled").getAsBoolean()) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    /** Whether the payment asked is of a stock order (else it is an activity sign-up's). */
    static boolean isStockOrder(Req req) throws ApiError {
        String orderNo = Req.text(req.json(), "orderNo");
        for (JsonElement e : Backend.data().table("stockOrders")) {
            if (Req.text(e.getAsJsonObject().getAsJsonObject("orderGoodsBase"), "orderNo").equals(orderNo)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject orderByNo(String orderNo) throws ApiError {
        for (JsonElement e : Backend.data().table("stockOrders")) {
            JsonObject base = e.getAsJsonObject().getAsJsonObject("orderGoodsBase");
            if (Req.text(base, "orderNo").equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    /** The items of a list of {productPhysicalId, physicalNumber}; each good must be on sale in that number. */
    private static List<JsonObject> items(JsonObject body, String key) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(key)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject good = Backend.data().get("stockGoods", Req.str(item, "productPhysicalId"), "商品不存在");
                int n = Req.required(item, "physicalNumber");
                if (n < 1) {
                    throw new ApiError(ApiError.BAD_REQUEST, "商品数量错误");
                }
                if (n > Req.required(good, "inventoryConsumable")) {
                    throw new ApiError(ApiError.BAD_REQUEST, Req.str(good, "physicalName") + "库存不足");
                }
                out.add(item);
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择商品");
        }
        return out;
    }

    private static int goodsTotal(List<JsonObject> items) throws ApiError {
        int total = 0;
        for (JsonObject item : items) {
            JsonObject good = Backend.data().get("stockGoods", Req.str(item, "productPhysicalId"), "商品不存在");
            total += Req.required(good, "salePrice") * Req.required(item, "physicalNumber");
        }
        return total;
    }

    private static int postageFor(int goodsTotal) {
        return goodsTotal >= FREE_POSTAGE_FROM ? 0 : POSTAGE;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
