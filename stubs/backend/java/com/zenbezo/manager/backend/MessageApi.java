package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the backend stand-in for the message centre and push: a member's messages by
 * category (service, system, project), newest first and paged; the unread summary; the devices'
 * push tokens.
 */
class MessageApi {

    /**
     * POST api/message/list?pageNo&pageSize {memberId, msgCode}: the member's messages of the
     * category, newest first; the page's messages count as read from then on.
     */
    Object list(Req req) throws ApiError {
        JsonObject body = req.json();
        int memberId = Req.required(body, "memberId");
        String msgCode = Req.text(body, "msgCode");
        if (msgCode.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "消息类型不能为空");
        }
        JsonObject page = Data.page(messages(memberId, msgCode), req);
        for (JsonElement e : page.getAsJsonArray("list")) {
            Backend.data().find("messages", "id", Req.text(e.getAsJsonObject(), "id")).addProperty("readStatus", "1");
        }
        return page;
    }

    /**
     * POST api/message/unread {status, needDetail, memberId, list: [msgCode...]}: per category its
     * newest unread message (with needDetail 1) and the number unread.
     */
    Object unread(Req req) throws ApiError {
        JsonObject body = req.json();
        int memberId = Req.required(body, "memberId");
        boolean detail = "1".equals(Req.text(body, "needDetail"));
        JsonObject answer = new JsonObject();
        JsonArray codes = body.has("list") ? body.getAsJsonArray("list") : new JsonArray();
        for (JsonElement code : codes) {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject m : messages(memberId, code.getAsString())) {
                if ("0".equals(Req.text(m, "readStatus"))) {
                    unread.add(m);
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("size", unread.size());
            if (detail && !unread.isEmpty()) {
                category.add("data", unread.get(0));
            }
            answer.add(code.getAsString(), category);
        }
        return answer;
    }

    /** POST api/push/token {deviceType, memberId, deviceSystem, deviceToken}: the device gets pushes. */
    Object token(Req req) throws ApiError {
        JsonObject body = req.json();
        int memberId = Req.required(body, "memberId");
        String token = Req.text(body, "deviceToken");
        if (token.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "设备号不能为空");
        }
        Data data = Backend.data();
        JsonObject device = data.find("pushTokens", "deviceToken", token);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceToken", token);
            data.table("pushTokens").add(device);
        }
        device.addProperty("memberId", memberId);
        device.addProperty("deviceSystem", Req.text(body, "deviceSystem"));
        device.addProperty("tokenOnline", 1);
        return null;
    }

    /** POST api/push/tokenOffline {deviceToken, memberId, tokenOnline, deviceSystem}: no more pushes. */
    Object tokenOffline(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject device = Backend.data().find("pushTokens", "deviceToken", Req.text(body, "deviceToken"));
        if (device == null) {
            throw new ApiError(ApiError.NOT_FOUND, "设备未注册");
        }
        device.addProperty("tokenOnline", 0);
        return null;
    }

    private static List<JsonObject> messages(int memberId, String msgCode) throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : Backend.data().filter("messages", "memberId", memberId)) {
            if (msgCode.equalsIgnoreCase(Req.text(m, "msgCode"))) {
                found.add(m);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
            }
        });
        return found;
    }
}
