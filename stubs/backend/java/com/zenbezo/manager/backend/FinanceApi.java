package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints of the backend stand-in for the store's money: its assets and monthly bills, the
 * notices shown with them, the monthly reconciliations (confirm, withdraw), their entries and the
 * withdrawals. Figures come from the served orders (status 4 or 5, not refunded) of the "orders"
 * table, read as StatisticsApi reads them: each entry's net amount is the paid amount less the
 * platform's commission.
 *
 * A reconciliation ("reconciliations") is one month of a store: reconciliationType 1 settled (to be
 * confirmed), 2 confirmed (can be withdrawn), 3 withdrawal asked, 4 withdrawn. The month after the
 * latest one is the open, not yet reconciled month.
 */
class FinanceApi {

    /** The platform's commission on each served order, in percent. */
    static final int COMMISSION_PERCENT = 10;

    private static final int CONFIRMED = 2;
    private static final int WITHDRAWAL_ASKED = 3;

    /**
     * GET api/store/assets/{storeId}: {storeId, statisticsYear, yearNetIncome, orderTotalNum,
     * cumulative, billList [{yearMonth, monthIncome, settlementStatus, settlementTime}]}. The year
     * is that of the store's latest served order; the bills are its months, latest first.
     */
    Object assets(Req req) throws ApiError {
        String storeId = req.tail(0);
        Backend.data().get("stores", storeId, "店铺不存在");
        List<JsonObject> served = servedOrders(storeId, null);
        Map<String, Integer> byMonth = new TreeMap<>(Collections.<String>reverseOrder());
        int cumulative = 0;
        String year = "";
        for (JsonObject order : served) {
            String month = StatisticsApi.createTime(order).substring(0, 7);
            Integer sum = byMonth.get(month);
            byMonth.put(month, (sum == null ? 0 : sum) + net(order));
            cumulative += net(order);
            year = month.substring(0, 4).compareTo(year) > 0 ? month.substring(0, 4) : year;
        }
        JsonArray bills = new JsonArray();
        int yearIncome = 0;
        for (Map.Entry<String, Integer> month : byMonth.entrySet()) {
            if (!month.getKey().startsWith(year)) {
                continue;
            }
            yearIncome += month.getValue();
            JsonObject reconciliation = reconciliation(storeId, month.getKey());
            JsonObject bill = new JsonObject();
            bill.addProperty("yearMonth", month.getKey());
            bill.addProperty("monthIncome", month.getValue());
            bill.addProperty("settlementStatus", reconciliation != null);
            bill.addProperty("settlementTime", reconciliation == null ? null : Req.str(reconciliation, "settlementTime"));
            bills.add(bill);
        }
        JsonObject out = new JsonObject();
        out.addProperty("storeId", Integer.valueOf(storeId));
        out.addProperty("statisticsYear", year);
        out.addProperty("yearNetIncome", yearIncome);
        out.addProperty("orderTotalNum", served.size());
        out.addProperty("cumulative", cumulative);
        out.add("billList", bills);
        return out;
    }

    /** POST api/notice/list {noticeStatus, usedType}: a page of the notices {noticeContent} with both values. */
    Object notices(Req req) throws ApiError {
        JsonObject body = req.json();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject notice : Backend.data().filter("notices", "noticeStatus", Req.integer(body, "noticeStatus"))) {
            Integer usedType = Req.integer(body, "usedType");
            if (usedType == null || Req.text(notice, "usedType").equals(String.valueOf(usedType))) {
                list.add(notice);
            }
        }
        return Data.page(list, req);
    }

    /** POST api/finance/notices: a page of the finance notices {activityTitle, activityDetail}. */
    Object financeNotices(Req req) throws ApiError {
        return Data.page(Backend.data().filter("financeNotices", "id", null), req);
    }

    /**
     * POST api/finance/list {storeId}: a page of the store's reconciliations, latest month first:
     * {id, reconciliationType, reconciliationAmount, statisticsYearMonth, monthAndYearStr,
     * dateInterregionalStart, dateInterregionalEnd ("yyyy-MM-dd")}.
     */
    Object list(Req req) throws ApiError {
        String storeId = String.valueOf(Req.required(req.json(), "storeId"));
        Backend.data().get("stores", storeId, "店铺不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reconciliations(storeId)) {
            String month = Req.text(r, "statisticsYearMonth");
            JsonObject item = new JsonObject();
            item.addProperty("id", Req.integer(r, "id"));
            item.addProperty("reconciliationType", Req.integer(r, "reconciliationType"));
            item.addProperty("reconciliationAmount", monthIncome(storeId, month));
            item.addProperty("statisticsYearMonth", month);
            item.addProperty("monthAndYearStr", month.substring(0, 4) + "年" + month.substring(5) + "月");
            item.addProperty("dateInterregionalStart", month + "-01");
            item.addProperty("dateInterregionalEnd", month + "-" + String.format("%02d", lastDay(month)));
            list.add(item);
        }
        return Data.page(list, req);
    }

    /**
     * POST api/finance/unchecked/{storeId}: the open month (after the latest reconciliation):
     * {storeId, statisticsYear, statisticsYearMonth, monthAndYearStr, settlementDate,
     * dateInterregionalStart, dateInterregionalEnd ("yyyy.MM.dd"), reconciliationAmount,
     * reconciliationType 0}.
     */
    Object unchecked(Req req) throws ApiError {
        String storeId = req.tail(0);
        Backend.data().get("stores", storeId, "店铺不存在");
        String month = openMonth(storeId);
        String next = addMonths(month, 1);
        JsonObject out = new JsonObject();
        out.addProperty("storeId", Integer.valueOf(storeId));
        out.addProperty("statisticsYear", month.substring(0, 4));
        out.addProperty("statisticsYearMonth", month);
        out.addProperty("monthAndYearStr", month.substring(5) + "月");
        out.addProperty("settlementDate", next.replace("-", ".") + ".18");
        out.addProperty("dateInterregionalStart", month.replace("-", ".") + ".01");
        out.addProperty("dateInterregionalEnd", month.replace("-", ".") + "." + String.format("%02d", lastDay(month)));
        out.addProperty("reconciliationAmount", monthIncome(storeId, month));
        out.addProperty("billDate", next + "-18");
        out.addProperty("reconciliationType", 0);
        return out;
    }

    /** GET api/finance/confirm/{id}: the store owner confirms a settled month (type 1 becomes 2). */
    Object confirm(Req req) throws ApiError {
        JsonObject r = Backend.data().get("reconciliations", req.tail(0), "账单不存在");
        if (Req.required(r, "reconciliationType") != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "该账单已确认");
        }
        r.addProperty("reconciliationType", CONFIRMED);
        return null;
    }

    /**
     * PUT api/finance/withdraw {id, reconciliationType 3}: asks to withdraw a confirmed month's
     * income to the store's bank account; the month becomes type 3 and a withdrawal is recorded.
     */
    Object withdraw(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject r = Backend.data().get("reconciliations", Req.required(body, "id"), "账单不存在");
        Integer asked = Req.integer(body, "reconciliationType");
        if (asked == null || asked != WITHDRAWAL_ASKED) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数reconciliationType错误");
        }
        if (Req.required(r, "reconciliationType") != CONFIRMED) {
            throw new ApiError(ApiError.BAD_REQUEST, "该账单当前不能提现");
        }
        String storeId = Req.text(r, "storeId");
        JsonObject account = Backend.data().find("bankAccounts", "storeId", storeId);
        if (account == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先绑定提现银行卡");
        }
        r.addProperty("reconciliationType", WITHDRAWAL_ASKED);
        Data data = Backend.data();
        int id = data.nextId("withdrawals");
        Calendar now = Calendar.getInstance();
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("storeId", Integer.valueOf(storeId));
        w.addProperty("reconciliationId", Req.integer(r, "id"));
        w.addProperty("withdrawalAmount", monthIncome(storeId, Req.text(r, "statisticsYearMonth")));
        w.addProperty("remainingAmount", withdrawable(storeId));
        w.addProperty("numberBankSlip", "WD" + new SimpleDateFormat("yyyyMMdd").format(now.getTime()) + String.format("%04d", id));
        w.addProperty("createTime", format(now.getTime()));
        now.add(Calendar.DAY_OF_MONTH, 3);
        w.addProperty("arriveTime", format(now.getTime()));
        w.addProperty("withdrawalStatus", 1);
        w.addProperty("bank", Req.text(account, "bank"));
        w.addProperty("accountNumber", Req.text(account, "accountNumber"));
        w.addProperty("userName", Req.text(account, "userName"));
        data.table("withdrawals").add(w);
        return null;
    }

    /**
     * GET api/finance/withdrawDetail/{reconciliation id}: the withdrawal of that month, times in
     * epoch milliseconds.
     */
    Object withdrawDetail(Req req) throws ApiError {
        JsonObject w = Backend.data().find("withdrawals", "reconciliationId", req.tail(0));
        if (w == null) {
            throw new ApiError(ApiError.NOT_FOUND, "提现记录不存在");
        }
        JsonObject out = w.deepCopy();
        JsonObject r = Backend.data().find("reconciliations", "id", Req.str(w, "reconciliationId"));
        out.addProperty("statisticsYearMonth", r == null ? "" : Req.text(r, "statisticsYearMonth"));
        out.addProperty("statisticsYear", r == null ? "" : Req.text(r, "statisticsYearMonth").substring(0, 4));
        out.addProperty("createTime", millis(Req.text(w, "createTime")));
        out.addProperty("arriveTime", millis(Req.text(w, "arriveTime")));
        out.addProperty("updateTime", millis(Req.text(w, "createTime")));
        return out;
    }

    /** POST api/finance/details {storeId}: a page of the open month's entries. */
    Object details(Req req) throws ApiError {
        String storeId = String.valueOf(Req.required(req.json(), "storeId"));
        Backend.data().get("stores", storeId, "店铺不存在");
        return Data.page(entries(storeId, openMonth(storeId)), req);
    }

    /** POST api/finance/monthlyDetails {storeId, statisticsYearMonth "yyyy-MM"}: a page of that month's entries. */
    Object monthlyDetails(Req req) throws ApiError {
        JsonObject body = req.json();
        String storeId = String.valueOf(Req.required(body, "storeId"));
        Backend.data().get("stores", storeId, "店铺不存在");
        String month = Req.text(body, "statisticsYearMonth");
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择账单月份");
        }
        return Data.page(entries(storeId, month), req);
    }

    /**
     * GET api/finance/detail/{order id}: the entry of a served order as FinancialDetailsModel reads
     * it: {platformCommission, productType, storeTradeDetail, orderBase}.
     */
    Object detail(Req req) throws ApiError {
        JsonObject order = Backend.data().get("orders", req.tail(0), "流水不存在");
        if (!StatisticsApi.isServed(order)) {
            throw new ApiError(ApiError.NOT_FOUND, "流水不存在");
        }
        String storeId = Req.text(order, "storeId");
        String month = StatisticsApi.createTime(order).substring(0, 7);
        int pay = StatisticsApi.payAmount(order);
        long time = millis(StatisticsApi.createTime(order));
        JsonObject trade = entry(order);
        trade.addProperty("orderNo", Req.text(order, "orderNo"));
        trade.addProperty("storeId", Integer.valueOf(storeId));
        trade.addProperty("beauticianId", Req.integer(order, "beauticianId"));
        trade.addProperty("productPrice", pay);
        trade.addProperty("totalAmount", pay);
        trade.addProperty("actualPay", pay);
        trade.addProperty("memberDeduct", 0);
        trade.addProperty("tradeStatus", reconciliation(storeId, month) != null ? 1 : 0);
        trade.addProperty("statisticsYearMonth", month);
        JsonObject base = new JsonObject();
        base.addProperty("id", Req.integer(order, "id"));
        base.addProperty("orderNo", Req.text(order, "orderNo"));
        base.addProperty("storeId", Integer.valueOf(storeId));
        base.addProperty("status", Req.integer(order, "status"));
        base.addProperty("type", 0);
        base.addProperty("payType", "wxpay");
        base.addProperty("amountTotal", pay);
        base.addProperty("amountPay", pay);
        base.addProperty("freight", 0);
        base.addProperty("amountReduce", 0);
        base.addProperty("addTime", time);
        base.addProperty("payTime", time);
        base.addProperty("actualEndTime", time);
        JsonObject out = new JsonObject();
        out.addProperty("platformCommission", pay - net(order));
        out.addProperty("productType", 1);
        out.add("storeTradeDetail", trade);
        out.add("orderBase", base);
        return out;
    }

    // ---- figures ----

    /** The served orders of the store, of one month "yyyy-MM" (null: all), oldest first. */
    private static List<JsonObject> servedOrders(String storeId, String month) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : Backend.data().filter("orders", "storeId", storeId)) {
            if (StatisticsApi.isServed(order) && (month == null || StatisticsApi.createTime(order).startsWith(month + "-"))) {
                out.add(order);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return StatisticsApi.createTime(a).compareTo(StatisticsApi.createTime(b));
            }
        });
        return out;
    }

    /** The paid amount less the platform's commission. */
    private static int net(JsonObject order) throws ApiError {
        int pay = StatisticsApi.payAmount(order);
        return pay - pay * COMMISSION_PERCENT / 100;
    }

    private static int monthIncome(String storeId, String month) throws ApiError {
        int sum = 0;
        for (JsonObject order : servedOrders(storeId, month)) {
            sum += net(order);
        }
        return sum;
    }

    /** The income of the store's confirmed months that is not withdrawn yet. */
    private static int withdrawable(String storeId) throws ApiError {
        int sum = 0;
        for (JsonObject r : reconciliations(storeId)) {
            if (Req.required(r, "reconciliationType") == CONFIRMED) {
                sum += monthIncome(storeId, Req.text(r, "statisticsYearMonth"));
            }
        }
        return sum;
    }

    /** The entries of a month, latest first: {id (the order's), tradeType 1, netAmount, productName, createTime ms}. */
    private static List<JsonObject> entries(String storeId, String month) throws ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : servedOrders(storeId, month)) {
            list.add(0, entry(order));
        }
        return list;
    }

    private static JsonObject entry(JsonObject order) throws ApiError {
        JsonObject item = new JsonObject();
        item.addProperty("id", Req.integer(order, "id"));
        item.addProperty("tradeType", 1);
        item.addProperty("netAmount", net(order));
        item.addProperty("productName", Req.text(order, "productName"));
        item.addProperty("createTime", millis(StatisticsApi.createTime(order)));
        return item;
    }

    /** The store's reconciliations, latest month first. */
    private static List<JsonObject> reconciliations(String storeId) {
        List<JsonObject> list = Backend.data().filter("reconciliations", "storeId", storeId);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Req.text(b, "statisticsYearMonth").compareTo(Req.text(a, "statisticsYearMonth"));
            }
        });
        return list;
    }

    private static JsonObject reconciliation(String storeId, String month) {
        for (JsonObject r : reconciliations(storeId)) {
            if (Req.text(r, "statisticsYearMonth").equals(month)) {
                return r;
            }
        }
        return null;
    }

    /** The month after the latest reconciliation; without one, the month of the first served order (or this month). */
    private static String openMonth(String storeId) throws ApiError {
        List<JsonObject> list = reconciliations(storeId);
        if (!list.isEmpty()) {
            return addMonths(Req.text(list.get(0), "statisticsYearMonth"), 1);
        }
        List<JsonObject> served = servedOrders(storeId, null);
        return served.isEmpty() ? new SimpleDateFormat("yyyy-MM").format(new Date())
                : StatisticsApi.createTime(served.get(0)).substring(0, 7);
    }

    private static String addMonths(String month, int n) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        c.add(Calendar.MONTH, n);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static int lastDay(String month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss" in this machine's time zone, as epoch milliseconds. */
    private static long millis(String time) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "时间格式错误");
        }
    }
}
