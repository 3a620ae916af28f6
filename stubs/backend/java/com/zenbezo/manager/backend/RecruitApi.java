package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the backend stand-in for recruiting and affiliation, and the beauticians' profiles.
 * Tables: openCities; beauticians (affiliatedStoreId: the store a beautician is affiliated to, or
 * null); affiliations ({id, storeId, beauticianId, kind: "join" or "relieve", source: "invite" by
 * the store or "apply" by the beautician, auditStatus 0 waiting / 1 agreed / 2 refused,
 * auditReason, createTime}); recruitProjects (a store's services open to recruiting); recruitRefs
 * ({id, productStoreRefId, productId, storeId, beauticianId, source, auditStatus, auditReason,
 * createTime}); beauticianComments.
 */
class RecruitApi {

    static final int WAITING = 0;
    static final int AGREED = 1;
    static final int REFUSED = 2;

    /** POST api/region/openCities {}: the cities where the service runs, [{id, cityId, cityName, isEnabled}]. */
    Object openCities(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject city : Backend.data().filter("openCities", "isEnabled", true)) {
            out.add(city.deepCopy());
        }
        return out;
    }

    /**
     * GET api/recruit/projectScreen/{cityId}: the filters of the beauticians of a city, from what
     * they are: {labelList, areaList, beauticianStarList}, each [{text, value}].
     */
    Object projectScreen(Req req) throws ApiError {
        List<JsonObject> beauticians = Backend.data().filter("beauticians", "cityId", req.tail(0));
        Map<String, String> labels = new LinkedHashMap<>();
        Map<String, String> areas = new LinkedHashMap<>();
        Map<String, String> stars = new LinkedHashMap<>();
        for (int star = 100; star >= 20; star -= 20) {
            for (JsonObject b : beauticians) {
                if (Req.integer(b, "beauticianStar") == star) {
                    stars.put(String.valueOf(star), star / 20 + "星");
                }
            }
        }
        for (JsonObject b : beauticians) {
            labels.put(Req.text(b, "label"), Req.text(b, "label"));
            areas.put(Req.text(b, "areaId"), Req.text(b, "areaName"));
        }
        JsonObject out = new JsonObject();
        out.add("labelList", options(labels));
        out.add("areaList", options(areas));
        out.add("beauticianStarList", options(stars));
        return out;
    }

    /**
     * POST api/affiliate/inviteList?pageNo&pageSize {cityId, inputCond, storeId, [label], [areaId],
     * [beauticianStar]}: the beauticians of the city the store can invite to affiliate: not
     * affiliated, with no invitation or application waiting with the store.
     */
    Object affiliateInviteList(Req req) throws ApiError {
        JsonObject body = req.json();
        String storeId = String.valueOf(Req.required(body, "storeId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : search(body)) {
            if (b.get("affiliatedStoreId").isJsonNull() && waitingAffiliation(storeId, b, "join") == null) {
                out.add(inviteRow(b));
            }
        }
        return Data.page(out, req);
    }

    /**
     * POST api/recruit/inviteList?pageNo&pageSize {cityId, inputCond, storeId, [filters],
     * productId}: the beauticians of the city the store can invite to the project: none with an
     * invitation or application waiting or agreed for it.
     */
    Object recruitInviteList(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject project = project(String.valueOf(Req.required(body, "storeId")), Req.required(body, "productId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : search(body)) {
            if (openRef(project, b) == null) {
                out.add(inviteRow(b));
            }
        }
        return Data.page(out, req);
    }

    /** POST api/affiliate/invite/{storeId}/{beauticianId} {}: invites the beautician to affiliate. */
    Object affiliateInvite(Req req) throws ApiError {
        Data data = Backend.data();
        JsonObject store = data.get("stores", req.tail(0), "店铺不存在");
        JsonObject b = data.get("beauticians", req.tail(1), "美容师不存在");
        if (!b.get("affiliatedStoreId").isJsonNull()) {
            throw new ApiError(ApiError.BAD_REQUEST, "该美容师已挂靠店铺");
        }
        if (waitingAffiliation(Req.text(store, "id"), b, "join") != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "已邀请该美容师，请等待回复");
        }
        JsonObject row = record(data, "affiliations");
        row.add("storeId", store.get("id"));
        row.add("beauticianId", b.get("id"));
        row.addProperty("kind", "join");
        row.addProperty("source", "invite");
        data.table("affiliations").add(row);
        return null;
    }

    /** POST api/recruit/invite/{productStoreRefId}/{beauticianId} {}: invites the beautician to the project. */
    Object recruitInvite(Req req) throws ApiError {
        Data data = Backend.data();
        JsonObject project = data.find("recruitProjects", "productStoreRefId", req.tail(0));
        if (project == null) {
            throw new ApiError(ApiError.NOT_FOUND, "招募项目不存在");
        }
        JsonObject b = data.get("beauticians", req.tail(1), "美容师不存在");
        if (openRef(project, b) != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "已邀请该美容师，请等待回复");
        }
        JsonObject row = record(data, "recruitRefs");
        row.add("productStoreRefId", project.get("productStoreRefId"));
        row.add("productId", project.get("productId"));
        row.add("storeId", project.get("storeId"));
        row.add("beauticianId", b.get("id"));
        row.addProperty("source", "invite");
        data.table("recruitRefs").add(row);
        return null;
    }

    /**
     * POST api/affiliate/list?pageNo&pageSize {listType, storeId}: the store's affiliations. 1:
     * invitations waiting for the beautician; 2: the results (agreed or refused); 3: applications
     * to join waiting; 4: applications to leave waiting. Rows: {affiliatedId, beauticianId,
     * auditStatus, auditReason, label, beauticianNickName, serviceAddress, beauticianStar,
     * createTime}.
     */
    Object affiliateList(Req req) throws ApiError {
        JsonObject body = req.json();
        int listType = Req.required(body, "listType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Backend.data().filter("affiliations", "storeId", Req.required(body, "storeId"))) {
            int status = Req.integer(a, "auditStatus");
            boolean join = "join".equals(Req.text(a, "kind"));
            boolean invite = "invite".equals(Req.text(a, "source"));
            if ((listType == 1 && join && invite && status == WAITING) || (listType == 2 && join && status != WAITING)
                    || (listType == 3 && join && !invite && status == WAITING)
                    || (listType == 4 && !join && status == WAITING)) {
                JsonObject row = listRow(a);
                row.add("affiliatedId", a.get("id"));
                out.add(0, row);
            }
        }
        return Data.page(out, req);
    }

    /** PUT api/affiliate/auditPass/{affiliatedId} {}: agrees to an application to join; the beautician is affiliated. */
    Object auditPass(Req req) throws ApiError {
        JsonObject a = waiting("affiliations", req.tail(0), "join");
        a.addProperty("auditStatus", AGREED);
        Backend.data().get("beauticians", Req.str(a, "beauticianId"), "美容师不存在").add("affiliatedStoreId", a.get("storeId"));
        return null;
    }

    /** PUT api/affiliate/auditRefuse/{affiliatedId} {auditReason}: refuses an application to join. */
    Object auditRefuse(Req req) throws ApiError {
        String reason = reason(req);
        JsonObject a = waiting("affiliations", req.tail(0), "join");
        a.addProperty("auditStatus", REFUSED);
        a.addProperty("auditReason", reason);
        return null;
    }

    /**
     * PUT api/affiliate/relievePass/{affiliatedId} {}: agrees to an application to leave; it goes
     * on to the platform's review, and the beautician stays affiliated until then.
     */
    Object relievePass(Req req) throws ApiError {
        waiting("affiliations", req.tail(0), "relieve").addProperty("auditStatus", AGREED);
        return null;
    }

    /** PUT api/affiliate/relieveRefuse/{affiliatedId} {}: refuses an application to leave. */
    Object relieveRefuse(Req req) throws ApiError {
        waiting("affiliations", req.tail(0), "relieve").addProperty("auditStatus", REFUSED);
        return null;
    }

    /**
     * GET api/recruit/applyCount/{storeId}: the store's affiliation applications waiting (to join
     * and to leave); GET api/recruit/applyCount/{storeId}/{productId}: the applications to the
     * project waiting.
     */
    Object applyCount(Req req) throws ApiError {
        Data data = Backend.data();
        JsonObject store = data.get("stores", req.tail(0), "店铺不存在");
        int count = 0;
        if (req.tail.size() > 1) {
            JsonObject project = project(Req.text(store, "id"), Integer.valueOf(req.tail(1)));
            count = pendingApplications(project);
        } else {
            for (JsonObject a : data.filter("affiliations", "storeId", Req.str(store, "id"))) {
                if (Req.integer(a, "auditStatus") == WAITING && "apply".equals(Req.text(a, "source"))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * POST api/recruit/list/{storeId}?pageNo&pageSize {}: the store's recruit projects, with their
     * store name and applications waiting. POST api/recruit/list/?pageNo&pageSize {listType,
     * productId, storeId}: the beauticians of a project; 1: invitations waiting, 2: results, 3:
     * applications waiting. Rows: {productBeauticianRefId, beauticianId, auditStatus, auditReason,
     * label, beauticianNickName, serviceAddress, beauticianStar, createTime}.
     */
    Object recruitList(Req req) throws ApiError {
        Data data = Backend.data();
        if (!req.tail.isEmpty() && !req.tail.get(0).isEmpty()) {
            JsonObject store = data.get("stores", req.tail(0), "店铺不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : data.filter("recruitProjects", "storeId", Req.str(store, "id"))) {
                JsonObject row = p.deepCopy();
                row.add("storeName", store.get("storeName"));
                row.addProperty("pendingApplyCount", pendingApplications(p));
                out.add(row);
            }
            return Data.page(out, req);
        }
        JsonObject body = req.json();
        int listType = Req.required(body, "listType");
        JsonObject project = project(String.valueOf(Req.required(body, "storeId")), Req.required(body, "productId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : data.filter("recruitRefs", "productStoreRefId", Req.str(project, "productStoreRefId"))) {
            int status = Req.integer(r, "auditStatus");
            boolean invite = "invite".equals(Req.text(r, "source"));
            if ((listType == 1 && invite && status == WAITING) || (listType == 2 && status != WAITING)
                    || (listType == 3 && !invite && status == WAITING)) {
                JsonObject row = listRow(r);
                row.add("productBeauticianRefId", r.get("id"));
                out.add(0, row);
            }
        }
        return Data.page(out, req);
    }

    /** PUT api/affiliate/agreeApply/{productBeauticianRefId} {}: agrees to an application to the project. */
    Object agreeApply(Req req) throws ApiError {
        waiting("recruitRefs", req.tail(0), null).addProperty("auditStatus", AGREED);
        return null;
    }

    /** PUT api/affiliate/refuseApply/{productBeauticianRefId} {auditReason}: refuses it. */
    Object refuseApply(Req req) throws ApiError {
        String reason = reason(req);
        JsonObject r = waiting("recruitRefs", req.tail(0), null);
        r.addProperty("auditStatus", REFUSED);
        r.addProperty("auditReason", reason);
        return null;
    }

    /** POST api/beautician/detail {beauticianId}: {beautician: the profile, isFollower}. */
    Object beauticianDetail(Req req) throws ApiError {
        JsonObject b = Backend.data().get("beauticians", Req.required(req.json(), "beauticianId"), "美容师不存在");
        JsonObject beautician = b.deepCopy();
        beautician.add("storeId", b.get("affiliatedStoreId"));
        beautician.add("serviceCityName", b.get("cityName"));
        beautician.add("serviceAreaName", b.get("areaName"));
        beautician.add("serviceCityId", b.get("cityId"));
        beautician.addProperty("headImgUrl", ActivityApi.absolute(req, Req.text(b, "headImgUrl")));
        JsonObject out = new JsonObject();
        out.add("beautician", beautician);
        out.addProperty("isFollower", false);
        return out;
    }

    /**
     * POST api/beautician/comments?pageNo&pageSize {beauticianId}: the counts of the beautician's
     * comments (all, praise 4-5, mediate 3, negative 1-2, with pictures) and one page of them
     * (voPageInfo), the newest first.
     */
    Object beauticianComments(Req req) throws ApiError {
        JsonObject b = Backend.data().get("beauticians", Req.required(req.json(), "beauticianId"), "美容师不存在");
        List<JsonObject> comments = Backend.data().filter("beauticianComments", "beauticianId", Req.str(b, "id"));
        comments.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        int praise = 0;
        int mediate = 0;
        int negative = 0;
        int withImages = 0;
        for (JsonObject c : comments) {
            int grade = Req.integer(c, "beauticianEvaluationGrade");
            if (grade >= 4) {
                praise++;
            } else if (grade == 3) {
                mediate++;
            } else {
                negative++;
            }
            if (c.get("hasImg").getAsBoolean()) {
                withImages++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("allCount", comments.size());
        out.addProperty("praiseCount", praise);
        out.addProperty("mediateCount", mediate);
        out.addProperty("negativeCount", negative);
        out.addProperty("hasImgCount", withImages);
        out.add("voPageInfo", Data.page(comments, req));
        return out;
    }

    // ---- helpers ----

    /** The beauticians of the body's city that match its search text and filters. */
    private static List<JsonObject> search(JsonObject body) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        String text = Req.text(body, "inputCond");
        for (JsonObject b : Backend.data().filter("beauticians", "cityId", Req.required(body, "cityId"))) {
            if (!text.isEmpty() && !Req.text(b, "beauticianNickName").contains(text)
                    && !Req.text(b, "beauticianName").contains(text)) {
                continue;
            }
            if (!matches(body, "label", b, "label") || !matches(body, "areaId", b, "areaId")
                    || !matches(body, "beauticianStar", b, "beauticianStar")) {
                continue;
            }
            out.add(b);
        }
        return out;
    }

    private static boolean matches(JsonObject body, String key, JsonObject b, String field) {
        String wanted = Req.text(body, key);
        return wanted.isEmpty() || wanted.equals(Req.text(b, field));
    }

    private static JsonObject inviteRow(JsonObject b) {
        JsonObject row = b.deepCopy();
        row.add("storeId", b.get("affiliatedStoreId"));
        row.add("address", b.get("serviceAddress"));
        return row;
    }

    /** A list row of an affiliation or a recruit ref, with the beautician's fields. */
    private static JsonObject listRow(JsonObject record) throws ApiError {
        JsonObject b = Backend.data().get("beauticians", Req.str(record, "beauticianId"), "美容师不存在");
        JsonObject row = new JsonObject();
        row.add("beauticianId", b.get("id"));
        row.add("auditStatus", record.get("auditStatus"));
        row.add("auditReason", record.get("auditReason"));
        row.add("createTime", record.get("createTime"));
        for (String key : new String[]{"label", "beauticianNickName", "serviceAddress", "beauticianStar"}) {
            row.add(key, b.get(key));
        }
        return row;
    }

    private static JsonObject waitingAffiliation(String storeId, JsonObject b, String kind) throws ApiError {
        for (JsonObject a : Backend.data().filter("affiliations", "storeId", storeId)) {
            if (Req.text(a, "beauticianId").equals(Req.text(b, "id")) && kind.equals(Req.text(a, "kind"))
                    && Req.integer(a, "auditStatus") == WAITING) {
                return a;
            }
        }
        return null;
    }

    /** The beautician's waiting or agreed ref to the project, or null. */
    private static JsonObject openRef(JsonObject project, JsonObject b) throws ApiError {
        for (JsonObject r : Backend.data().filter("recruitRefs", "productStoreRefId", Req.str(project, "productStoreRefId"))) {
            if (Req.text(r, "beauticianId").equals(Req.text(b, "id")) && Req.integer(r, "auditStatus") != REFUSED) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject project(String storeId, int productId) throws ApiError {
        for (JsonObject p : Backend.data().filter("recruitProjects", "storeId", storeId)) {
            if (Req.integer(p, "productId") == productId) {
                return p;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "招募项目不存在");
    }

    private static int pendingApplications(JsonObject project) throws ApiError {
        int count = 0;
        for (JsonObject r : Backend.data().filter("recruitRefs", "productStoreRefId", Req.str(project, "productStoreRefId"))) {
            if ("apply".equals(Req.text(r, "source")) && Req.integer(r, "auditStatus") == WAITING) {
                count++;
            }
        }
        return count;
    }

    /** A waiting application of the table (of the kind, when given), or the error "already handled". */
    private static JsonObject waiting(String table, String id, String kind) throws ApiError {
        JsonObject record = Backend.data().find(table, "id", id);
        if (record == null || "invite".equals(Req.text(record, "source"))
                || (kind != null && !kind.equals(Req.text(record, "kind")))) {
            throw new ApiError(ApiError.NOT_FOUND, "申请不存在");
        }
        if (Req.integer(record, "auditStatus") != WAITING) {
            throw new ApiError(ApiError.BAD_REQUEST, "该申请已处理");
        }
        return record;
    }

    private static String reason(Req req) throws ApiError {
        String reason = Req.text(req.json(), "auditReason");
        if (reason.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择拒绝原因");
        }
        return reason;
    }

    /** A new waiting record of the table with its id and time. */
    private static JsonObject record(Data data, String table) {
        JsonObject row = new JsonObject();
        row.addProperty("id", data.nextId(table));
        row.addProperty("auditStatus", WAITING);
        row.add("auditReason", com.google.gson.JsonNull.INSTANCE);
        row.addProperty("createTime", System.currentTimeMillis());
        return row;
    }

    private static JsonArray options(Map<String, String> valueToText) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : valueToText.entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("text", e.getValue());
            option.addProperty("value", e.getKey());
            out.add(option);
        }
        return out;
    }
}
