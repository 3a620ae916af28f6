package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for the activity hall: the activities (table activities), the
 * people a store can sign up (its staff and table storeFriends), and the stores' sign-ups (table
 * activitySignUps: {id, orderNo, activityId, storeId, memberId, payType, tradeAmount, payStatus,
 * people: [{beauticianId, beauticianType, name, phone}], createTime}). A sign-up counts once it is
 * paid; a free one is paid when made. The payment of a sign-up order is asked for here as well, and
 * never completes: payment is billing.
 */
class ActivityApi {

    /** Activity states. */
    static final int OPEN = 1;
    static final int FINISHED = 3;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * POST api/activity/list?pageNo&pageSize {apptype, memberId, type}: one page of {id,
     * mainImgURL, mtitle, startTime}. apptype 0: the open activities the member's store has not
     * signed up for; 1: those it signed up for; 2: the finished ones.
     */
    Object list(Req req) throws ApiError {
        JsonObject body = req.json();
        int apptype = Req.required(body, "apptype");
        JsonObject store = storeOfMember(Req.required(body, "memberId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject activity : activities(Req.integer(body, "type"))) {
            boolean signed = paidSignUp(Req.str(store, "id"), activity) != null;
            int status = Req.integer(activity, "status");
            if ((apptype == 0 && status == OPEN && !signed) || (apptype == 1 && signed)
                    || (apptype == 2 && status == FINISHED)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "mainImgURL", "mtitle", "startTime"}) {
                    row.add(key, activity.get(key));
                }
                row.addProperty("mainImgURL", absolute(req, Req.text(activity, "mainImgURL")));
                out.add(row);
            }
        }
        return Data.page(out, req);
    }

    /** POST api/activity/top {type}: the banner activities of that type, [{id, bannerImg, type, status, topStatus}]. */
    Object top(Req req) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject activity : activities(Req.integer(req.json(), "type"))) {
            if (Req.integer(activity, "topStatus") == 1) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "type", "status", "topStatus"}) {
                    row.add(key, activity.get(key));
                }
                row.addProperty("bannerImg", absolute(req, Req.text(activity, "bannerImg")));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * GET api/activity/detail/{activityId}/{memberId}: the activity, with apptype 1 when the
     * member's store has signed up for it (else 0), and its status.
     */
    Object detail(Req req) throws ApiError {
        JsonObject activity = Backend.data().get("activities", req.tail(0), "活动不存在");
        JsonObject store = storeOfMember(Integer.valueOf(req.tail(1)));
        JsonObject out = activity.deepCopy();
        out.addProperty("apptype", paidSignUp(Req.str(store, "id"), activity) != null ? 1 : 0);
        JsonArray images = new JsonArray();
        for (JsonElement image : activity.getAsJsonArray("imgURLList")) {
            images.add(absolute(req, image.getAsString()));
        }
        out.add("imgURLList", images);
        out.addProperty("mainImgURL", absolute(req, Req.text(activity, "mainImgURL")));
        return out;
    }

    /**
     * GET api/activity/condition/{storeId}/{activityId}/{sourceType}: whether the store may sign up:
     * the activity must be open, not yet signed up for by the store, and not full.
     */
    Object condition(Req req) throws ApiError {
        JsonObject store = Backend.data().get("stores", req.tail(0), "店铺不存在");
        JsonObject activity = Backend.data().get("activities", req.tail(1), "活动不存在");
        checkCanSignUp(store, activity, 1);
        return null;
    }

    /**
     * GET api/activity/people/{storeId}: who the store can sign up, its staff and its friends,
     * [{beauticianId, beauticianNickName, beauticianType (1 owner, 2 full-time, 3 part-time, 4
     * friend), phone}].
     */
    Object people(Req req) throws ApiError {
        return peopleOf(Backend.data().get("stores", req.tail(0), "店铺不存在"));
    }

    private static JsonArray peopleOf(JsonObject store) throws ApiError {
        Data data = Backend.data();
        JsonArray out = new JsonArray();
        for (JsonObject staff : data.filter("staff", "storeId", Req.str(store, "id"))) {
            String name = Req.text(staff, "beauticianNickName");
            out.add(person(Req.integer(staff, "id"), name.isEmpty() ? Req.text(staff, "beauticianName") : name,
                    Req.integer(staff, "beauticianType"), Req.text(staff, "phone")));
        }
        for (JsonObject friend : data.filter("storeFriends", "storeId", Req.str(store, "id"))) {
            out.add(person(Req.integer(friend, "id"), Req.text(friend, "friendName"), 4, Req.text(friend, "phone")));
        }
        return out;
    }

    /** POST api/activity/addStoreFriend {storeId, friendName, phone}: the stored friend, with its id. */
    Object addStoreFriend(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.required(body, "storeId"), "店铺不存在");
        String name = Req.text(body, "friendName");
        String phone = Req.text(body, "phone");
        if (name.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入姓名");
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号码");
        }
        for (JsonElement e : peopleOf(store)) {
            if (phone.equals(Req.text(e.getAsJsonObject(), "phone"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "该手机号已在人员列表中");
            }
        }
        JsonObject friend = new JsonObject();
        friend.addProperty("id", data.nextId("storeFriends"));
        friend.add("storeId", store.get("id"));
        friend.addProperty("friendName", name);
        friend.addProperty("phone", phone);
        data.table("storeFriends").add(friend);
        JsonObject out = friend.deepCopy();
        out.add("storeName", store.get("storeName"));
        return out;
    }

    /**
     * POST api/activity/signUp {sourceId, sourceName, sourceType, storeId, memberId, payType,
     * tradeAmount, signUpUserVosList: [{beauticianId, beauticianType, name, phone}]}: the sign-up
     * order. tradeAmount must be the people times the fee; a free sign-up is paid at once. An
     * unpaid order of the store for the activity is replaced.
     */
    Object signUp(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject activity = data.get("activities", Req.required(body, "sourceId"), "活动不存在");
        JsonObject store = data.get("stores", Req.required(body, "storeId"), "店铺不存在");
        JsonArray people = body.has("signUpUserVosList") && body.get("signUpUserVosList").isJsonArray()
                ? body.getAsJsonArray("signUpUserVosList") : new JsonArray();
        if (people.size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择人员");
        }
        checkCanSignUp(store, activity, people.size());
        int costs = Req.integer(activity, "costs");
        Integer amount = Req.integer(body, "tradeAmount");
        if (amount == null || amount != costs * people.size()) {
            throw new ApiError(ApiError.BAD_REQUEST, "报名金额有误");
        }
        JsonArray attendees = new JsonArray();
        for (JsonElement e : people) {
            JsonObject in = e.getAsJsonObject();
            if (Req.text(in, "name").isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "报名人员缺少姓名");
            }
            JsonObject person = new JsonObject();
            person.addProperty("beauticianId", Req.integer(in, "beauticianId"));
            person.addProperty("beauticianType", Req.integer(in, "beauticianType"));
            person.addProperty("name", Req.text(in, "name"));
            person.addProperty("phone", Req.text(in, "phone"));
            attendees.add(person);
        }
        JsonArray table = data.table("activitySignUps");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject old = table.get(i).getAsJsonObject();
            if (Req.text(old, "storeId").equals(Req.text(store, "id"))
                    && Req.text(old, "activityId").equals(Req.text(activity, "id"))) {
                table.remove(i);
            }
        }
        int id = data.nextId("activitySignUps");
        long now = System.currentTimeMillis();
        JsonObject signUp = new JsonObject();
        signUp.addProperty("id", id);
        signUp.addProperty("orderNo", "HD" + now + id);
        signUp.add("activityId", activity.get("id"));
        signUp.add("storeId", store.get("id"));
        signUp.addProperty("memberId", Req.integer(body, "memberId"));
        signUp.addProperty("payType", Req.integer(body, "payType"));
        signUp.addProperty("tradeAmount", amount);
        signUp.addProperty("payStatus", amount == 0);
        signUp.add("people", attendees);
        signUp.addProperty("createTime", now);
        table.add(signUp);

        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("orderNo", signUp.get("orderNo"));
        out.add("sourceId", activity.get("id"));
        out.add("sourceName", activity.get("mtitle"));
        out.addProperty("sourceType", 3);
        out.add("payType", signUp.get("payType"));
        out.addProperty("tradeAmount", amount);
        out.addProperty("actualTradeAmount", amount);
        out.addProperty("payStatus", amount == 0);
        out.addProperty("isEnabled", true);
        out.add("signUpUserVosList", attendees.deepCopy());
        out.addProperty("createTime", now);
        out.addProperty("updateTime", now);
        return out;
    }

    /**
     * POST api/pay/alipay {orderNo, payType: 1, tradeType, useType}: the signed order string for an
     * unpaid sign-up order.
     */
    Object alipay(Req req) throws ApiError {
        JsonObject order = unpaidOrder(req.json());
        return "app_id=stand-in&out_trade_no=" + Req.text(order, "orderNo") + "&total_amount="
                + Req.integer(order, "tradeAmount") / 100.0;
    }

    /** POST api/pay/wechat {orderNo, payType: 0, tradeType, useType}: the prepay data of an unpaid sign-up order. */
    Object wechatPay(Req req) throws ApiError {
        JsonObject order = unpaidOrder(req.json());
        JsonObject out = new JsonObject();
        out.addProperty("appid", "stand-in");
        out.addProperty("partnerid", "stand-in");
        out.addProperty("prepayid", "wx" + Req.text(order, "orderNo"));
        out.addProperty("packageValue", "Sign=WXPay");
        out.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("sign", "");
        return out;
    }

    /**
     * POST api/activity/applyDetails {activityId, storeId}: one row per person of the store's paid
     * sign-up, [{id, activityId, storeId, name, mtitle, costs, contactPhone, tradeAmount,
     * beauticianId, memberId}]; empty without one.
     */
    Object applyDetails(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject activity = Backend.data().get("activities", Req.required(body, "activityId"), "活动不存在");
        JsonObject signUp = paidSignUp(String.valueOf(Req.required(body, "storeId")), activity);
        JsonArray out = new JsonArray();
        if (signUp == null) {
            return out;
        }
        for (JsonElement e : signUp.getAsJsonArray("people")) {
            JsonObject person = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", signUp.get("id"));
            row.add("activityId", activity.get("id"));
            row.add("storeId", signUp.get("storeId"));
            row.add("name", person.get("name"));
            row.add("beauticianId", person.get("beauticianId"));
            row.add("mtitle", activity.get("mtitle"));
            row.add("costs", activity.get("costs"));
            row.add("contactPhone", activity.get("contactPhone"));
            row.add("tradeAmount", signUp.get("tradeAmount"));
            row.add("actualTradeAmount", signUp.get("tradeAmount"));
            row.add("memberId", signUp.get("memberId"));
            out.add(row);
        }
        return out;
    }

    // ---- helpers ----

    private static List<JsonObject> activities(Integer type) {
        List<JsonObject> out = Backend.data().filter("activities", "type", type);
        out.sort(Comparator.comparingLong(a -> a.get("startTime").getAsLong()));
        return out;
    }

    private static JsonObject storeOfMember(int memberId) throws ApiError {
        JsonObject account = Backend.data().find("accounts", "memberId", memberId);
        if (account == null) {
            throw new ApiError(ApiError.UNAUTHORIZED, "登录异常，请重新登录");
        }
        return Backend.data().get("stores", Req.str(account, "storeId"), "店铺不存在");
    }

    /** The store's paid sign-up for the activity, or null. */
    private static JsonObject paidSignUp(String storeId, JsonObject activity) {
        for (JsonObject signUp : Backend.data().filter("activitySignUps", "storeId", storeId)) {
            if (Req.text(signUp, "activityId").equals(Req.text(activity, "id"))
                    && signUp.get("payStatus").getAsBoolean()) {
                return signUp;
            }
        }
        return null;
    }

    private static void checkCanSignUp(JsonObject store, JsonObject activity, int people) throws ApiError {
        if (Req.integer(activity, "status") != OPEN) {
            throw new ApiError(ApiError.BAD_REQUEST, "活动已结束，无法报名");
        }
        if (paidSignUp(Req.str(store, "id"), activity) != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "您已报名该活动");
        }
        int limited = Req.integer(activity, "limited");
        if (limited > 0) {
            int taken = 0;
            for (JsonObject signUp : Backend.data().filter("activitySignUps", "activityId", Req.str(activity, "id"))) {
                if (signUp.get("payStatus").getAsBoolean()) {
                    taken += signUp.getAsJsonArray("people").size();
                }
            }
            if (taken + people > limited) {
                throw new ApiError(ApiError.BAD_REQUEST, "报名人数已满");
            }
        }
    }

    private static JsonObject unpaidOrder(JsonObject body) throws ApiError {
        JsonObject order = Backend.data().find("activitySignUps", "orderNo", Req.text(body, "orderNo"));
        if (order == null) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        if (order.get("payStatus").getAsBoolean()) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单已支付");
        }
        return order;
    }

    private static JsonObject person(int id, String name, int type, String phone) {
        JsonObject person = new JsonObject();
        person.addProperty("beauticianId", id);
        person.addProperty("beauticianNickName", name);
        person.addProperty("beauticianType", type);
        person.addProperty("phone", phone);
        return person;
    }

    static String absolute(Req req, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : req.base + path;
    }
}
