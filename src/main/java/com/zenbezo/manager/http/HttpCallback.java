package com.zenbezo.manager.http;

/**
 * A ResponseHandler under another name, as some screens write it: override onSuccess(T) and
 * onErrorMessage(String).
 */
public abstract class HttpCallback<T> extends ResponseHandler<T> {
}
