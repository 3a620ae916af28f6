package com.zenbezo.manager.model;

/**
 * Answer carrying a text status: {status ("SUCCESS" on success), msg, code}.
 */
public class AMResponse {

    private String status;
    private String msg;
    private String code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
