package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints of the backend stand-in for the appointment board: a store's appointments of a day are
 * its paid orders (table "orders", status 2 to serve, 3 serving, 4 and 5 served) whose service
 * starts that day (serverStartTime), grouped by the beautician serving them (staff).
 */
class TaskApi {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * GET api/task/list?pageNo&pageSize&storeId&chooseTime (a day, "yyyy-M-d"): per beautician with
     * appointments that day, paged, {id (the beautician's), name, imgUrl, num, beauticianOrder:
     * [{product_name, serverStartTime, serverEndTime (ms), type, status}]}.
     */
    Object taskList(Req req) throws ApiError {
        Map<String, List<JsonObject>> byBeautician = appointments(req);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : byBeautician.entrySet()) {
            JsonObject staff = Backend.data().find("staff", "id", entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", entry.getKey());
            row.addProperty("name", staff == null ? "" : Req.str(staff, "beauticianNickName"));
            row.addProperty("imgUrl", staff == null ? "" : Req.text(staff, "headImgUrl"));
            row.addProperty("num", entry.getValue().size());
            JsonArray orders = new JsonArray();
            for (JsonObject order : entry.getValue()) {
                JsonObject o = new JsonObject();
                o.addProperty("product_name", Req.str(order, "productName"));
                o.addProperty("serverStartTime", millis(order, "serverStartTime"));
                o.addProperty("serverEndTime", millis(order, "serverEndTime"));
                o.add("type", order.get("type"));
                o.add("status", order.get("status"));
                orders.add(o);
            }
            row.add("beauticianOrder", orders);
            rows.add(row);
        }
        return Data.page(rows, req);
    }

    /**
     * GET api/task/detail?pageNo&pageSize&storeId&id (a beautician)&chooseTime: that beautician's
     * appointments of the day, paged, {orderId, type, productName, beauticianName, imgUrl,
     * memberNickName, memberPhone, memberImUserName, customerName, customerPhone, serverStartTime,
     * serverEndTime (ms)}.
     */
    Object taskDetail(Req req) throws ApiError {
        String id = req.param("id");
        JsonObject staff = Backend.data().get("staff", id, "员工不存在");
        List<JsonObject> orders = appointments(req).get(Req.str(staff, "id"));
        List<JsonObject> rows = new ArrayList<>();
        if (orders != null) {
            for (JsonObject order : orders) {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", Req.str(order, "id"));
                o.add("type", order.get("type"));
                o.addProperty("productName", Req.str(order, "productName"));
                o.addProperty("beauticianName", Req.str(staff, "beauticianNickName"));
                o.addProperty("imgUrl", Req.text(staff, "headImgUrl"));
                for (String key : new String[]{"memberNickName", "memberPhone", "memberImUserName", "customerName",
                        "customerPhone"}) {
                    o.addProperty(key, Req.text(order, key));
                }
                o.addProperty("serverStartTime", millis(order, "serverStartTime"));
                o.addProperty("serverEndTime", millis(order, "serverEndTime"));
                rows.add(o);
            }
        }
        return Data.page(rows, req);
    }

    /** The store's appointments of the chosen day, by beautician id (in id order), by start time. */
    private static Map<String, List<JsonObject>> appointments(Req req) throws ApiError {
        String storeId = req.param("storeId");
        Backend.data().get("stores", storeId, "店铺不存在");
        String day = day(req.param("chooseTime"));
        List<JsonObject> orders = new ArrayList<>(Backend.data().filter("orders", "storeId", storeId));
        orders.sort((a, b) -> Req.text(a, "serverStartTime").compareTo(Req.text(b, "serverStartTime")));
        Map<Integer, List<JsonObject>> sorted = new TreeMap<>();
        for (JsonObject order : orders) {
            Integer status = Req.integer(order, "status");
            if (status != null && status >= 2 && status <= 5 && Req.text(order, "serverStartTime").startsWith(day)) {
                Integer beautician = Req.integer(order, "beauticianId");
                if (!sorted.containsKey(beautician)) {
                    sorted.put(beautician, new ArrayList<JsonObject>());
                }
                sorted.get(beautician).add(order);
            }
        }
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<JsonObject>> entry : sorted.entrySet()) {
            out.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return out;
    }

    /** A day given as "yyyy-M-d" (or "yyyy-MM-dd"), as "yyyy-MM-dd". */
    private static String day(String text) throws ApiError {
        if (text == null || !text.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择日期");
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            Date date = in.parse(text.trim());
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择日期");
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time of the record in milliseconds, as the app formats it. */
    private static long millis(JsonObject order, String key) throws ApiError {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(Req.text(order, key)).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "预约时间格式错误");
        }
    }
}
