package com.zenbezo.manager.model;

import java.util.List;

/**
 * Answer of a multi-file upload: {code, message, data: the files' URLs in upload order}.
 */
public class ResponseFileList {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
