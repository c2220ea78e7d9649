/*
 * Abstract response that keeps its originating request and its headers as key/value lines, and
 * gives subclasses two helpers: header lookup by exact name and a phrase per status code.
 * Subclasses fill request and headers and supply status, body and content type.
 */
package com.bytedance.sdk.openadsdk.net.stack;

import com.bytedance.sdk.openadsdk.proxy.HttpConfigParser;

import java.io.InputStream;
import java.util.List;

import app.telemetry.StringDecryptor;

public abstract class NetResponse {

	/**
	 * Package-visible and assigned by subclass constructors; both stay null until set.
	 */
	ClipCache request;
	List<HttpConfigParser.ConfigLine> headers;

	public ClipCache getRequest() {
		return request;
	}

	/**
	 * find header by name
	 */
	protected HttpConfigParser.ConfigLine findHeader(String name) {
		// Match is exact and case-sensitive and the first matching line wins; a null name or a
		// null or empty list gives null.
		if (name == null)
			return null;
		if (headers == null || headers.size() <= 0)
			return null;
		for (HttpConfigParser.ConfigLine source : headers) {
			if (name.equals(source.key))
				return source;
		}
		return null;
	}

	/**
	 * status code of the response
	 */
	public abstract int getStatusCode();

	public abstract boolean isSuccessful();

	/**
	 * get the specified http head
	 * 
	 * @param deflt
	 *            default value
	 */
	public abstract String getHeaderValue(String name, String deflt);

	/**
	 * response headers
	 */
	public abstract List<HttpConfigParser.ConfigLine> getHeaders();

	public abstract InputStream getContent();

	public abstract String getContentType();

	public abstract String getReasonPhrase();

	/**
	 * Maps the listed 2xx, 3xx, 4xx and 5xx codes to fixed phrases; any other code, such as 207,
	 * 429 or 599, gives an empty string.
	 */
	protected String statusPhrase(int code) {
		switch (code) {
			case 200:
				return StringDecryptor.decode("");
			case 201:
				return StringDecryptor.decode("");
			case 202:
				return StringDecryptor.decode("");
			case 203:
				return StringDecryptor.decode("");
			case 204:
				return StringDecryptor.decode("");
			case 205:
				return StringDecryptor.decode("");
			case 206:
				return StringDecryptor.decode("");
			case 300:
				return StringDecryptor.decode("");
			case 301:
				return StringDecryptor.decode("");
			case 302:
				return StringDecryptor.decode("");
			case 303:
				return StringDecryptor.decode("");
			case 304:
				return StringDecryptor.decode("");
			case 305:
				return StringDecryptor.decode("");
			case 400:
				return StringDecryptor.decode("");
			case 401:
				return StringDecryptor.decode("");
			case 402:
				return StringDecryptor.decode("");
			case 403:
				return StringDecryptor.decode("");
			case 404:
				return StringDecryptor.decode("");
			case 405:
				return StringDecryptor.decode("");
			case 406:
				return StringDecryptor.decode("");
			case 407:
				return StringDecryptor.decode("");
			case 408:
				return StringDecryptor.decode("");
			case 409:
				return StringDecryptor.decode("");
			case 410:
				return StringDecryptor.decode("");
			case 411:
				return StringDecryptor.decode("");
			case 412:
				return StringDecryptor.decode("");
			case 413:
				return StringDecryptor.decode("");
			case 414:
				return StringDecryptor.decode("");
			case 415:
				return StringDecryptor.decode("");
			case 500:
				return StringDecryptor.decode("");
			case 501:
				return StringDecryptor.decode("");
			case 502:
				return StringDecryptor.decode("");
			case 503:
				return StringDecryptor.decode("");
			case 504:
				return StringDecryptor.decode("");
			case 505:
				return StringDecryptor.decode("");
			default:
				return "";
		}
	}
}
