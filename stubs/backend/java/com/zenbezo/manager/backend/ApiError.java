package com.zenbezo.manager.backend;

/**
 * A refused request of the backend stand-in: answered as {code, message, data: null}, and the app
 * shows the message.
 */
public class ApiError extends Exception {

    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
