package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the backend stand-in for the home page: its templates (function grid and banner),
 * notices, articles, the day's orders and income, and the web pages (h5/...) that notices,
 * articles and the help open in.
 */
class HomeApi {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * GET api/index/data: {baseHomeTemplateMap: {CODE: {templateCode, templateContent}}}, where
     * templateContent is the JSON array (as text) of the items of the template (homeTemplates,
     * in sort order): {id (the targetId of an item that opens a record, e.g. an activity), name,
     * type, url (image), src}.
     */
    Object indexData(Req req) {
        JsonObject map = new JsonObject();
        for (String code : new String[]{"NAVIGATION_BUTTONS", "INDEX_ONE"}) {
            List<JsonObject> items = Backend.data().filter("homeTemplates", "templateCode", code);
            items.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
            JsonArray content = new JsonArray();
            for (JsonObject item : items) {
                JsonObject out = new JsonObject();
                out.add("id", item.has("targetId") ? item.get("targetId") : item.get("id"));
                out.add("name", item.get("name"));
                out.add("type", item.get("type"));
                out.addProperty("url", absolute(req, Req.text(item, "url")));
                out.addProperty("src", absolute(req, Req.text(item, "src")));
                content.add(out);
            }
            JsonObject template = new JsonObject();
            template.addProperty("templateCode", code);
            template.addProperty("templateContent", content.toString());
            map.add(code, template);
        }
        JsonObject data = new JsonObject();
        data.add("baseHomeTemplateMap", map);
        return data;
    }

    /**
     * POST api/index/notices {activityType}: the released notices of that type, newest first, one
     * page (pageNo/pageSize of the query, default the first ten): {list: [{id, activityTitle,
     * releaseTime}], ...}.
     */
    Object indexNotices(Req req) throws ApiError {
        String type = Req.text(req.json(), "activityType");
        if (type.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数activityType");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject notice : Backend.data().filter("notices", "activityType", type)) {
            JsonObject out = new JsonObject();
            out.add("id", notice.get("id"));
            out.add("activityTitle", notice.get("activityTitle"));
            out.add("releaseTime", notice.get("releaseTime"));
            list.add(out);
        }
        list.sort((a, b) -> Req.text(b, "releaseTime").compareTo(Req.text(a, "releaseTime")));
        return Data.page(list, req);
    }

    /**
     * POST api/article/list?pageNo&pageSize {articleType, releaseStatus}: the articles of that type
     * and release state, newest first, paged: {list: [{id, mtitle, subHeading, mainImgURL,
     * articleTag (a JSON array as text: [{name, color}])}], isFirstPage, hasNextPage, nextPage, ...}.
     */
    Object articleList(Req req) throws ApiError {
        JsonObject body = req.json();
        Integer type = Req.integer(body, "articleType");
        Integer status = Req.integer(body, "releaseStatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Backend.data().table("articles")) {
            JsonObject article = e.getAsJsonObject();
            if ((type == null || type.equals(Req.integer(article, "articleType")))
                    && (status == null || status.equals(Req.integer(article, "releaseStatus")))) {
                JsonObject out = new JsonObject();
                out.add("id", article.get("id"));
                out.add("mtitle", article.get("mtitle"));
                out.add("subHeading", article.get("subHeading"));
                out.addProperty("mainImgURL", absolute(req, Req.text(article, "mainImgURL")));
                out.addProperty("articleTag", article.has("tags") ? article.get("tags").toString() : "[]");
                out.add("releaseTime", article.get("releaseTime"));
                list.add(out);
            }
        }
        list.sort((a, b) -> Req.text(b, "releaseTime").compareTo(Req.text(a, "releaseTime")));
        return Data.page(list, req);
    }

    /**
     * GET api/index/dayOrderAndAccount/{storeId}: from the store's orders, today's count and paid
     * sum (cents), this month's paid sum, and the orders waiting for service, in service and
     * waiting for a review (status 2, 3 and 5, no refund under way). Times and amounts are read as
     * StatisticsApi reads them from the records of every area.
     */
    Object dayOrderAndAccount(Req req) throws ApiError {
        String storeId = req.tail(0);
        Backend.data().get("stores", storeId, "店铺不存在");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String month = today.substring(0, 7);
        int dayCount = 0;
        int daySum = 0;
        int monthSum = 0;
        int waitForService = 0;
        int ingForService = 0;
        int waitForSay = 0;
        for (JsonObject order : Backend.data().filter("orders", "storeId", storeId)) {
            int status = Req.integer(order, "status");
            int returnStatus = Req.integer(order, "returnStatus") == null ? 0 : Req.integer(order, "returnStatus");
            String created = StatisticsApi.createTime(order);
            boolean paid = status >= 2 && returnStatus == 0;
            int amount = StatisticsApi.payAmount(order);
            if (created.startsWith(today)) {
                dayCount++;
                if (paid) {
                    daySum += amount;
                }
            }
            if (created.startsWith(month) && paid) {
                monthSum += amount;
            }
            if (returnStatus == 0) {
                if (status == 2) {
                    waitForService++;
                } else if (status == 3) {
                    ingForService++;
                } else if (status == 5) {
                    waitForSay++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("dayCount", dayCount);
        data.addProperty("daySum", daySum);
        JsonObject yearMonth = new JsonObject();
        yearMonth.addProperty("monthSum", monthSum);
        data.add("statisticsYearMonth", yearMonth);
        data.addProperty("waitForService", waitForService);
        data.addProperty("ingForService", ingForService);
        data.addProperty("waitForSay", waitForSay);
        return data;
    }

    /** GET h5/notice/{id}: the notice as a web page. */
    Object noticePage(Req req) throws ApiError {
        JsonObject notice = Backend.data().get("notices", req.tail(0), "公告不存在");
        return page(Req.text(notice, "activityTitle"), Req.text(notice, "content"));
    }

    /** GET h5/article/{id}: the article as a web page. */
    Object articlePage(Req req) throws ApiError {
        JsonObject article = Backend.data().get("articles", req.tail(0), "文章不存在");
        return page(Req.text(article, "mtitle"), Req.text(article, "content"));
    }

    /** GET h5/articles: the released articles, each a link to its page. */
    Object articlesPage(Req req) {
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonElement e : Backend.data().table("articles")) {
            JsonObject article = e.getAsJsonObject();
            if ("1".equals(Req.text(article, "releaseStatus"))) {
                body.append("<li><a href=\"").append(req.base).append("h5/article/").append(Req.text(article, "id"))
                        .append("\">").append(escape(Req.text(article, "mtitle"))).append("</a></li>");
            }
        }
        return page("更多文章", body.append("</ul>").toString());
    }

    /** GET h5/help: the help page. */
    Object helpPage(Req req) throws ApiError {
        JsonObject help = Backend.data().get("helpPages", 1, "页面不存在");
        return page(Req.text(help, "title"), Req.text(help, "content"));
    }

    static Backend.Raw page(String title, String bodyHtml) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3>" + bodyHtml + "</body></html>";
        return new Backend.Raw("text/html;charset=UTF-8", html.getBytes(UTF8));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String absolute(Req req, String url) {
        if (url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return req.base + url;
    }
}
