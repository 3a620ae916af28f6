/*
 * Follows the same flow as the other JSON handlers, using the ResponseFiles model. parseResponse
 * logs the reply, appends a formatted copy to LogBuffer and parses it into T with Gson. It throws
 * ResultException when the code field is not 200. The class is concrete, but T still comes from
 * reflection on the subclass. HttpManager.postFiles sends requests with it.
 */
package com.zenbezo.manager.http;

import com.zenbezo.manager.floatbar.JsonFormatter;
import com.zenbezo.manager.floatbar.LogBuffer;
import com.zenbezo.manager.model.ResponseFiles;
import com.zenbezo.manager.utils.DebugLog;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class FilesResponseHandler<T> extends BaseJsonResponseHandler<T> {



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
        // T must be ResponseFiles or a subtype, since the status is read straight from its code
        // and message fields.
        ResponseFiles result = new Gson().fromJson(rawJsonData, getSuperclassTypeArgument(this.getClass()));
        if(result.code!=200) throw new ResultException(result.message, result.code + "");
        return data;
    }

    /**
     * new FilesResponseHandler<Foo>() with no body sees the type variable of
     * BaseJsonResponseHandler<T>, not Foo, so it must be written as new
     * FilesResponseHandler<Foo>(){}; a subclass two levels down gets "Missing type parameter.".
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
