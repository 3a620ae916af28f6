package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the backend stand-in knows, in memory: tables of JSON records (stores, storeExtends,
 * accounts, staff, documents, serviceTypes, ...) seeded from seed.json, the SMS codes sent, and the
 * uploaded files. Every answer is computed from it; writes change it.
 */
public class Data {

    /** A login code sent by the SMS gateway. */
    static class SmsCode {
        final String code;
        final String codeType;
        final long expiresAt;

        SmsCode(String code, String codeType, long expiresAt) {
            this.code = code;
            this.codeType = codeType;
            this.expiresAt = expiresAt;
        }
    }

    /** An uploaded file, served back under files/. */
    static class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, JsonArray> tables = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    int fileCounter;

    /** A fresh copy of the seed file. */
    static Data seed() {
        Data data = new Data();
        InputStream in = Data.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json of the backend stand-in is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, Req.UTF8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                data.tables.put(entry.getKey(), entry.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    /** The records of a table (created empty when the seed has none). */
    JsonArray table(String name) {
        JsonArray table = tables.get(name);
        if (table == null) {
            table = new JsonArray();
            tables.put(name, table);
        }
        return table;
    }

    /** The first record whose key has this value (compared as text), or null. */
    JsonObject find(String table, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            String v = Req.str(o, key);
            if (v != null && sameValue(v, value.toString())) {
                return o;
            }
        }
        return null;
    }

    /** Every record whose key has this value. */
    List<JsonObject> filter(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            String v = Req.str(o, key);
            if (value == null || (v != null && sameValue(v, value.toString()))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The record with this id, or the error "not found" with the given message. */
    JsonObject get(String table, Object id, String notFound) throws ApiError {
        JsonObject o = find(table, "id", id);
        if (o == null) {
            throw new ApiError(ApiError.NOT_FOUND, notFound);
        }
        return o;
    }

    /** One more than the largest numeric id of the table. */
    int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").isJsonPrimitive()) {
                try {
                    max = Math.max(max, o.get("id").getAsInt());
                } catch (NumberFormatException ignored) {
                    // a non-numeric id does not count
                }
            }
        }
        return max + 1;
    }

    /** Equal as text, or as numbers ("1" and "1.0"). */
    private static boolean sameValue(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * One page of a list in the shape the app's paged models read (PageHelper): pageNum, pageSize,
     * size, total, pages, isFirstPage, isLastPage, hasPreviousPage, hasNextPage, prePage, nextPage,
     * list. pageNo and pageSize come from the query (defaults 1 and 10).
     */
    static JsonObject page(List<? extends JsonElement> all, Req req) throws ApiError {
        int pageNo = req.intParam("pageNo", 1);
        int pageSize = req.intParam("pageSize", 10);
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "分页参数错误");
        }
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        int from = Math.min((pageNo - 1) * pageSize, total);
        int to = Math.min(from + pageSize, total);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("size", to - from);
        page.addProperty("total", total);
        page.addProperty("pages", pages);
        page.addProperty("isFirstPage", pageNo == 1);
        page.addProperty("isLastPage", pageNo >= pages);
        page.addProperty("hasPreviousPage", pageNo > 1);
        page.addProperty("hasNextPage", pageNo < pages);
        page.addProperty("prePage", pageNo > 1 ? pageNo - 1 : 0);
        page.addProperty("nextPage", pageNo < pages ? pageNo + 1 : 0);
        page.add("list", list);
        return page;
    }
}
