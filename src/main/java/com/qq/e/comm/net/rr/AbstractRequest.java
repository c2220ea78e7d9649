/*
 * Holds the shared state of an outgoing HTTP request: URL, method, an optional body, headers,
 * query parameters, timeouts, priority and an auto-close flag. The body comes either from a byte
 * array or, for POST, from a map that the second constructor URL-encodes into key/value pairs.
 * Only addHeader and addQuery change the header and query maps, and the getters return
 * unmodifiable views of those same maps, so callers see later additions. getUrlWithParas merges
 * the query map into the URL each time it is called.
 */
package com.qq.e.comm.net.rr;

import android.net.Uri;

import app.telemetry.StringDecryptor;

import com.qq.e.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRequest implements Request {

    /**
     * The body is cloned so that later changes to the caller's array do not alter the request; a
     * null body stays null.
     */
    public AbstractRequest(String url, Method method, byte[] postData) {
        this.url = url;
        this.method = method;
        this.postData = postData == null ? null : postData.clone();
    }

    /**
     * Only POST builds a body here; for any other method the map is ignored and postData stays
     * null. For POST, queryData must not be null. Each key and value is URL-encoded and the pairs
     * are joined, so {a=1, b=2} yields two encoded pairs with a separator between them. An empty
     * map leaves postData null and adds no header. An encoding failure becomes
     * IllegalArgumentException.
     */
    public AbstractRequest(String url, Map<String, String> queryData, Method method) {
        this.url = url;
        this.method = method;
        if (Method.POST == method) {
            StringBuilder body = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : queryData.entrySet()) {
                    String key = URLEncoder.encode(entry.getKey(), StringDecryptor.decode(""));
                    String value = URLEncoder.encode(entry.getValue(), StringDecryptor.decode(""));
                    // The separator goes before every pair except the first.
                    if (body.length() > 0) {
                        body.append(StringDecryptor.decode(""));
                    }
                    body.append(key).append(StringDecryptor.decode("")).append(value);
                }
                if (body.length() > 0) {
                    this.postData = body.toString().getBytes(StringDecryptor.decode(""));
                    // The header map already exists at this point, because field initializers run
                    // before the constructor body.
                    this.addHeader(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    @Override
    public void addHeader(String key, String value) {
        // A null or empty key or value is silently dropped, and a repeated key replaces the
        // earlier value.
        if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value)) {
            this.headers.put(key, value);
        }
    }

    @Override
    public void addQuery(String key, String value) {
        // Unlike addHeader, no values are filtered, and a repeated key replaces the earlier value.
        this.querys.put(key, value);
    }

    @Override
    public int getConnectionTimeOut() {
        return this.connectionTimeOut;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.readOnlyHeaders;
    }

    @Override
    public Method getMethod() {
        return this.method;
    }

    @Override
    public byte[] getPostData() throws Exception {
        return this.postData;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public Map<String, String> getQuerys() {
        return this.readOnlyQuerys;
    }

    @Override
    public int getSocketTimeOut() {
        return this.socketTimeOut;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * With no query parameters the URL is returned unchanged. Otherwise the URL is parsed and each
     * entry is appended as an encoded query parameter after any query the URL already has, so a
     * path p with {k=v} becomes p?k=v.
     */
    @Override
    public String getUrlWithParas() {
        if (this.getQuerys().isEmpty()) {
            return this.getUrl();
        }
        Uri.Builder builder = Uri.parse(this.getUrl()).buildUpon();
        for (Map.Entry<String, String> entry : this.getQuerys().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public boolean isAutoClose() {
        return this.autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    @Override
    public void setConnectionTimeOut(int connectionTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setSocketTimeOut(int socketTimeOut) {
        this.socketTimeOut = socketTimeOut;
    }

    /**
     * autoClose starts as true, while the timeouts and priority stay zero until they are set.
     */
    private boolean autoClose = true;
    private int connectionTimeOut;
    private Map<String, String> headers = new HashMap<String, String>();
    private Method method;
    private byte[] postData;
    private int priority;
    private Map<String, String> querys = new HashMap<String, String>();
    /**
     * These views wrap the live maps, so they reflect entries added after construction.
     */
    private Map<String, String> readOnlyHeaders = Collections.unmodifiableMap(this.headers);
    private Map<String, String> readOnlyQuerys = Collections.unmodifiableMap(this.querys);
    private int socketTimeOut;
    private String url;
}
