/*
 * Sends JSON POST requests over one shared OkHttp client and routes the results back through
 * ResponseCallback. postJson serializes the payload with Gson, and buildRequest assembles the URL,
 * an optional header and the body before the request is enqueued asynchronously. wrapCallback
 * turns OkHttp's callbacks into postFailure or postResponse calls, which hop to the main thread.
 * buildQuery and appendParam form a query string when a parameter map is given, but postJson
 * always passes none.
 */
package app.telemetry;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient2 {
	private static HttpClient2 instance;
	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse(StringDecryptor.decode(""));
	private OkHttpClient client;

	private HttpClient2() {
		// Both the connect and read timeouts are 10 seconds, so a stalled server shows up as an
		// IOException in onFailure.
		OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
		this.client = builder.build();
	}

	/**
	 * The instance is created on the first call, and later calls return the same one, so they
	 * share its connection pool.
	 */
	public static HttpClient2 getInstance() {
		if (instance == null) {
			instance = new HttpClient2();
		}
		return instance;
	}

	public OkHttpClient getClient() {
		return this.client;
	}

	/**
	 * An empty or null url is rejected before any network work and reported through callback if
	 * one is given. The header is only added when headerValue is non-empty.
	 */
	public void postJson(String url, Object data, String headerValue, ResponseCallback callback) {
		if (TextUtils.isEmpty(url)) {
			if (callback != null) {
				callback.postFailure(new IllegalArgumentException(StringDecryptor.decode("")));
			}
			return;
		}
		String json = new Gson().toJson(data);
		Request buildRequest = buildRequest(url, null, RequestBody.create(JSON_MEDIA_TYPE, json), headerValue);
		this.client.newCall(buildRequest).enqueue(wrapCallback(callback));
	}

	/**
	 * When query is non-null, its encoded form is appended directly to url, so url should carry no
	 * query part of its own. A null requestBody leaves OkHttp's default method, GET.
	 */
	private Request buildRequest(String url, Map<String, Object> query, RequestBody requestBody, String headerValue) {
		Request.Builder builder = new Request.Builder();
		if (query != null) {
			builder.url(url.concat(buildQuery(query)));
		} else {
			builder.url(url);
		}
		if (!TextUtils.isEmpty(headerValue)) {
			// The header value is a fixed prefix followed by headerValue.
			builder.addHeader(StringDecryptor.decode(""), StringDecryptor.decode("") + headerValue);
		}
		if (requestBody != null) {
			builder.post(requestBody);
		}
		return builder.build();
	}

	private Callback wrapCallback(final ResponseCallback responseCallback) {
		return new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (responseCallback != null) {
					responseCallback.postFailure(e);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (responseCallback != null) {
					int code = response.code();
					// Only a 200 with a body passes the body text on. Any other code, including
					// other 2xx codes, yields postResponse(code, null), so a null body means no
					// usable payload.
					if (code == 200 && response.body() != null) {
						String string = response.body().string();
						try {
							responseCallback.postResponse(code, string);
							return;
						} catch (JsonSyntaxException e) {
							responseCallback.postFailure(e);
							return;
						}
					}
					responseCallback.postResponse(code, null);
				}
			}
		};
	}

	/**
	 * Each entry with a non-null value adds a separator, the key, a second separator and the
	 * value, and then the first character is swapped for the query start marker. Example: with a=1
	 * and b=null, only a's pair is written and its leading separator becomes the marker. If every
	 * value is null, the result is just the marker.
	 */
	private String buildQuery(Map<String, Object> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			appendParam(sb, entry.getKey(), entry.getValue());
		}
		// The first separator is replaced by the query start marker.
		if (map.size() > 0) {
			sb.replace(0, 1, StringDecryptor.decode(""));
		}
		return sb.toString();
	}

	private void appendParam(StringBuilder sb, String key, Object value) {
		// Null values are skipped and leave no key behind. Keys and values are appended as they
		// are, with no URL encoding.
		if (sb != null && value != null) {
			sb.append(StringDecryptor.decode(""));
			sb.append(key);
			sb.append(StringDecryptor.decode(""));
			sb.append(value);
		}
	}
}
