package com.zenbezo.manager.model;

/**
 * Answer of a single file upload: {code, message, data: the file's URL}.
 */
public class ResponseFile {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
