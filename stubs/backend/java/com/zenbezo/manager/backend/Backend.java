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
        route("POST", "api/pay/alipay", stock::payOrder);
        route("POST", "api/pay/wechat", stock::payOrder);

        FileApi file = new FileApi();
        route("POST", "api/file/upload", file::upload);
        route("POST", "api/file/uploadFiles", file::uploadFiles);
        route("GET", "files/", file::download);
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
