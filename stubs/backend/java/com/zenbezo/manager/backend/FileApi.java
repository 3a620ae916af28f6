package com.zenbezo.manager.backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the backend stand-in for files: uploads (multipart, part "file") are kept in memory
 * and served back under files/.
 */
class FileApi {

    /** POST api/file/upload, multipart "file": data = the URL of the stored file. */
    Object upload(Req req) throws ApiError {
        List<Req.Part> parts = fileParts(req);
        if (parts.size() != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, parts.isEmpty() ? "请选择要上传的文件" : "一次只能上传一个文件");
        }
        return store(req, parts.get(0));
    }

    /** POST api/file/uploadFiles, multipart "file" (one or more): data = their URLs in order. */
    Object uploadFiles(Req req) throws ApiError {
        List<Req.Part> parts = fileParts(req);
        if (parts.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择要上传的文件");
        }
        JsonArray urls = new JsonArray();
        for (Req.Part part : parts) {
            urls.add(store(req, part));
        }
        return urls;
    }

    /** GET files/NAME: an uploaded file. */
    Object download(Req req) throws ApiError {
        String name = req.path.substring("files/".length());
        Data.StoredFile file = Backend.data().files.get(name);
        if (file != null) {
            return new Backend.Raw(file.contentType, file.bytes);
        }
        // the pictures that come with the seed data
        try (java.io.InputStream in = FileApi.class.getResourceAsStream("files/" + name)) {
            if (in == null) {
                throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Backend.Raw("image/png", out.toByteArray());
        } catch (java.io.IOException e) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        }
    }

    private static List<Req.Part> fileParts(Req req) {
        List<Req.Part> parts = new ArrayList<>();
        for (Req.Part part : req.files()) {
            if (part.name.startsWith("file")) {
                parts.add(part);
            }
        }
        return parts;
    }

    private static String store(Req req, Req.Part part) throws ApiError {
        if (part.bytes.length == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "上传的文件为空");
        }
        Data data = Backend.data();
        String name = part.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        String stored = "upload/" + (++data.fileCounter) + ext;
        data.files.put(stored, new Data.StoredFile(part.contentType, part.bytes));
        return req.base + "files/" + stored;
    }
}
