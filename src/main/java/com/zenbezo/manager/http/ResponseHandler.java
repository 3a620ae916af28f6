/*
 * The general reply handler used by get, post, getWithoutParams, delete, postJson, putJson and
 * getJson. parseResponse logs the reply, appends a formatted copy to LogBuffer and parses it with
 * Gson into the T a concrete subclass names. It throws ResultException, carrying the message and
 * code, unless the Response view's code is 200.
 */
package com.zenbezo.manager.http;

import com.zenbezo.manager.floatbar.JsonFormatter;
import com.zenbezo.manager.floatbar.LogBuffer;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.utils.DebugLog;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseHandler<T> extends BaseJsonResponseHandler<T> {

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
        LogBuffer.getInstance().append("json : "+ JsonFormatter.format(rawJsonData));

        T data = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        // T must be Response or a subtype, or this read throws ClassCastException. Only code 200
        // returns data; for example, 500 throws with "500" as the code text.
        Response result = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        if(result.getCode()!=200) throw new ResultException(result.getMessage(), result.getCode() + "");
        return data;
    }

    /**
     * For class MyHandler extends ResponseHandler<Foo> this returns Foo; for a class extending
     * MyHandler the superclass is a plain Class and it throws.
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
