package com.zenbezo.manager.http;

/**
 * Thrown by the response handlers when the body's code is not success; BaseJsonResponseHandler
 * hands its message to onErrorMessage. The code is given for the record; the app shows only the
 * message.
 */
public class ResultException extends Exception {

    public ResultException(String message, String code) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
