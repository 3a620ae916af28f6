package com.zenbezo.manager.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for the store's statistics: business figures (turnover, income,
 * order count) and the staff and service rankings, for the whole store and for the beauticians
 * affiliated (挂靠) to it. Every figure is computed from the "orders" table for the date range
 * asked {storeId, startDate, endDate "yyyy-MM-dd"}, by the date part of each order's createTime.
 *
 * Orders with status 2 to 5 (paid: to serve, in service, to review, done) and not refunded make the
 * turnover and the rankings; those with status 4 or 5 (served) make the order income. Amounts are
 * in cents. The orders table holds the records of every area: createTime and payAmount are read as
 * {@link #createTime} and {@link #payAmount} read them.
 */
class StatisticsApi {

    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    /** POST api/statistics/business: {turnover, amount, oderNumber} of the store's orders. */
    Object business(Req req) throws ApiError {
        List<JsonObject> orders = paidOrders(req.json(), false);
        JsonObject out = new JsonObject();
        out.addProperty("turnover", sum(orders, false));
        out.addProperty("amount", sum(orders, true));
        out.addProperty("oderNumber", orders.size());
        return out;
    }

    /** POST api/statistics/turnover: {turnover, amount, oderNumber} of the affiliated beauticians' orders. */
    Object turnover(Req req) throws ApiError {
        List<JsonObject> orders = paidOrders(req.json(), true);
        JsonObject out = new JsonObject();
        out.addProperty("turnover", sum(orders, false));
        out.addProperty("amount", sum(orders, true));
        out.addProperty("oderNumber", orders.size());
        return out;
    }

    /**
     * POST api/statistics/employee, api/statistics/employeeRank and api/statistics/employeeList
     * {..., selectType}: the beauticians ranked by turnover, a page of {beauticianName,
     * headImgUrl, beauticianType, amount, oderNumber}. selectType 1: the store's own staff;
     * 0: the beauticians affiliated to it.
     */
    Object employees(Req req) throws ApiError {
        JsonObject body = req.json();
        Integer selectType = Req.integer(body, "selectType");
        if (selectType == null || (selectType != 0 && selectType != 1)) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数selectType错误");
        }
        boolean affiliated = selectType == 0;
        List<JsonObject> orders = paidOrders(body, affiliated);
        String storeId = Req.text(body, "storeId");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            String beauticianId = Req.text(order, "beauticianId");
            JsonObject person = affiliated
                    ? affiliate(storeId, beauticianId)
                    : Backend.data().find("staff", "id", beauticianId);
            if (person == null || (!affiliated && !Req.text(person, "storeId").equals(storeId))) {
                continue;
            }
            JsonObject row = rows.get(beauticianId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("beauticianId", Integer.valueOf(beauticianId));
                row.addProperty("beauticianName", Req.text(person, "beauticianName"));
                row.addProperty("headImgUrl", Req.text(person, "headImgUrl"));
                row.addProperty("beauticianType", Req.integer(person, "beauticianType"));
                row.addProperty("amount", 0);
                row.addProperty("oderNumber", 0);
                rows.put(beauticianId, row);
            }
            add(row, order);
        }
        return Data.page(ranked(rows), req);
    }

    /**
     * POST api/statistics/project and api/statistics/projectList (the store's orders),
     * api/statistics/projectRank and api/statistics/projectSummary (the affiliated beauticians'
     * orders): the services ranked by turnover, a page of {productName, amount, oderNumber}.
     */
    Object projects(Req req) throws ApiError {
        return projects(req, false);
    }

    Object affiliatedProjects(Req req) throws ApiError {
        return projects(req, true);
    }

    private Object projects(Req req, boolean affiliated) throws ApiError {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject order : paidOrders(req.json(), affiliated)) {
            String name = Req.text(order, "productName");
            JsonObject row = rows.get(name);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("productName", name);
                row.addProperty("amount", 0);
                row.addProperty("oderNumber", 0);
                rows.put(name, row);
            }
            add(row, order);
        }
        return Data.page(ranked(rows), req);
    }

    /**
     * The paid orders of the store in the asked range; with affiliated, only those served by a
     * beautician affiliated to the store.
     */
    private static List<JsonObject> paidOrders(JsonObject body, boolean affiliated) throws ApiError {
        int storeId = Req.required(body, "storeId");
        Backend.data().get("stores", storeId, "店铺不存在");
        String start = Req.text(body, "startDate");
        String end = Req.text(body, "endDate");
        if (!DATE.matcher(start).matches() || !DATE.matcher(end).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "日期格式错误，应为yyyy-MM-dd");
        }
        if (start.compareTo(end) > 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "结束时间必须大于起始时间");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : Backend.data().filter("orders", "storeId", storeId)) {
            String day = createTime(order);
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (isPaid(order) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0
                    && (!affiliated || affiliate(String.valueOf(storeId), Req.text(order, "beauticianId")) != null)) {
                out.add(order);
            }
        }
        return out;
    }

    /** Paid: to serve, in service, to review or done, and not refunded. */
    static boolean isPaid(JsonObject order) throws ApiError {
        Integer status = Req.integer(order, "status");
        return status != null && status >= 2 && status <= 5 && !isRefunded(order);
    }

    /** Served: to review or done, and not refunded. */
    static boolean isServed(JsonObject order) throws ApiError {
        Integer status = Req.integer(order, "status");
        return status != null && (status == 4 || status == 5) && !isRefunded(order);
    }

    /** The customer got the money back (an order without returnStatus has no refund). */
    private static boolean isRefunded(JsonObject order) throws ApiError {
        Integer returnStatus = Req.integer(order, "returnStatus");
        return returnStatus != null && returnStatus == OrderApi.REFUNDED;
    }

    /**
     * When the order was placed, "yyyy-MM-dd HH:mm:ss": its createTime, or else its addTime (epoch
     * milliseconds, as the order screens' records keep it) in this machine's time zone; "" without
     * either.
     */
    static String createTime(JsonObject order) {
        String time = Req.text(order, "createTime");
        if (time.isEmpty() && Req.str(order, "addTime") != null) {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.get("addTime").getAsLong()));
        }
        return time;
    }

    /**
     * What the customer paid for the order, in cents: its amountPay (as the order screens show it),
     * or else its payAmount.
     */
    static int payAmount(JsonObject order) throws ApiError {
        Integer amountPay = Req.integer(order, "amountPay");
        return amountPay != null ? amountPay : Req.required(order, "payAmount");
    }

    private static JsonObject affiliate(String storeId, String beauticianId) {
        for (JsonObject a : Backend.data().filter("affiliatedBeauticians", "storeId", storeId)) {
            if (Req.text(a, "beauticianId").equals(beauticianId)) {
                return a;
            }
        }
        return null;
    }

    private static int sum(List<JsonObject> orders, boolean servedOnly) throws ApiError {
        int total = 0;
        for (JsonObject order : orders) {
            if (!servedOnly || isServed(order)) {
                total += payAmount(order);
            }
        }
        return total;
    }

    private static void add(JsonObject row, JsonObject order) throws ApiError {
        row.addProperty("amount", row.get("amount").getAsInt() + payAmount(order));
        row.addProperty("oderNumber", row.get("oderNumber").getAsInt() + 1);
    }

    /** Highest turnover first; equal turnover: more orders first. */
    private static List<JsonElement> ranked(Map<String, JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows.values());
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byAmount = Integer.compare(b.get("amount").getAsInt(), a.get("amount").getAsInt());
                return byAmount != 0 ? byAmount : Integer.compare(b.get("oderNumber").getAsInt(), a.get("oderNumber").getAsInt());
            }
        });
        return new ArrayList<JsonElement>(list);
    }
}
