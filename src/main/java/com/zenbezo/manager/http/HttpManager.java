/*
 * Funnels requests through one static AsyncHttpClient. Each method logs the URL and parameters to
 * DebugLog and LogBuffer, then builds either form parameters or a UTF-8 JSON body. It passes that
 * body with a handler whose parseResponse turns the reply into a typed result. Timeouts are set,
 * and a cookie store built from CookieHolder is installed, once when the class loads.
 * attachCookieStore later swaps in a persistent store, and configureRetries adds retry rules.
 * Requests given a Context can be cancelled together through cancelRequests.
 */
package com.zenbezo.manager.http;

import android.content.Context;
import android.util.Log;

import com.zenbezo.manager.floatbar.JsonFormatter;
import com.zenbezo.manager.floatbar.LogBuffer;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.StringUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

/**
 * 事务接口类
 *
 */
public class HttpManager {
	public static final String TAG = HttpManager.class.getSimpleName(); //获取TAG

	/**
	 * Twenty seconds, used for the connect, response and overall timeouts and for the wait between
	 * retries.
	 */
	public static final int TIMEOUT_MS = 20000;

	/**
	 * Built eagerly; the instance holds no state of its own, and everything lives in the static
	 * fields.
	 */
	private static HttpManager INSTANCE = new HttpManager();
	private static AsyncHttpClient client = new AsyncHttpClient() {
		/**
		 * Each request gets its own context over the shared one (cookies are read from it). With
		 * one shared context, two requests at once could take each other's connection, and one
		 * failed with "Connection has been shut down".
		 */
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
											String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// A BasicHttpContext with a parent reads any attribute it lacks from the shared
			// context, so the shared cookie store stays visible while whatever a request sets
			// stays on its own context.
			return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	/**
	 * Null until attachCookieStore runs; clearCookies does nothing before that.
	 */
	private static PersistentCookieStore cookieStore;

	public static HttpManager getInstance() {
		return INSTANCE;
	}

	static {
		client.setConnectTimeout(TIMEOUT_MS);
        client.setResponseTimeout(TIMEOUT_MS);
        // setTimeout sets both the connect and response timeouts, so all three end at 20 s.
        client.setTimeout(TIMEOUT_MS);

        // CookieHolder.getCookies never returns null, so this block always runs and installs a
        // store, which is empty when nothing was held.
        if(CookieHolder.getCookies() != null) {
			BasicCookieStore cookieStore = new BasicCookieStore();
			// The array is sized to the list; each getCookies call here returns the held list, or
			// a fresh empty one when none is held.
			cookieStore.addCookies(CookieHolder.getCookies().toArray(new Cookie[CookieHolder.getCookies().size()]));
			client.setCookieStore(cookieStore);
		}
	}

	private HttpManager() {
	}

	/**
	 * params must not be null, since params.toString() runs before the request is sent. The full
	 * URL with its encoded query string goes to DebugLog, and only the base URL goes to LogBuffer.
	 */
	public RequestHandle get(String url, RequestParams params, ResponseHandler responseHandler) {
		DebugLog.info(client.getUrlWithQueryString(true, url, params));
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+ JsonFormatter.format(params.toString()));
		return client.get(url, params, responseHandler);

	}


	/**
	 * The form the home page uses: the same request as getJson.
	 */
	public RequestHandle get(Context context, String url, JSONObject jsonObject, ResponseHandler responseHandler) {
		return getJson(context, url, jsonObject, responseHandler);
	}

	/**
	 * The form the home page uses: the same request as postJson.
	 */
	public RequestHandle post(Context context, String url, JSONObject jsonObject, ResponseHandler responseHandler) {
		return postJson(context, url, jsonObject, responseHandler);
	}

	/**
	 * Sends the same request as get, but the AMResponseHandler checks the reply's status text for
	 * SUCCESS instead of a numeric code of 200.
	 */
	public RequestHandle getWithAmHandler(String url, RequestParams params, AMResponseHandler responseHandler) {
		DebugLog.info(client.getUrlWithQueryString(true, url, params));
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+ JsonFormatter.format(params.toString()));

		return client.get(url, params, responseHandler);

	}

	/**
	 * Logged after the request is queued, and only the URL, since there are no parameters.
	 */
	public RequestHandle getWithoutParams(String url, ResponseHandler responseHandler){
		RequestHandle handler=null;
		handler=client.get(url, responseHandler);
		LogBuffer.getInstance().append("url : "+url);
		return handler;
	}

	/**
	 * Sends params as the POST body, either form-encoded or multipart as RequestParams decides
	 * from its contents.
	 */
	public RequestHandle post(String url, RequestParams params, ResponseHandler responseHandler) {
		DebugLog.info(client.getUrlWithQueryString(true, url, params));
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(params.toString()));
		return client.post(url, params, responseHandler);
	}
	
	/**
	 * The handler type decides the check: FileResponseHandler reads the reply through ResponseFile
	 * and demands code 200.
	 */
	public RequestHandle postFile(String url, RequestParams params, FileResponseHandler responseHandler) {
		DebugLog.info(client.getUrlWithQueryString(true, url, params));
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(params.toString()));
		return client.post(url, params, responseHandler);
	}

	/**
	 * Sends the same request as postFile, with the reply checked through ResponseFileList.
	 */
	public RequestHandle postFileList(String url, RequestParams params, FileListResponseHandler responseHandler) {
		DebugLog.info(client.getUrlWithQueryString(true, url, params));
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(params.toString()));
		return client.post(url, params, responseHandler);
	}

	/**
	 * Sends the same request again, with the reply checked through the fields of ResponseFiles.
	 */
	public RequestHandle postFiles(String url, RequestParams params, FilesResponseHandler responseHandler) {
		DebugLog.info(client.getUrlWithQueryString(true, url, params));
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(params.toString()));
		return client.post(url, params, responseHandler);
	}

	/**
	 * Nothing is logged for deletes.
	 */
	public RequestHandle delete(String url, ResponseHandler responseHandler) {
		return client.delete(url, responseHandler);
	}

	/**
	 * Fire and forget: returns no handle, and the reply only reaches Logcat, under tag "rs", when
	 * it parses as a JSON object.
	 */
	public void postJsonLogged(Context context, String url, JSONObject jsonObject) {
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			// Every Java platform must support UTF-8, so this catch is not reached in practice and
			// entity is always set.
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		client.post(context, url, entity,
				"application/json", new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						Log.e("rs",response.toString());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
					}
				});
	}

	/**
	 * The body is jsonObject.toString() in UTF-8; for example, {"id":1} becomes 8 bytes sent as
	 * application/json. The Context ties the request to that caller so that cancelRequests can
	 * stop it.
	 */
	public RequestHandle postJson(Context context, String url, JSONObject jsonObject, ResponseHandler responseHandler) {
		DebugLog.info("post—url----------"+url);
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.post(context, url, entity,
				"application/json", responseHandler);
	}

	/**
	 * Sends the same JSON POST as postJson, answered by a RawJsonStringHandler, which returns the
	 * parsed reply without checking any code.
	 */
	public RequestHandle postJsonRawString(Context context, String url, JSONObject jsonObject, RawJsonStringHandler responseHandler) {
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.post(context, url, entity,
				"application/json", responseHandler);
	}

	/**
	 * Sends the same JSON POST again; RawJsonHandler also skips the code check.
	 */
	public RequestHandle postJsonRaw(Context context, String url, JSONObject jsonObject, RawJsonHandler responseHandler) {
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.post(context, url, entity,
				"application/json", responseHandler);
	}

	/**
	 * Builds and sends the same request as postJson; only the logging differs, with one fewer
	 * DebugLog line.
	 */
	public RequestHandle postJsonWithContext(Context context, String url, JSONObject jsonObject, ResponseHandler responseHandler) {
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.post(context, url, entity,
				"application/json", responseHandler);
	}


	/**
	 * Works like postJson but sends the body with PUT.
	 */
	public RequestHandle putJson(Context context, String url, JSONObject jsonObject, ResponseHandler responseHandler) {
		DebugLog.info("http---put------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.put(context, url, entity,
				"application/json", responseHandler);
	}
	
	/**
	 * Sends the JSON as the body of a GET rather than as a query string.
	 */
	public RequestHandle getJson(Context context, String url, JSONObject jsonObject, ResponseHandler responseHandler) {
		DebugLog.info("get—url----------"+url);
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.get(context, url, entity,
				"application/json", responseHandler);
	}


	/**
	 * Sends a GET with a JSON body like getJson, with the reply checked by ListResponseHandler
	 * through ResponseList.
	 */
	public RequestHandle getJsonList(Context context, String url, JSONObject jsonObject, ListResponseHandler responseHandler) {
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.get(context, url, entity,
				"application/json", responseHandler);
	}

	/**
	 * The POST form of getJsonList, with the same body and handler type.
	 */
	public RequestHandle postJsonList(Context context, String url, JSONObject jsonObject, ListResponseHandler responseHandler) {
		DebugLog.info("json---------"+jsonObject.toString());
		LogBuffer.getInstance().append("url : "+url);
		LogBuffer.getInstance().append("params : "+JsonFormatter.format(jsonObject.toString()));
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return client.post(context, url, entity,
				"application/json", responseHandler);
	}

	/**
	 * The store is created on the first call only, so later calls reuse it whatever Context they
	 * pass. Installing it replaces the store set up by the static block, and that store's cookies
	 * are not copied over.
	 */
	public void attachCookieStore(final Context context){
		if(cookieStore == null) cookieStore = new PersistentCookieStore(context);
		client.setCookieStore(cookieStore);
	}

	/**
	 * Empties only the store installed by attachCookieStore.
	 */
	public static void clearCookies() {
		if(cookieStore != null) cookieStore.clear();
	}

	/**
	 * Allows up to 2 retries with a 20 s wait between them; socket timeouts are retried and SSL
	 * errors never are. This affects requests sent after the call.
	 */
	public static void configureRetries() {
		client.setMaxRetriesAndTimeout(2, TIMEOUT_MS);
		client.allowRetryExceptionClass(SocketTimeoutException.class);
		client.blockRetryExceptionClass(SSLException.class);
	}

	/**
	 * client is set by its static initializer, so this check always passes. Only requests sent
	 * with this Context are cancelled, and running ones are interrupted. Requests from the
	 * Context-free methods, such as get(url, params, handler), are not reached.
	 */
	public void cancelRequests(final Context context) {
		if(client != null) {
			DebugLog.info(TAG, "cancel");
			client.cancelRequests(context, true);
		}
    }

	/**
	 * A malformed URL is logged at debug level and reported to the handler as a failure.
	 */
	public void download(String url,ResponseHandlerInterface responseHandler){
		try {
			client.get(url,responseHandler);
		} catch (IllegalArgumentException e) {
			DebugLog.debug("URL路径不正确！！");
			// Reported with status 0, no headers and no body, so the handler sees the
			// IllegalArgumentException as the cause.
			responseHandler.sendFailureMessage(0, null, null, e);
		}

	}
	/**
	 * Reads the persisted cookies through a new PersistentCookieStore and keeps the list in
	 * CookieHolder. It logs only names, with values masked, and joins the usable pairs into one
	 * string.
	 */
	public static String getCookieString(Context context){
		PersistentCookieStore myCookieStore=new PersistentCookieStore(context);
		List<Cookie> cookieStore=myCookieStore.getCookies();
		CookieHolder.setCookies(cookieStore);
		for (Cookie cookie:cookieStore)
		{
			DebugLog.info(cookie.getName()+" = ***");}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < cookieStore.size(); i++) {
			Cookie cookie = cookieStore.get(i);
			String name = cookie.getName();
			String value = cookie.getValue();
			// Pairs whose name or value StringUtils.isEmpty rejects are skipped; with a=1, a
			// rejected b and c=3, the result is "a=1;c=3;", trailing semicolon kept.
			if (StringUtils.isEmpty(name) || StringUtils.isEmpty(value)) {
				continue;
			}
			stringBuffer.append(name + "=");
			stringBuffer.append(value + ";");
		}

		return  stringBuffer.toString();
	}

	/**
	 * Builds a new store on each call, so it returns whatever is persisted at that moment.
	 */
	protected List<Cookie> getCookies(final Context context) {
		PersistentCookieStore myCookieStore=new PersistentCookieStore(context);
		return myCookieStore.getCookies();
	}


	/**
	 * Clears the persisted cookies through its own store instance, separate from the one
	 * attachCookieStore installs.
	 */
	public void clearPersistentCookies(final Context context) {
		PersistentCookieStore myCookieStore=new PersistentCookieStore(context);
		myCookieStore.clear();
	}
}
