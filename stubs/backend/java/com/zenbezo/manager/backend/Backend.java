package com.zenbezo.manager.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in: a small local HTTP server (JDK com.sun.net.httpserver, bound to 127.0.0.1
 * on a free port) that answers the calls the app makes through http.HttpManager and
 * http.ApiUrls, from data kept in memory (Data, seeded from seed.json). Answers are JSON
 * {code, message, data}; code 200 is success, any other code carries the message the app shows.
 *
 * Each endpoint is one method, registered in register() with its method and path (the paths of
 * ApiUrls without the base). A path that ends in "/" matches the ids appended to it (Req.tail).
 */
public final class Backend {

    /** The system property ApiUrls reads its base from. */
    public static final String BASE_PROPERTY = "zenbezo.api.base";

    /** One endpoint: returns the data of a success answer, or throws ApiError. */
    public interface Endpoint {
        Object handle(Req req) throws ApiError;
    }

    /** A non-JSON answer (a file). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Object LOCK = new Object();
    private static Data data = Data.seed();

    private final Map<String, Endpoint> exact = new LinkedHashMap<>();
    private final Map<String, Endpoint> prefix = new LinkedHashMap<>();
    private final HttpServer server;
    private final String base;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        register();
        server.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port and points the app (zenbezo.api.base) at it. */
    public static Backend start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port (0: a free one) and points the app at it. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        System.setProperty(BASE_PROPERTY, backend.base);
        log("listening on " + backend.base);
        return backend;
    }

    /**
     * Runs the stand-in on its own, for the start command of another process to use
     * (-Dzenbezo.api.base=http://127.0.0.1:PORT/): the port is -Dbackend.port, default 8080.
     */
    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("backend.port", 8080));
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
        if (base.equals(System.getProperty(BASE_PROPERTY))) {
            System.clearProperty(BASE_PROPERTY);
        }
    }

    /** Puts the data back to the seed (for tests). */
    public static void reset() {
        synchronized (LOCK) {
            data = Data.seed();
        }
    }

    /** The data the endpoints work on. */
    static Data data() {
        return data;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void register() {
        AccountApi account = new AccountApi();
        route("POST", "api/account/sendVerifyCode", account::sendVerifyCode);
        route("POST", "api/account/login", account::login);
        route("POST", "api/account/setLoginPassword", account::setLoginPassword);
        route("POST", "api/documents/list", account::documents);

        StoreApi store = new StoreApi();
        route("POST", "api/store/info", store::storeInfo);
        route("POST", "api/store/data", store::storeInfo);
        route("GET", "api/store/serviceTypes", store::serviceTypes);
        route("PUT", "api/store/save", store::save);
        route("PUT", "api/store/auth", store::auth);

        MessageApi message = new MessageApi();
        route("POST", "api/message/list", message::list);
        route("POST", "api/message/unread", message::unread);
        route("POST", "api/push/token", message::token);
        route("POST", "api/push/tokenOffline", message::tokenOffline);
        MineApi mine = new MineApi();
        route("POST", "api/account/checkVerifyCode", mine::checkVerifyCode);
        route("POST", "api/account/setPayPassword", mine::setPayPassword);
        route("POST", "api/account/updatePayPassword", mine::updatePayPassword);
        route("GET", "api/account/userInfo/", mine::userInfo);
        route("PUT", "api/account/updateUserInfo", mine::updateUserInfo);
        StockApi stock = new StockApi();
        route("POST", "api/stock/categories", stock::categories);
        route("POST", "api/stock/list", stock::goods);
        route("GET", "api/stock/detail/", stock::good);
        route("POST", "api/stock/mine/", stock::myStock);
        route("GET", "api/stock/consume", stock::consume);
        route("GET", "api/region/cities", stock::cities);
        route("POST", "api/address/list", stock::addresses);
        route("POST", "api/address/add", stock::addAddress);
        route("PUT", "api/address/edit", stock::editAddress);
        route("DELETE", "api/address/delete/", stock::deleteAddress);
        route("PUT", "api/address/setDefault", stock::setDefaultAddress);
        route("POST", "api/stockOrder/postage", stock::postage);
        route("POST", "api/stockOrder/submit", stock::submit);
        route("POST", "api/stockOrder/list", stock::orders);
        route("GET", "api/stockOrder/cancel/", stock::cancel);
        route("GET", "api/stockOrder/confirmReceipt/", stock::confirmReceipt);
        route("POST", "api/stockOrder/logistics", stock::logistics);

        FileApi file = new FileApi();
        route("POST", "api/file/upload", file::upload);
        route("POST", "api/file/uploadFiles", file::uploadFiles);
        route("POST", "api/file/uploadHeadImg", file::upload);
        route("GET", "files/", file::download);

        HomeApi home = new HomeApi();
        route("GET", "api/index/data", home::indexData);
        route("POST", "api/index/notices", home::indexNotices);
        route("POST", "api/article/list", home::articleList);
        route("GET", "api/index/dayOrderAndAccount/", home::dayOrderAndAccount);
        route("GET", "h5/notice/", home::noticePage);
        route("GET", "h5/article/", home::articlePage);
        route("GET", "h5/articles", home::articlesPage);
        route("GET", "h5/help", home::helpPage);
        route("POST", "api/file/uploadImage", file::upload);

        OrderApi order = new OrderApi();
        route("POST", "api/order/list", order::list);
        route("GET", "api/order/detail/", order::detail);
        route("POST", "api/member/info", order::memberInfo);
        route("POST", "api/order/changeBeautician", order::changeBeautician);
        route("GET", "api/refund/detail/", order::refundDetail);
        route("POST", "api/refund/agree", order::agree);
        route("POST", "api/refund/audit", order::audit);
        route("POST", "api/refund/refuse", order::refuse);
        route("GET", "h5/consultRecord/", order::consultPage);
        route("POST", "api/comment/list", order::comments);
        route("POST", "api/comment/reply", order::reply);
        FinanceApi finance = new FinanceApi();
        route("GET", "api/store/assets/", finance::assets);
        route("POST", "api/notice/list", finance::notices);
        route("POST", "api/finance/list", finance::list);
        route("POST", "api/finance/unchecked/", finance::unchecked);
        route("GET", "api/finance/confirm/", finance::confirm);
        route("PUT", "api/finance/withdraw", finance::withdraw);
        route("POST", "api/finance/notices", finance::financeNotices);
        route("POST", "api/finance/details", finance::details);
        route("POST", "api/finance/monthlyDetails", finance::monthlyDetails);
        route("GET", "api/finance/detail/", finance::detail);
        route("GET", "api/finance/withdrawDetail/", finance::withdrawDetail);

        StatisticsApi statistics = new StatisticsApi();
        route("POST", "api/statistics/business", statistics::business);
        route("POST", "api/statistics/turnover", statistics::turnover);
        route("POST", "api/statistics/employee", statistics::employees);
        route("POST", "api/statistics/employeeRank", statistics::employees);
        route("POST", "api/statistics/employeeList", statistics::employees);
        route("POST", "api/statistics/project", statistics::projects);
        route("POST", "api/statistics/projectList", statistics::projects);
        route("POST", "api/statistics/projectRank", statistics::affiliatedProjects);
        route("POST", "api/statistics/projectSummary", statistics::affiliatedProjects);
        ServiceApi service = new ServiceApi();
        route("POST", "api/product/list", service::productList);
        route("POST", "api/product/detail", service::detail);
        route("POST", "api/product/takeOffShelves", service::takeOffShelves);
        route("POST", "api/product/onShelves", service::onShelves);
        route("POST", "api/staff/list", service::staffList);
        route("POST", "api/customerService/submit", service::submitCustomerService);

        CouponApi coupon = new CouponApi();
        route("POST", "api/coupon/list", coupon::list);
        route("POST", "api/coupon/add", coupon::add);
        route("POST", "api/coupon/services", coupon::services);

        VerifyApi verify = new VerifyApi();
        route("GET", "api/order/verifyCode", verify::verifyCode);
        route("GET", "api/order/verifyOrderCode", verify::verifyOrderCode);
        StaffApi staff = new StaffApi();
        route("POST", "api/staff/add", staff::addStaff);
        route("GET", "api/staff/detail/", staff::staffDetail);
        route("PUT", "api/staff/save", staff::saveStaff);
        route("POST", "api/employeeLevel/list", staff::levelList);
        route("POST", "api/employeeLevel/add", staff::addLevel);
        route("PUT", "api/employeeLevel/update", staff::updateLevel);
        route("DELETE", "api/employeeLevel/delete/", staff::deleteLevel);
        route("POST", "api/employee/list", staff::employeeList);
        route("PUT", "api/employee/relieveStore/", staff::relieveStore);
        route("PUT", "api/employee/relieveAffiliated/", staff::relieveAffiliated);
        route("GET", "api/work/list/", staff::workList);
        route("POST", "api/work/add", staff::addWork);

        TaskApi task = new TaskApi();
        route("GET", "api/task/list", task::taskList);
        route("GET", "api/task/detail", task::taskDetail);
        ActivityApi activity = new ActivityApi();
        route("POST", "api/activity/list", activity::list);
        route("POST", "api/activity/top", activity::top);
        route("GET", "api/activity/detail/", activity::detail);
        route("GET", "api/activity/condition/", activity::condition);
        route("GET", "api/activity/people/", activity::people);
        route("POST", "api/activity/addStoreFriend", activity::addStoreFriend);
        route("POST", "api/activity/signUp", activity::signUp);
        route("POST", "api/activity/applyDetails", activity::applyDetails);
        // one payment endpoint for stock orders and activity sign-ups
        route("POST", "api/pay/alipay", req -> StockApi.isStockOrder(req) ? stock.payOrder(req) : activity.alipay(req));
        route("POST", "api/pay/wechat", req -> StockApi.isStockOrder(req) ? stock.payOrder(req) : activity.wechatPay(req));

        RecruitApi recruit = new RecruitApi();
        route("POST", "api/region/openCities", recruit::openCities);
        route("GET", "api/recruit/projectScreen/", recruit::projectScreen);
        route("POST", "api/affiliate/inviteList", recruit::affiliateInviteList);
        route("POST", "api/recruit/inviteList", recruit::recruitInviteList);
        route("POST", "api/affiliate/invite/", recruit::affiliateInvite);
        route("POST", "api/recruit/invite/", recruit::recruitInvite);
        route("POST", "api/affiliate/list", recruit::affiliateList);
        route("PUT", "api/affiliate/auditPass/", recruit::auditPass);
        route("PUT", "api/affiliate/auditRefuse/", recruit::auditRefuse);
        route("PUT", "api/affiliate/relievePass/", recruit::relievePass);
        route("PUT", "api/affiliate/relieveRefuse/", recruit::relieveRefuse);
        route("GET", "api/recruit/applyCount/", recruit::applyCount);
        route("POST", "api/recruit/list/", recruit::recruitList);
        route("PUT", "api/affiliate/agreeApply/", recruit::agreeApply);
        route("PUT", "api/affiliate/refuseApply/", recruit::refuseApply);
        route("POST", "api/beautician/detail", recruit::beauticianDetail);
        route("POST", "api/beautician/comments", recruit::beauticianComments);
    }

    /** Registers an endpoint; a path ending in "/" takes the ids after it. */
    void route(String method, String path, Endpoint endpoint) {
        (path.endsWith("/") ? prefix : exact).put(method + " " + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] out;
        JsonObject answer = new JsonObject();
        try {
            Req req = new Req(method, decodePath(path), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()), base);
            Endpoint endpoint = find(req);
            if (endpoint == null) {
                status = 404;
                answer.addProperty("code", 404);
                answer.addProperty("message", "接口不存在：" + method + " /" + path);
                answer.add("data", JsonNull.INSTANCE);
                out = GSON.toJson(answer).getBytes(Req.UTF8);
            } else {
                Object result;
                synchronized (LOCK) {
                    result = endpoint.handle(req);
                }
                if (result instanceof Raw) {
                    contentType = ((Raw) result).contentType;
                    out = ((Raw) result).bytes;
                } else {
                    answer.addProperty("code", 200);
                    answer.addProperty("message", "操作成功");
                    answer.add("data", result == null ? JsonNull.INSTANCE
                            : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
                    out = GSON.toJson(answer).getBytes(Req.UTF8);
                }
            }
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
            answer.add("data", JsonNull.INSTANCE);
            out = GSON.toJson(answer).getBytes(Req.UTF8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("message", "服务器内部错误");
            answer.add("data", JsonNull.INSTANCE);
            out = GSON.toJson(answer).getBytes(Req.UTF8);
        }
        log(method + " /" + path + " -> " + (answer.has("code") ? answer.get("code").getAsString() : status));
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Endpoint find(Req req) {
        Endpoint endpoint = exact.get(req.method + " " + req.path);
        if (endpoint != null) {
            return endpoint;
        }
        // the longest prefix route of this method; the rest of the path gives the ids
        String best = null;
        for (String key : prefix.keySet()) {
            String[] methodPath = key.split(" ", 2);
            if (methodPath[0].equals(req.method) && req.path.startsWith(methodPath[1])
                    && (best == null || methodPath[1].length() > best.length())) {
                best = methodPath[1];
            }
        }
        if (best == null) {
            return null;
        }
        String rest = req.path.substring(best.length());
        req.tail = rest.isEmpty() ? new ArrayList<String>() : Arrays.asList(rest.split("/"));
        return prefix.get(req.method + " " + best);
    }

    private static String decodePath(String path) {
        try {
            return new java.net.URI("http://h/" + path).getPath().substring(1);
        } catch (java.net.URISyntaxException e) {
            return path;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
