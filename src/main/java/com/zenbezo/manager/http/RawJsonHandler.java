/*
 * Turns a reply into T with no status check. parseResponse logs the reply, appends a formatted
 * copy to LogBuffer and returns whatever Gson builds from the text for the T a concrete subclass
 * names. HttpManager.postJsonRaw sends requests with it. onSuccess and onErrorMessage are empty
 * until overridden.
 */
package com.zenbezo.manager.http;

import com.zenbezo.manager.floatbar.JsonFormatter;
import com.zenbezo.manager.floatbar.LogBuffer;
import com.zenbezo.manager.utils.DebugLog;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class RawJsonHandler<T> extends BaseJsonResponseHandler<T> {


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
        DebugLog.info("rawJsonData----"+rawJsonData);
        LogBuffer.getInstance().append("json : "+ JsonFormatter.format(rawJsonData));

        // No ResultException is thrown here, so T can be any type Gson can build, and any code or
        // status in the reply passes through untouched.
        T data = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        return data;
    }

    /**
     * Takes T from the direct superclass only, so the concrete class must extend RawJsonHandler
     * itself and name T.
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
