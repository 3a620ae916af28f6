package com.zenbezo.manager.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Endpoints of the backend stand-in for the account: the SMS gateway (login codes), login by code
 * or password, the first login password, and the documents (user agreement).
 */
class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern MD5 = Pattern.compile("[0-9a-fA-F]{32}");
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();

    /**
     * POST api/account/sendVerifyCode {codeType, mobile}: makes a 6-digit code for the phone, keeps
     * it (a new one replaces the old) and "sends" it by printing it to the log.
     */
    Object sendVerifyCode(Req req) throws ApiError {
        JsonObject body = req.json();
        String mobile = Req.text(body, "mobile");
        String codeType = Req.text(body, "codeType");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号");
        }
        Data data = Backend.data();
        if (data.find("accounts", "mobile", mobile) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        data.smsCodes.put(mobile, new Data.SmsCode(code, codeType, System.currentTimeMillis() + CODE_LIFETIME_MS));
        Backend.log("SMS code for " + mobile + ": " + code);
        return null;
    }

    /**
     * POST api/account/login: loginType 0 {mobile, verifyCode} or 1 {userName, password (MD5)},
     * plus ip, loginCustomer, source. Answers the LoginModel of the account.
     */
    Object login(Req req) throws ApiError {
        JsonObject body = req.json();
        Integer loginType = Req.integer(body, "loginType");
        Data data = Backend.data();
        JsonObject account;
        if (loginType != null && loginType == 0) {
            String mobile = Req.text(body, "mobile");
            String verifyCode = Req.text(body, "verifyCode");
            if (!MOBILE.matcher(mobile).matches()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号");
            }
            if (verifyCode.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入验证码");
            }
            account = data.find("accounts", "mobile", mobile);
            if (account == null) {
                throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
            }
            Data.SmsCode sent = data.smsCodes.get(mobile);
            if (sent == null || !sent.code.equals(verifyCode)) {
                throw new ApiError(ApiError.UNAUTHORIZED, "验证码错误");
            }
            if (System.currentTimeMillis() > sent.expiresAt) {
                data.smsCodes.remove(mobile);
                throw new ApiError(ApiError.UNAUTHORIZED, "验证码已过期，请重新获取");
            }
            data.smsCodes.remove(mobile);
        } else if (loginType != null && loginType == 1) {
            String userName = Req.text(body, "userName");
            String password = Req.text(body, "password");
            if (userName.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入账号");
            }
            if (password.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入密码");
            }
            account = data.find("accounts", "mobile", userName);
            String stored = account == null ? null : Req.str(account, "password");
            if (account != null && stored == null) {
                throw new ApiError(ApiError.UNAUTHORIZED, "该账号尚未设置登录密码，请使用验证码登录");
            }
            if (account == null || !stored.equalsIgnoreCase(password)) {
                throw new ApiError(ApiError.UNAUTHORIZED, "账号或密码错误");
            }
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "不支持的登录方式");
        }
        return loginModel(account);
    }

    /**
     * POST api/account/setLoginPassword {ip, source, password (MD5), uuid, loginType}: sets the
     * first login password of the account with this uuid. With {mobile, verifyCode} instead of
     * the uuid (a forgotten or changed password, the code checked before by checkVerifyCode) it
     * sets a new password for that phone and uses the code up. Answers its LoginModel.
     */
    Object setLoginPassword(Req req) throws ApiError {
        JsonObject body = req.json();
        if (Req.str(body, "uuid") == null && Req.str(body, "verifyCode") != null) {
            String password = Req.text(body, "password");
            if (!MD5.matcher(password).matches()) {
                throw new ApiError(ApiError.BAD_REQUEST, "密码格式错误");
            }
            JsonObject account = MineApi.useCode(body, "mobile", "verifyCode");
            account.addProperty("password", password.toLowerCase());
            return loginModel(account);
        }
        JsonObject account = Backend.data().find("accounts", "uuid", Req.str(body, "uuid"));
        if (account == null) {
            throw new ApiError(ApiError.UNAUTHORIZED, "用户登录异常，请重新登录");
        }
        String password = Req.text(body, "password");
        if (!MD5.matcher(password).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "密码格式错误");
        }
        if (Req.str(account, "password") != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录密码已设置");
        }
        account.addProperty("password", password.toLowerCase());
        return loginModel(account);
    }

    /**
     * POST api/documents/list?pageNo&pageSize {documentsCode}: the documents with this code (all
     * when no code), paged; each {id, documentsCode, documentsName, documentsDetail (HTML)}.
     */
    Object documents(Req req) throws ApiError {
        JsonObject body = req.json();
        String code = Req.str(body, "documentsCode");
        List<JsonObject> found = Backend.data().filter("documents", "documentsCode", code == null || code.isEmpty() ? null : code);
        return Data.page(found, req);
    }

    /**
     * The LoginModel of an account (the keys of model/LoginModel.java): the account with its
     * store's name and certification state and its staff record's type and state. hasPassword is
     * false for an account that has not set a login password yet.
     */
    static JsonObject loginModel(JsonObject account) throws ApiError {
        Data data = Backend.data();
        JsonObject store = data.get("stores", Req.str(account, "storeId"), "店铺不存在");
        JsonObject staff = data.find("staff", "id", Req.str(account, "beauticianId"));
        JsonObject m = new JsonObject();
        m.add("brandId", store.get("brandId"));
        m.addProperty("mobile", Req.str(account, "mobile"));
        m.addProperty("beauticianId", Req.integer(account, "beauticianId"));
        m.add("beauticianStatus", staff == null ? JsonNull.INSTANCE : staff.get("beauticianStatus"));
        m.add("beauticianType", staff == null ? JsonNull.INSTANCE : staff.get("beauticianType"));
        m.addProperty("storeName", Req.str(store, "storeName"));
        m.addProperty("hasPassword", Req.str(account, "password") != null);
        m.addProperty("hasPayPassword", Req.str(account, "payPassword") != null);
        m.add("storeId", store.get("id"));
        m.addProperty("imUsername", Req.str(account, "imUsername"));
        m.addProperty("uuid", Req.str(account, "uuid"));
        m.add("memberId", account.get("memberId"));
        m.addProperty("settledCode", Req.str(store, "settledCode"));
        m.add("realNameStatus", account.get("realNameStatus"));
        m.add("affiliatedStatus", account.get("affiliatedStatus"));
        m.add("qualificationStatus", store.get("qualificationStatus"));
        m.add("settledStatus", account.get("settledStatus"));
        return m;
    }
}
