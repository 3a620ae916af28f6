package com.zenbezo.manager.http;

import com.zenbezo.manager.utils.DebugLog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 结果返回回调
 * @param <JSON_TYPE>
 */
public abstract class BaseJsonResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
    private static final String LOG_TAG = "BaseJsonHttpRH";

    /**
     * Creates a new handler with default charset "UTF-8"
     */
    public BaseJsonResponseHandler() {
        this("UTF-8");
    }

    /**
     * Creates a new handler with given JSON String Charset
     *
     * @param encoding String encoding to be used when parsing JSON
     */
    public BaseJsonResponseHandler(String encoding) {
        super(encoding);
    }

    /**
     * 回调数据解析成功方法
     * @param response parsed response if available
     */
    public abstract void onSuccess(JSON_TYPE response);

    /**
     * Overridden by the handlers; nothing calls it.
     */
    public void onFailureError(Throwable error) {
    }

    /**
     * May be called more than once per request: after onSuccess(null) for code 1000, and twice
     * when a timeout also reaches a status branch in onFailure.
     */
    public abstract void onErrorMessage(String errorMessage);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode != 204) {
            try {
                // The catch also receives exceptions thrown by onSuccess itself. Those are then
                // reported through onErrorMessage.
                onSuccess(parseResponse(responseString));
            }catch (Throwable e){
                if (e instanceof HttpException){
                    HttpException httpException = (HttpException)e;
                    int code=httpException.code();
                    String msg=httpException.message();
                    DebugLog.info("code-----"+code);
                    // Only these three codes get the generic text. Any other code passes the
                    // exception's own message through.
                    if (code==400||code==404||code==500){
                        msg="服务器连接失败，请稍后再试";
                    }
                    // Code 1000 delivers null data and then still reports the message below.
                    if(code==1000){
                        DebugLog.info("code 1000");
                        onSuccess(null);
                    }

                    onErrorMessage(msg);
                }else if (e instanceof ResultException){
                    onErrorMessage(((ResultException)e).getErrorMessage());
                }else if (e instanceof ConnectException){
                    onErrorMessage("服务器异常，请稍后再试");
                }else if (e instanceof SocketTimeoutException){
                    onErrorMessage("请求服务器超时");
                }else {
                    DebugLog.info("onError msg-----"+e.toString());
                    onErrorMessage("服务器异常，请稍后再试");
                }
            }

        } else {
            onSuccess(null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString,
                      Throwable throwable) {


        // There is no return here, so a timeout can be followed by a second message from the
        // branches below.
        if (throwable instanceof SocketTimeoutException) {
            onErrorMessage("请求服务器超时");
        }
        if (responseString != null){
            try {
                DebugLog.info("statusCode--------"+statusCode);
                if (statusCode==403){
                    DebugLog.info("权限不足---------------");
                    onErrorMessage("权限不足");
                } else if (statusCode==302){
                    HttpManager.configureRetries();
                    HttpManager.clearCookies();
                } else {
                    onErrorMessage("服务器异常，请稍后再试"+" code="+statusCode);
                }
            }catch (Throwable e){
                onErrorMessage("服务器异常，请稍后再试");
            }
        } else {
            DebugLog.info("zz statusCode--------"+statusCode);
            // Status 0 without a body is reported as a connection timeout.
            if (statusCode==0){
                onErrorMessage("连接服务器超时，请检查网络连接");
            } else{
                onErrorMessage("服务器异常，请稍后再试"+" code="+statusCode);
            }

        }

    }

    /**
     * Parses the response string when request succeeds
     *
     * @param responseBody response string to be parsed
     * @throws Throwable allows for children classes of BaseJsonResponseHandler to handle errors in their own way
     */
    protected abstract JSON_TYPE parseResponse(String responseBody) throws Throwable;
}
