package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for a store's people: the staff (table "staff", one record per
 * beautician, its id is the beautician id), the staff levels (table "employeeLevels"), the
 * store's employees (staff records with an employeeType, 1 settled in the store or 2 affiliated,
 * and the id of that relation, affiliatedId) and the shifts (table "schedules").
 */
class StaffApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");
    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-4]):[0-5]\\d");
    /** The keys of a staff record that add and save take from the request as text. */
    private static final String[] TEXT = {"beauticianNickName", "beauticianName", "headImgUrl", "workCardNo",
            "birthDate", "entryDate", "provinceName", "cityName", "areaName", "address"};
    /** The keys taken as whole numbers. */
    private static final String[] NUMBERS = {"sex", "provinceId", "cityId", "areaId", "beauticianType", "years",
            "beauticianStatus"};

    // ---- staff ----

    /**
     * POST api/staff/add {beauticianNickName, beauticianName, headImgUrl, phone, workCardNo, sex,
     * birthDate, entryDate, provinceId, provinceName, cityId, cityName, areaId, areaName, address,
     * beauticianType, years, beauticianStatus, storeId, storeName}: a new staff member of the store,
     * settled in it (an employee of type 1).
     */
    Object addStaff(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.required(body, "storeId"), "店铺不存在");
        String phone = Req.text(body, "phone");
        check(body, phone);
        if (data.find("staff", "phone", phone) != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "该手机号已是员工");
        }
        JsonObject staff = new JsonObject();
        staff.addProperty("id", data.nextId("staff"));
        staff.add("storeId", store.get("id"));
        staff.addProperty("phone", phone);
        copy(body, staff);
        staff.addProperty("auditStatus", 1);
        staff.addProperty("employeeType", 1);
        staff.addProperty("affiliatedId", nextAffiliatedId(data));
        staff.add("gradeId", JsonNull.INSTANCE);
        staff.addProperty("gradeName", "");
        data.table("staff").add(staff);
        return null;
    }

    /** GET api/staff/detail/{id}: the staff record, with its store's name. */
    Object staffDetail(Req req) throws ApiError {
        JsonObject staff = Backend.data().get("staff", req.tail(0), "员工不存在");
        JsonObject out = staff.deepCopy();
        JsonObject store = Backend.data().find("stores", "id", Req.str(staff, "storeId"));
        out.addProperty("storeName", store == null ? "" : Req.str(store, "storeName"));
        return out;
    }

    /**
     * PUT api/staff/save {id, the keys of add (the phone as mobile), gradeId, gradeName}: changes
     * the staff member; answers its id.
     */
    Object saveStaff(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject staff = data.get("staff", Req.required(body, "id"), "员工不存在");
        Integer storeId = Req.integer(body, "storeId");
        if (storeId == null || !storeId.equals(Req.integer(staff, "storeId"))) {
            throw new ApiError(ApiError.FORBIDDEN, "无权修改该员工");
        }
        String phone = Req.text(body, "mobile");
        check(body, phone);
        JsonObject other = data.find("staff", "phone", phone);
        if (other != null && other != staff) {
            throw new ApiError(ApiError.BAD_REQUEST, "该手机号已是员工");
        }
        Integer gradeId = Req.integer(body, "gradeId");
        if (gradeId != null && gradeId > 0) {
            JsonObject grade = data.get("employeeLevels", gradeId, "员工等级不存在");
            staff.addProperty("gradeId", gradeId);
            staff.addProperty("gradeName", Req.str(grade, "gradeName"));
        }
        staff.addProperty("phone", phone);
        copy(body, staff);
        return Req.integer(staff, "id");
    }

    /** The checks add and save share, in the order the app makes them. */
    private static void check(JsonObject body, String phone) throws ApiError {
        if (Req.text(body, "beauticianNickName").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入员工昵称");
        }
        if (Req.text(body, "beauticianName").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入员工姓名");
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的注册手机号");
        }
        if (Req.text(body, "workCardNo").isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入员工工牌号");
        }
        if (!DATE.matcher(Req.text(body, "birthDate")).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择出生年月");
        }
        if (!DATE.matcher(Req.text(body, "entryDate")).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择入职时间");
        }
        Integer years = Req.integer(body, "years");
        if (years == null || years < 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入从业经验");
        }
    }

    private static void copy(JsonObject body, JsonObject staff) throws ApiError {
        for (String key : TEXT) {
            if (body.has(key)) {
                staff.addProperty(key, Req.text(body, key));
            }
        }
        for (String key : NUMBERS) {
            Integer value = Req.integer(body, key);
            if (value != null) {
                staff.addProperty(key, value);
            }
        }
    }

    private static int nextAffiliatedId(Data data) {
        int max = 0;
        for (JsonElement e : data.table("staff")) {
            Integer id = e.getAsJsonObject().has("affiliatedId") && e.getAsJsonObject().get("affiliatedId").isJsonPrimitive()
                    ? e.getAsJsonObject().get("affiliatedId").getAsInt() : null;
            if (id != null) {
                max = Math.max(max, id);
            }
        }
        return max + 1;
    }

    // ---- levels ----

    /** POST api/employeeLevel/list?pageNo&pageSize {storeId}: the store's levels, {id, gradeName}. */
    Object levelList(Req req) throws ApiError {
        int storeId = Req.required(req.json(), "storeId");
        return Data.page(Backend.data().filter("employeeLevels", "storeId", storeId), req);
    }

    /** POST api/employeeLevel/add {storeId, gradeName}: a new level of the store. */
    Object addLevel(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.required(body, "storeId"), "店铺不存在");
        String name = levelName(body, Req.integer(store, "id"), null);
        JsonObject level = new JsonObject();
        level.addProperty("id", data.nextId("employeeLevels"));
        level.add("storeId", store.get("id"));
        level.addProperty("gradeName", name);
        data.table("employeeLevels").add(level);
        return null;
    }

    /** PUT api/employeeLevel/update {storeId, gradeName, id}: renames a level (and its staff's). */
    Object updateLevel(Req req) throws ApiError {
        JsonObject body = req.json();
        Data data = Backend.data();
        JsonObject level = ownLevel(Req.required(body, "id"), Req.integer(body, "storeId"));
        String name = levelName(body, Req.integer(level, "storeId"), level);
        level.addProperty("gradeName", name);
        for (JsonObject staff : data.filter("staff", "gradeId", Req.str(level, "id"))) {
            staff.addProperty("gradeName", name);
        }
        return null;
    }

    /** DELETE api/employeeLevel/delete/{id}: removes a level; its staff keep no level. */
    Object deleteLevel(Req req) throws ApiError {
        Data data = Backend.data();
        JsonObject level = data.get("employeeLevels", req.tail(0), "员工等级不存在");
        data.table("employeeLevels").remove(level);
        for (JsonObject staff : data.filter("staff", "gradeId", Req.str(level, "id"))) {
            staff.add("gradeId", JsonNull.INSTANCE);
            staff.addProperty("gradeName", "");
        }
        return null;
    }

    private static JsonObject ownLevel(int id, Integer storeId) throws ApiError {
        JsonObject level = Backend.data().get("employeeLevels", id, "员工等级不存在");
        if (storeId == null || !storeId.equals(Req.integer(level, "storeId"))) {
            throw new ApiError(ApiError.FORBIDDEN, "无权修改该等级");
        }
        return level;
    }

    /** The level's name from the request: not empty and not another level's of the store. */
    private static String levelName(JsonObject body, Integer storeId, JsonObject self) throws ApiError {
        String name = Req.text(body, "gradeName");
        if (name.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入员工等级");
        }
        for (JsonObject level : Backend.data().filter("employeeLevels", "storeId", storeId)) {
            if (level != self && name.equals(Req.str(level, "gradeName"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "该员工等级已存在");
            }
        }
        return name;
    }

    // ---- employees ----

    /**
     * POST api/employee/list?pageNo&pageSize {employeeType, storeId}: the store's employees of that
     * type, each {affiliatedId, beauticianId, headImgUrl, beauticianNickName, workCardNo, years,
     * levelName, isOrder (at work), beauticianType}.
     */
    Object employeeList(Req req) throws ApiError {
        JsonObject body = req.json();
        int type = Req.required(body, "employeeType");
        int storeId = Req.required(body, "storeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject staff : Backend.data().filter("staff", "storeId", storeId)) {
            if (Integer.valueOf(type).equals(Req.integer(staff, "employeeType"))) {
                JsonObject row = new JsonObject();
                row.add("affiliatedId", staff.has("affiliatedId") ? staff.get("affiliatedId") : JsonNull.INSTANCE);
                row.add("beauticianId", staff.get("id"));
                row.addProperty("headImgUrl", Req.text(staff, "headImgUrl"));
                row.addProperty("beauticianNickName", Req.str(staff, "beauticianNickName"));
                row.addProperty("workCardNo", Req.text(staff, "workCardNo"));
                row.add("years", staff.get("years"));
                row.addProperty("levelName", Req.text(staff, "gradeName"));
                row.addProperty("isOrder", Integer.valueOf(1).equals(Req.integer(staff, "beauticianStatus")));
                row.add("beauticianType", staff.get("beauticianType"));
                found.add(row);
            }
        }
        return Data.page(found, req);
    }

    /** PUT api/employee/relieveStore/{affiliatedId}: ends a settled employee's relation. */
    Object relieveStore(Req req) throws ApiError {
        return relieve(req, 1);
    }

    /** PUT api/employee/relieveAffiliated/{affiliatedId}: ends an affiliated employee's relation. */
    Object relieveAffiliated(Req req) throws ApiError {
        return relieve(req, 2);
    }

    /**
     * The employee leaves the store: no longer its staff, employee or on its shifts. A store
     * manager (type 1) cannot be relieved.
     */
    private static Object relieve(Req req, int type) throws ApiError {
        Data data = Backend.data();
        JsonObject staff = data.find("staff", "affiliatedId", req.tail(0));
        if (staff == null || !Integer.valueOf(type).equals(Req.integer(staff, "employeeType"))) {
            throw new ApiError(ApiError.NOT_FOUND, "雇佣关系不存在");
        }
        if (Integer.valueOf(1).equals(Req.integer(staff, "beauticianType"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "不能解除店长");
        }
        String storeId = Req.str(staff, "storeId");
        staff.addProperty("storeId", 0);
        staff.addProperty("employeeType", 0);
        staff.add("affiliatedId", JsonNull.INSTANCE);
        for (JsonObject schedule : data.filter("schedules", "storeId", storeId)) {
            JsonArray refs = schedule.getAsJsonArray("beauticianRefList");
            for (Iterator<JsonElement> it = refs.iterator(); it.hasNext(); ) {
                if (Req.text(it.next().getAsJsonObject(), "beauticianId").equals(Req.text(staff, "id"))) {
                    it.remove();
                }
            }
        }
        return null;
    }

    // ---- shifts ----

    /**
     * GET api/work/list/{storeId}: the store's shifts, a plain list of {storeSchedule:
     * {scheduleType, workingHours, offWorkingHours}, beauticianRefList: [{beauticianId,
     * beauticianName}]}.
     */
    Object workList(Req req) throws ApiError {
        Data data = Backend.data();
        JsonObject store = data.get("stores", req.tail(0), "店铺不存在");
        JsonArray list = new JsonArray();
        for (JsonObject schedule : data.filter("schedules", "storeId", Req.str(store, "id"))) {
            JsonObject item = new JsonObject();
            JsonObject head = new JsonObject();
            head.add("id", schedule.get("id"));
            head.addProperty("scheduleType", Req.str(schedule, "scheduleType"));
            head.addProperty("workingHours", Req.str(schedule, "workingHours"));
            head.addProperty("offWorkingHours", Req.str(schedule, "offWorkingHours"));
            item.add("storeSchedule", head);
            item.add("beauticianRefList", schedule.get("beauticianRefList").deepCopy());
            list.add(item);
        }
        return list;
    }

    /**
     * POST api/work/add {beauticianRefList: [{beauticianId, storeId, beauticianName, storeName}],
     * storeSchedule: {workingHours, offWorkingHours, scheduleType (1 早班, 2 中班, 3 晚班), storeId,
     * storeName}}: a new shift of the store with its staff.
     */
    Object addWork(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject in = Req.object(body, "storeSchedule");
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.required(in, "storeId"), "店铺不存在");
        String type = Req.text(in, "scheduleType");
        if (!type.matches("[123]")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择班次名称");
        }
        String on = Req.text(in, "workingHours");
        String off = Req.text(in, "offWorkingHours");
        if (!TIME.matcher(on).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择上班时间");
        }
        if (!TIME.matcher(off).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择下班时间");
        }
        if (off.compareTo(on) <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "下班时间须晚于上班时间");
        }
        JsonArray refs = new JsonArray();
        if (body.has("beauticianRefList") && body.get("beauticianRefList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("beauticianRefList")) {
                JsonObject staff = data.find("staff", "id", Req.str(e.getAsJsonObject(), "beauticianId"));
                if (staff == null || !Req.text(staff, "storeId").equals(Req.text(store, "id"))) {
                    throw new ApiError(ApiError.BAD_REQUEST, "员工不属于该店铺");
                }
                if (!Req.text(e.getAsJsonObject(), "storeId").equals(Req.text(store, "id"))) {
                    throw new ApiError(ApiError.BAD_REQUEST, "缺少参数storeId");
                }
                JsonObject ref = new JsonObject();
                ref.add("beauticianId", staff.get("id"));
                ref.addProperty("beauticianName", Req.str(staff, "beauticianName"));
                refs.add(ref);
            }
        }
        if (refs.size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请添加员工");
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("id", data.nextId("schedules"));
        schedule.add("storeId", store.get("id"));
        schedule.addProperty("scheduleType", type);
        schedule.addProperty("workingHours", on);
        schedule.addProperty("offWorkingHours", off);
        schedule.add("beauticianRefList", refs);
        data.table("schedules").add(schedule);
        return null;
    }
}
