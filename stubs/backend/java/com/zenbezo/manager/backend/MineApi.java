package com.zenbezo.manager.backend;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for the "mine" screens: checking an SMS code before a
 * password is changed, the pay password (first set, and changed with an SMS code), and the own
 * profile (the account's staff record) read and saved.
 */
class MineApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern MD5 = Pattern.compile("[0-9a-fA-F]{32}");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

    /** The profile fields a save may change, as text. */
    private static final String[] PROFILE_TEXT = {"headImgUrl", "birthDate", "entryDate", "provinceName",
            "cityName", "areaName", "address"};
    /** The profile fields a save may change, as whole numbers. */
    private static final String[] PROFILE_NUMBERS = {"provinceId", "cityId", "areaId"};

    /**
     * POST api/account/checkVerifyCode {ip, loginCustomer, source, loginType, mobile, verifyCode}:
     * whether the code sent to the phone is right; the code stays valid for the write that
     * follows (setLoginPassword, updatePayPassword).
     */
    Object checkVerifyCode(Req req) throws ApiError {
        JsonObject body = req.json();
        checkCode(Req.text(body, "mobile"), Req.text(body, "verifyCode"));
        return null;
    }

    /**
     * POST api/account/setPayPassword {mobile, payPassword (MD5), [validateCode], [token]}: sets
     * the pay password of the account. Without an SMS code only an account that has none yet may
     * set one; with a code the code must be right, and is used up.
     */
    Object setPayPassword(Req req) throws ApiError {
        JsonObject body = req.json();
        String payPassword = Req.text(body, "payPassword");
        if (!MD5.matcher(payPassword).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "支付密码格式错误");
        }
        JsonObject account;
        if (Req.text(body, "validateCode").isEmpty()) {
            account = accountOf(Req.text(body, "mobile"));
            if (Req.str(account, "payPassword") != null) {
                throw new ApiError(ApiError.BAD_REQUEST, "支付密码已设置，请验证手机号后修改");
            }
        } else {
            account = useCode(body, "mobile", "validateCode");
        }
        account.addProperty("payPassword", payPassword.toLowerCase());
        return null;
    }

    /**
     * POST api/account/updatePayPassword {mobile, payPwd (MD5), verifyCode, ip, source}: a new
     * pay password for the phone whose code was checked; uses the code up. Answers the LoginModel.
     */
    Object updatePayPassword(Req req) throws ApiError {
        JsonObject body = req.json();
        String payPwd = Req.text(body, "payPwd");
        if (!MD5.matcher(payPwd).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "支付密码格式错误");
        }
        JsonObject account = useCode(body, "mobile", "verifyCode");
        account.addProperty("payPassword", payPwd.toLowerCase());
        return AccountApi.loginModel(account);
    }

    /** GET api/account/userInfo/MOBILE: the profile (UserInfoModel) of the account with this phone. */
    Object userInfo(Req req) throws ApiError {
        JsonObject account = accountOf(req.tail(0));
        return profile(staffOf(account));
    }

    /**
     * PUT api/account/updateUserInfo {the whole UserInfoModel}: saves the profile of the staff
     * record with this id (its phone must be the record's); nickname and real name are required.
     * Answers 1 (the records changed).
     */
    Object updateUserInfo(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject staff = Backend.data().get("staff", Req.required(body, "id"), "用户不存在");
        if (!Req.text(staff, "phone").equals(Req.text(body, "phone"))) {
            throw new ApiError(ApiError.FORBIDDEN, "无权修改该用户信息");
        }
        String nickName = Req.text(body, "beauticianNickName");
        String name = Req.text(body, "beauticianName");
        if (nickName.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入昵称");
        }
        if (name.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入您的真实姓名");
        }
        Integer sex = Req.integer(body, "sex");
        if (sex != null && sex != 0 && sex != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "性别格式错误");
        }
        Integer years = Req.integer(body, "years");
        if (years != null && (years < 0 || years > 60)) {
            throw new ApiError(ApiError.BAD_REQUEST, "从业年限格式错误");
        }
        for (String key : new String[]{"birthDate", "entryDate"}) {
            String date = Req.text(body, key);
            if (!date.isEmpty() && !DATE.matcher(date).matches()) {
                throw new ApiError(ApiError.BAD_REQUEST, "日期格式错误");
            }
        }
        for (String key : PROFILE_NUMBERS) {
            Integer value = Req.integer(body, key);
            if (value != null) {
                staff.addProperty(key, value);
            }
        }
        for (String key : PROFILE_TEXT) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                staff.addProperty(key, Req.text(body, key));
            }
        }
        staff.addProperty("beauticianNickName", nickName);
        staff.addProperty("beauticianName", name);
        if (sex != null) {
            staff.addProperty("sex", String.valueOf(sex));
        }
        if (years != null) {
            staff.addProperty("years", String.valueOf(years));
        }
        return 1;
    }

    /** The profile of a staff record, with the keys of model/UserInfoModel.java. */
    private static JsonObject profile(JsonObject staff) throws ApiError {
        JsonObject store = Backend.data().get("stores", Req.str(staff, "storeId"), "店铺不存在");
        JsonObject m = new JsonObject();
        m.addProperty("id", Req.integer(staff, "id"));
        m.addProperty("storeId", Req.integer(store, "id"));
        m.addProperty("storeName", Req.text(store, "storeName"));
        m.addProperty("phone", Req.text(staff, "phone"));
        m.addProperty("headImgUrl", Req.text(staff, "headImgUrl"));
        m.addProperty("beauticianNickName", Req.text(staff, "beauticianNickName"));
        m.addProperty("beauticianName", Req.text(staff, "beauticianName"));
        m.addProperty("sex", orZero(staff, "sex"));
        m.addProperty("birthDate", Req.text(staff, "birthDate"));
        m.addProperty("entryDate", Req.text(staff, "entryDate"));
        m.addProperty("provinceId", orZero(staff, "provinceId"));
        m.addProperty("provinceName", Req.text(staff, "provinceName"));
        m.addProperty("cityId", orZero(staff, "cityId"));
        m.addProperty("cityName", Req.text(staff, "cityName"));
        m.addProperty("areaId", orZero(staff, "areaId"));
        m.addProperty("areaName", Req.text(staff, "areaName"));
        m.addProperty("address", Req.text(staff, "address"));
        m.addProperty("years", orZero(staff, "years"));
        m.addProperty("beauticianType", orZero(staff, "beauticianType"));
        m.addProperty("beauticianStatus", orZero(staff, "beauticianStatus"));
        return m;
    }

    private static int orZero(JsonObject o, String key) throws ApiError {
        Integer value = Req.integer(o, key);
        return value == null ? 0 : value;
    }

    /** The account with this phone, or the error the app shows. */
    private static JsonObject accountOf(String mobile) throws ApiError {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号");
        }
        JsonObject account = Backend.data().find("accounts", "mobile", mobile);
        if (account == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        }
        return account;
    }

    private static JsonObject staffOf(JsonObject account) throws ApiError {
        return Backend.data().get("staff", Req.str(account, "beauticianId"), "用户不存在");
    }

    /** The account of the phone when the code is the one last sent to it (kept for later use). */
    static JsonObject checkCode(String mobile, String code) throws ApiError {
        JsonObject account = accountOf(mobile);
        if (code.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入验证码");
        }
        Data data = Backend.data();
        Data.SmsCode sent = data.smsCodes.get(mobile);
        if (sent == null || !sent.code.equals(code)) {
            throw new ApiError(ApiError.UNAUTHORIZED, "验证码错误");
        }
        if (System.currentTimeMillis() > sent.expiresAt) {
            data.smsCodes.remove(mobile);
            throw new ApiError(ApiError.UNAUTHORIZED, "验证码已过期，请重新获取");
        }
        return account;
    }

    /** As checkCode for the body's phone and code keys, and the code is used up. */
    static JsonObject useCode(JsonObject body, String mobileKey, String codeKey) throws ApiError {
        String mobile = Req.text(body, mobileKey);
        JsonObject account = checkCode(mobile, Req.text(body, codeKey));
        Backend.data().smsCodes.remove(mobile);
        return account;
    }
}
