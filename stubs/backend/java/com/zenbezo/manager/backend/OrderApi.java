package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of the backend stand-in for the customers' orders: the order lists and details, the
 * customer's chat account, changing the beautician, refunds (detail, agree, refuse, the
 * negotiation history page) and the reviews with their replies. Kept in the tables orders,
 * refunds, comments and members; amounts are in cents, times in epoch milliseconds.
 */
class OrderApi {

    /** returnStatus of an order: no refund, refund pending, refunded, refund refused. */
    static final int NO_REFUND = 0;
    static final int REFUND_PENDING = 1;
    static final int REFUNDED = 2;
    static final int REFUND_REFUSED = 3;

    /** beauticianReplyCommentStatus: the review waits for the store's reply, or has it. */
    static final int REPLY_WAITING = 1;
    static final int REPLIED = 2;

    /** The fields of an order that a list row (OrderModel.ListBean) reads. */
    private static final String[] ROW_FIELDS = {"id", "orderNo", "status", "type", "returnStatus", "enabled",
            "memberNickName", "memberPhone", "customerName", "customerPhone", "productImg", "productName",
            "amountTotal", "amountPay", "freight", "serverStartTime", "serverEndTime", "beauticianCommentId",
            "beauticianReplyCommentStatus"};
    /** The fields of an order that the detail's orderBase reads. */
    private static final String[] BASE_FIELDS = {"orderNo", "status", "type", "returnStatus", "memberPhone",
            "memberNickName", "customerName", "customerPhone", "serverStartTime", "remark", "amountTotal",
            "couponReduce", "oneCardReduce", "needPay", "amountPay", "payType", "addTime", "payTime",
            "actualStartTime", "actualEndTime", "returnTime"};
    /** The fields of a refund that RefundModel reads. */
    private static final String[] REFUND_FIELDS = {"returnNo", "applyTime", "returnAmount", "reason", "remark",
            "returnStatus", "operationTime"};

    /**
     * POST api/order/list?pageNo&pageSize {storeId, type "0"|"1", [status -1|2|3|5],
     * [returnStatus 0 | "100" (refunds waiting for the store)], [isEnabled 1], [beauticianReplyCommentStatus],
     * [keyword]}: one page of the store's orders, newest first, as {total, list}.
     */
    Object list(Req req) throws ApiError {
        JsonObject body = req.json();
        int storeId = Req.required(body, "storeId");
        Integer type = Req.integer(body, "type");
        Integer status = Req.integer(body, "status");
        Integer returnStatus = Req.integer(body, "returnStatus");
        Integer enabled = Req.integer(body, "isEnabled");
        Integer replyStatus = Req.integer(body, "beauticianReplyCommentStatus");
        String keyword = Req.text(body, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : Backend.data().filter("orders", "storeId", storeId)) {
            if (type != null && orderType(order) != type) {
                continue;
            }
            if (status != null && status != -1 && Req.integer(order, "status").intValue() != status) {
                continue;
            }
            int orderReturn = returnStatus(order);
            if (returnStatus != null && orderReturn != (returnStatus == 100 ? REFUND_PENDING : returnStatus)) {
                continue;
            }
            if (enabled != null && enabled == 1 && !isEnabled(order)) {
                continue;
            }
            if (replyStatus != null && !replyStatus.equals(Req.integer(order, "beauticianReplyCommentStatus"))) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(order, keyword)) {
                continue;
            }
            found.add(order);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(addTime(b), addTime(a));
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : found) {
            rows.add(row(order));
        }
        return Data.page(rows, req);
    }

    /**
     * GET api/order/detail/ID: {orderBase, orderBeautician {id, imgUrl, beauticianName},
     * orderProduct {productImg, productName, productPrice}}.
     */
    Object detail(Req req) throws ApiError {
        JsonObject order = Backend.data().get("orders", req.tail(0), "订单不存在");
        JsonObject out = new JsonObject();
        JsonObject base = filled(pick(order, BASE_FIELDS), order);
        base.addProperty("addTime", addTime(order));
        out.add("orderBase", base);
        JsonObject beautician = new JsonObject();
        JsonObject staff = Backend.data().find("staff", "id", Req.str(order, "beauticianId"));
        beautician.addProperty("id", staff == null ? 0 : Req.integer(staff, "id"));
        beautician.addProperty("imgUrl", staff == null ? "" : Req.text(staff, "headImgUrl"));
        beautician.addProperty("beauticianName", staff == null ? "" : Req.text(staff, "beauticianName"));
        out.add("orderBeautician", beautician);
        JsonObject product = new JsonObject();
        product.addProperty("productImg", Req.text(order, "productImg"));
        product.addProperty("productName", Req.text(order, "productName"));
        product.add("productPrice", order.has("productPrice") ? order.get("productPrice") : order.get("payAmount"));
        out.add("orderProduct", product);
        return out;
    }

    /** POST api/member/info {registerPhone}: {list} of the members with that phone (chat account). */
    Object memberInfo(Req req) throws ApiError {
        String phone = Req.text(req.json(), "registerPhone");
        if (phone.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数registerPhone");
        }
        JsonArray list = new JsonArray();
        for (JsonObject member : Backend.data().filter("members", "registerPhone", phone)) {
            JsonObject item = new JsonObject();
            item.addProperty("imUsername", Req.str(member, "imUsername"));
            item.addProperty("memberNickname", Req.str(member, "memberNickname"));
            item.addProperty("memberImgUrl", Req.str(member, "memberImgUrl"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /**
     * POST api/order/changeBeautician, form {orderNo, beauticianId}: gives a waiting order to
     * another beautician of its store.
     */
    Object changeBeautician(Req req) throws ApiError {
        JsonObject order = orderByNo(req.param("orderNo"));
        if (Req.integer(order, "status") != 2 || returnStatus(order) != NO_REFUND) {
            throw new ApiError(ApiError.BAD_REQUEST, "该订单不能更换美容师");
        }
        JsonObject staff = Backend.data().find("staff", "id", req.param("beauticianId"));
        if (staff == null || !Req.text(staff, "storeId").equals(Req.text(order, "storeId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "美容师不存在");
        }
        order.add("beauticianId", staff.get("id"));
        return null;
    }

    /** GET api/refund/detail/ORDERNO: the refund of the order (RefundModel). */
    Object refundDetail(Req req) throws ApiError {
        return pick(refundOf(req.tail(0)), REFUND_FIELDS);
    }

    /**
     * POST api/refund/agree {agree "true", storeOwnerBeauticianId, orderId, orderNo}: the refund,
     * pending or refused before, is made; the order becomes refunded.
     */
    Object agree(Req req) throws ApiError {
        return agreeRefund(req.json(), "storeOwnerBeauticianId");
    }

    /** POST api/refund/audit {agree "true", beauticianId, orderId, orderNo}: as agree. */
    Object audit(Req req) throws ApiError {
        return agreeRefund(req.json(), "beauticianId");
    }

    /**
     * POST api/refund/refuse {agree false, storeOwnerBeauticianId, orderId, orderNo, refuseReason,
     * [refuseVoucher "url;url;url"]}: a pending refund is refused with the reason.
     */
    Object refuse(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject order = orderOf(body, "storeOwnerBeauticianId");
        JsonObject refund = refundOf(Req.str(order, "orderNo"));
        if (returnStatus(order) != REFUND_PENDING) {
            throw new ApiError(ApiError.BAD_REQUEST, "该退款申请已处理");
        }
        String reason = Req.text(body, "refuseReason");
        if (reason.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入拒绝说明");
        }
        refund.addProperty("returnStatus", REFUND_REFUSED);
        refund.addProperty("refuseReason", reason);
        refund.addProperty("refuseVoucher", Req.text(body, "refuseVoucher"));
        refund.addProperty("operationTime", now());
        order.addProperty("returnStatus", REFUND_REFUSED);
        return null;
    }

    /**
     * GET h5/consultRecord/ORDERNO: the negotiation history of the order's refund as a web page:
     * the customer's request, then the store's answer once it is given.
     */
    Object consultPage(Req req) throws ApiError {
        JsonObject refund = refundOf(req.tail(0));
        StringBuilder body = new StringBuilder(entry("买家申请退款", refund.get("applyTime"),
                String.format("退款金额：%.2f元", Req.integer(refund, "returnAmount") / 100.0),
                "退款原因：" + Req.text(refund, "reason"), "退款说明：" + Req.text(refund, "remark")));
        int status = Req.integer(refund, "returnStatus");
        if (status == REFUNDED) {
            body.append(entry("商家同意退款", refund.get("operationTime")));
        } else if (status == REFUND_REFUSED) {
            body.append(entry("商家拒绝退款", refund.get("operationTime"), "拒绝说明：" + Req.text(refund, "refuseReason")));
            for (String url : Req.text(refund, "refuseVoucher").split(";")) {
                body.append(url.isEmpty() ? "" : "<img src=\"" + HomeApi.escape(url) + "\" width=\"30%\">");
            }
        }
        return HomeApi.page("协商历史", body.toString());
    }

    /** One step of a negotiation: who did what and when, with its lines. */
    private static String entry(String what, JsonElement time, String... lines) {
        StringBuilder out = new StringBuilder("<p><b>").append(what).append("</b> ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis(time, 0))));
        for (String line : lines) {
            out.append("<br>").append(HomeApi.escape(line));
        }
        return out.append("</p>").toString();
    }

    /**
     * POST api/comment/list?pageNo&pageSize {orderId}: the reviews of the order, as
     * {total, list [{orderComment, imgList}]}.
     */
    Object comments(Req req) throws ApiError {
        Integer orderId = Req.integer(req.json(), "orderId");
        if (orderId == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数orderId");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : Backend.data().filter("comments", "orderId", orderId)) {
            JsonObject row = new JsonObject();
            JsonObject orderComment = comment.deepCopy();
            orderComment.remove("imgList");
            row.add("orderComment", orderComment);
            row.add("imgList", comment.get("imgList"));
            rows.add(row);
        }
        return Data.page(rows, req);
    }

    /**
     * POST api/comment/reply {orderId, beauticianId, operType "2", replyContent}: the store's reply
     * to the order's review.
     */
    Object reply(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject order = orderOf(body, "beauticianId");
        JsonObject comment = Backend.data().find("comments", "orderId", Req.str(order, "id"));
        if (comment == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该订单还没有评价");
        }
        String content = Req.text(body, "replyContent");
        if (content.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入回复内容");
        }
        comment.addProperty("replyContent", content);
        order.addProperty("beauticianReplyCommentStatus", REPLIED);
        return null;
    }

    private static Object agreeRefund(JsonObject body, String staffKey) throws ApiError {
        JsonObject order = orderOf(body, staffKey);
        JsonObject refund = refundOf(Req.str(order, "orderNo"));
        int returnStatus = returnStatus(order);
        if (returnStatus != REFUND_PENDING && returnStatus != REFUND_REFUSED) {
            throw new ApiError(ApiError.BAD_REQUEST, "该退款申请已处理");
        }
        refund.addProperty("returnStatus", REFUNDED);
        refund.addProperty("operationTime", now());
        order.addProperty("returnStatus", REFUNDED);
        return null;
    }

    /** The order named by orderId (and orderNo, when sent) of the body; the staff member must be of its store. */
    private static JsonObject orderOf(JsonObject body, String staffKey) throws ApiError {
        JsonObject order = Backend.data().get("orders", Req.str(body, "orderId"), "订单不存在");
        if (body.has("orderNo") && !Req.text(order, "orderNo").equals(Req.text(body, "orderNo"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单号与订单不符");
        }
        JsonObject staff = Backend.data().find("staff", "id", Req.str(body, staffKey));
        if (staff == null || !Req.text(staff, "storeId").equals(Req.text(order, "storeId"))) {
            throw new ApiError(ApiError.FORBIDDEN, "无权处理该订单");
        }
        return order;
    }

    private static JsonObject orderByNo(String orderNo) throws ApiError {
        JsonObject order = Backend.data().find("orders", "orderNo", orderNo);
        if (order == null) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    private static JsonObject refundOf(String orderNo) throws ApiError {
        JsonObject refund = Backend.data().find("refunds", "orderNo", orderNo);
        if (refund == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该订单没有退款申请");
        }
        return refund;
    }

    private static boolean matches(JsonObject order, String keyword) {
        for (String key : new String[]{"orderNo", "memberNickName", "memberPhone", "customerName",
                "customerPhone", "productName"}) {
            if (Req.text(order, key).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The list row of an order. */
    private static JsonObject row(JsonObject order) throws ApiError {
        JsonObject row = filled(pick(order, ROW_FIELDS), order);
        row.addProperty("enabled", isEnabled(order));
        return row;
    }

    /**
     * The keys of the order screens, filled in. The orders of the other areas in the table may lack
     * them: they read as to-store orders with no refund, of no named member or customer, paid their
     * payAmount, added at their createTime and served from then on; "yyyy-MM-dd HH:mm:ss" times
     * become milliseconds, as the screens read them.
     */
    private static JsonObject filled(JsonObject row, JsonObject order) throws ApiError {
        row.addProperty("type", orderType(order));
        row.addProperty("returnStatus", returnStatus(order));
        for (String key : new String[]{"memberNickName", "memberPhone", "customerName", "customerPhone"}) {
            row.addProperty(key, Req.text(order, key));
        }
        JsonElement paid = order.get("payAmount");
        for (String key : new String[]{"amountTotal", "amountPay", "needPay"}) {
            if (row.has(key) && row.get(key).isJsonNull() && paid != null) {
                row.add(key, paid.deepCopy());
            }
        }
        long start = millis(order.get("serverStartTime"), addTime(order));
        row.addProperty("serverStartTime", start);
        row.addProperty("serverEndTime", millis(order.get("serverEndTime"), start));
        return row;
    }

    private static int orderType(JsonObject order) throws ApiError {
        Integer type = Req.integer(order, "type");
        return type == null ? 0 : type;
    }

    private static int returnStatus(JsonObject order) throws ApiError {
        Integer returnStatus = Req.integer(order, "returnStatus");
        return returnStatus == null ? NO_REFUND : returnStatus;
    }

    private static boolean isEnabled(JsonObject order) {
        JsonElement enabled = order.get("enabled");
        return enabled == null || enabled.isJsonNull() || enabled.getAsBoolean();
    }

    private static long addTime(JsonObject order) {
        return millis(order.get("addTime"), millis(order.get("createTime"), 0));
    }

    /** A time given in milliseconds or as "yyyy-MM-dd HH:mm:ss", in milliseconds; else the fallback. */
    private static long millis(JsonElement time, long fallback) {
        if (time == null || time.isJsonNull()) {
            return fallback;
        }
        String text = time.getAsString().trim();
        try {
            return text.matches("\\d+") ? Long.parseLong(text) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    private static JsonObject pick(JsonObject record, String[] keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement value = record.get(key);
            out.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
