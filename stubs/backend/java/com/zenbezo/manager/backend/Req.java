package com.zenbezo.manager.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in, as the app sends it: method, path, query, and a body that is
 * JSON, a url-encoded form or a multipart form with files.
 */
public class Req {

    static final Charset UTF8 = Charset.forName("UTF-8");

    /** One uploaded file of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path without the leading "/", e.g. "api/account/login". */
    public final String path;
    /** For a route that ends in "/": the path segments after it (the ids). */
    List<String> tail = Collections.emptyList();
    /** The base the app reaches this server with, e.g. "http://127.0.0.1:8080/". */
    public final String base;

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    private final String bodyText;

    Req(String method, String path, String query, String contentType, byte[] body, String base) {
        this.method = method;
        this.path = path;
        this.base = base;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
            bodyText = "";
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            bodyText = new String(body, UTF8);
            parseForm(bodyText);
        } else {
            bodyText = new String(body, UTF8);
        }
    }

    /** The id appended to the route's path at position i (0 = the first). */
    public String tail(int i) throws ApiError {
        if (i >= tail.size() || tail.get(i).isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求路径缺少参数");
        }
        return tail.get(i);
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A query or form parameter that must be a whole number; def when absent. */
    public int intParam(String name, int def) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数" + name + "格式错误");
        }
    }

    /** The JSON body as an object; an empty body gives an empty object. */
    public JsonObject json() throws ApiError {
        if (bodyText.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = new JsonParser().parse(bodyText);
            if (!element.isJsonObject()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请求数据格式错误");
            }
            return element.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求数据格式错误");
        }
    }

    /** The uploaded files, in the order sent. */
    public List<Part> files() {
        return files;
    }

    String bodyText() {
        return bodyText;
    }

    // ---- reading JSON values the way the app sends them (numbers sometimes as strings) ----

    /** The value as text, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as trimmed text, "" when absent. */
    public static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s.trim();
    }

    /** A whole number sent as number or text; null when absent or empty; an error otherwise. */
    public static Integer integer(JsonObject o, String key) throws ApiError {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数" + key + "格式错误");
        }
    }

    /** A whole number that must be present. */
    public static int required(JsonObject o, String key) throws ApiError {
        Integer value = integer(o, key);
        if (value == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数" + key);
        }
        return value;
    }

    /** A nested object, or an empty one. */
    public static JsonObject object(JsonObject o, String key) {
        if (o != null && o.has(key) && o.get(key).isJsonObject()) {
            return o.getAsJsonObject(key);
        }
        return new JsonObject();
    }

    // ---- body parsing ----

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headerEnd > 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, UTF8);
                byte[] content = new byte[end - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                addPart(headers, content);
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.add(new Part(name, fileName, type, content));
        } else {
            params.put(name, new String(content, UTF8));
        }
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(attr + "=")) {
                return piece.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
