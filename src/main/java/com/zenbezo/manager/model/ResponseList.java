package com.zenbezo.manager.model;

import java.util.List;

/**
 * Backend answer whose data is a plain list: {code, message, data: [...]}.
 */
public class ResponseList<T> {

    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
