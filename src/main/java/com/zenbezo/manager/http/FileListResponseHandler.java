/*
 * Turns a JSON reply into the type that a concrete subclass gives as T. parseResponse logs the raw
 * text, appends a formatted copy to LogBuffer and parses the text with Gson. It throws
 * ResultException unless the code, read through ResponseFileList, is 200. HttpManager.postFileList
 * sends its requests with this handler. onSuccess and onErrorMessage are empty here until a
 * subclass overrides them.
 */
package com.zenbezo.manager.http;

import com.zenbezo.manager.floatbar.JsonFormatter;
import com.zenbezo.manager.floatbar.LogBuffer;
import com.zenbezo.manager.model.ResponseFileList;
import com.zenbezo.manager.utils.DebugLog;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class FileListResponseHandler<T> extends BaseJsonResponseHandler<T> {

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
        // The same JSON is parsed again as T and read as ResponseFileList, so T must be
        // ResponseFileList or a subtype, or a ClassCastException follows.
        ResponseFileList result = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        if(result.getCode()!=200) throw new ResultException(result.getMessage(), result.getCode() + "");
        return data;
    }

    /**
     * Takes the first type argument of the runtime class's direct superclass, so only a class that
     * directly extends this one and names T works; a deeper subclass gets "Missing type
     * parameter.".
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
