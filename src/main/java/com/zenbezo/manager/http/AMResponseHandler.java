/*
 * Parses server replies whose JSON reports a status string. parseResponse logs the raw text and
 * has Gson build the type that the concrete subclass names as T. It throws ResultException,
 * carrying the reply's msg and code, unless the status is SUCCESS. HttpManager.getWithAmHandler
 * sends requests with this handler. onSuccess and onErrorMessage do nothing here until a subclass
 * overrides them.
 */
package com.zenbezo.manager.http;

import com.zenbezo.manager.model.AMResponse;
import com.zenbezo.manager.utils.DebugLog;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AMResponseHandler<T> extends BaseJsonResponseHandler<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailureError(Throwable error) {
        super.onFailureError(error);
    }


    @Override
    public void onErrorMessage(String errorMessage){

    }

    @Override
    public void onSuccess(T returnData) {

    }

    @Override
    protected T parseResponse(String rawJsonData) throws Throwable {
        DebugLog.info("returnData----"+rawJsonData);
        T data = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        // The same text is parsed again as T and read as AMResponse, so T must be AMResponse or a
        // subtype, or this line throws ClassCastException.
        AMResponse result = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        if(!("SUCCESS".equals(result.getStatus()))) throw new ResultException(result.getMsg(), result.getCode() + "");
        return data;
    }

    /**
     * Reads T from the direct superclass of the runtime class, so a subclass of a subclass gets a
     * plain Class and the exception below.
     */
    public static Type getSuperclassTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

}
