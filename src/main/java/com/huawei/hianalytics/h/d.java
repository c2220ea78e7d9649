/*
 * Sends a request body, given either as text or as raw bytes, over HTTP or HTTPS and wraps the
 * status code and response text in an e result. The public entry points check the URL, then a
 * private builder opens the connection, installs an SSL socket factory from c for HTTPS, and sets
 * fixed and caller-supplied headers. After that the body is written, the status is read, and the
 * response is read through a helper with a 2048 size argument. Negative codes mark local failures:
 * -100 for an empty URL, -101 when no connection is built or no usable SSL factory exists, and
 * -102 when an I/O error happens before any status arrives.
 */
package com.huawei.hianalytics.h;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

import app.telemetry.StringDecryptor;

public abstract class d {

    /**
     * Delegates to the private text sender with a fixed method and no extra headers.
     */
    public static e a(String url, String content) {
        return a(url, content, StringDecryptor.decode(""), null);
    }

    public static e a(String url, String content, String version) {
        // The map mixes values from a.b, the device model, the caller's version and fixed strings.
        // It travels as extra headers, so each entry becomes a request property and can replace a
        // fixed header of the same name set by the builder.
        Map<String, String> deviceInfoMap = new HashMap();
        deviceInfoMap.put(StringDecryptor.decode(""), com.huawei.hianalytics.a.b.e());
        deviceInfoMap.put(StringDecryptor.decode(""), com.huawei.hianalytics.a.b.f());
        deviceInfoMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        deviceInfoMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        deviceInfoMap.put(StringDecryptor.decode(""), Build.MODEL);
        deviceInfoMap.put(StringDecryptor.decode(""), com.huawei.hianalytics.a.b.d());
        deviceInfoMap.put(StringDecryptor.decode(""), version);
        deviceInfoMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        deviceInfoMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        deviceInfoMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return a(url, content, StringDecryptor.decode(""), deviceInfoMap);
    }

    /**
     * The body must be non-null. body.length() runs inside the try, so a null body throws a
     * NullPointerException that the last catch rethrows after its cleanup steps.
     */
    private static e a(String urlString, String body, String method, Map<String, String> extraHeaders) {
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedWriter writer = null;
        // Starting at -102 lets the IOException branch tell the two failure cases apart. If the
        // request failed before getResponseCode returned, the result is -102. If it failed
        // afterwards, the real status, for example 200, is kept with an empty body.
        int httpCode = -102;
        if (TextUtils.isEmpty(urlString)) {
            return new e(-100, "");
        }
        try {
            connection = a(urlString, body.length(), method, extraHeaders);
            if (connection == null) {
                com.huawei.hianalytics.util.e.a(9, null);
                com.huawei.hianalytics.util.e.a(6, null);
                return new e(-101, "");
            }
            // Opening the output stream makes the connection connect, so connect failures surface
            // here as IOException.
            os = connection.getOutputStream();
            writer = new BufferedWriter(new OutputStreamWriter(os, StringDecryptor.decode("")));
            writer.append(body);
            writer.flush();
            // Reading the status sends the request and waits for the response headers, so it must
            // come after the body is flushed.
            httpCode = connection.getResponseCode();
            // b returns an empty string rather than throwing when the body can't be read, so an
            // error status such as 404 still produces a result carrying its code.
            String response = b(connection);
            e httpResult = new e(httpCode, response);
            com.huawei.hianalytics.util.e.a(9, writer);
            com.huawei.hianalytics.util.e.a(6, os);
            if (connection != null) {
                try {
                    // For an error status getInputStream itself throws. That is caught and logged
                    // here so that disconnect below still runs.
                    connection.getInputStream().close();
                } catch (IOException closeError) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                connection.disconnect();
                com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return httpResult;
        } catch (IOException e2) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            e httpResult = new e(httpCode, "");
            com.huawei.hianalytics.util.e.a(9, writer);
            com.huawei.hianalytics.util.e.a(6, os);
            if (connection != null) {
                try {
                    connection.getInputStream().close();
                } catch (IOException e3) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                connection.disconnect();
                com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return httpResult;
        } catch (a e4) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            e httpResult = new e(-101, "");
            com.huawei.hianalytics.util.e.a(9, null);
            com.huawei.hianalytics.util.e.a(6, null);
            return httpResult;
        } catch (Throwable th) {
            com.huawei.hianalytics.util.e.a(9, writer);
            com.huawei.hianalytics.util.e.a(6, os);
            if (connection != null) {
                try {
                    connection.getInputStream().close();
                } catch (IOException e4) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                connection.disconnect();
                com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            // Only unchecked exceptions and errors reach this point, because IOException and a are
            // handled by the branches above, so the method needs no throws clause.
            throw th;
        }
    }

    /**
     * Same as the method below, with a fixed request method.
     */
    public static e a(String urlString, byte[] body, Map<String, String> extraHeaders) {
        return a(urlString, body, StringDecryptor.decode(""), extraHeaders);
    }

    /**
     * Byte counterpart of the private text sender, with the same result codes and cleanup order.
     * The body goes out through a BufferedOutputStream with no character encoding applied.
     */
    public static e a(String urlString, byte[] body, String method, Map<String, String> extraHeaders) {
        HttpURLConnection connection = null;
        OutputStream rawOs = null;
        BufferedOutputStream bodyOs = null;
        int httpCode = -102;
        if (TextUtils.isEmpty(urlString)) {
            return new e(-100, "");
        }
        try {
            connection = a(urlString, body.length, method, extraHeaders);
            if (connection == null) {
                com.huawei.hianalytics.util.e.a(3, null);
                com.huawei.hianalytics.util.e.a(6, null);
                return new e(-101, "");
            }
            rawOs = connection.getOutputStream();
            bodyOs = new BufferedOutputStream(rawOs);
            bodyOs.write(body);
            bodyOs.flush();
            httpCode = connection.getResponseCode();
            String response = b(connection);
            e httpResult = new e(httpCode, response);
            com.huawei.hianalytics.util.e.a(3, bodyOs);
            com.huawei.hianalytics.util.e.a(6, rawOs);
            if (connection != null) {
                try {
                    connection.getInputStream().close();
                } catch (IOException closeError) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                connection.disconnect();
                com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return httpResult;
        } catch (IOException e2) {
            // These checks only pick the log message; every IOException still yields the code held
            // in httpCode at the moment of failure. Other IOException subtypes fall through to the
            // generic message.
            if (e2 instanceof SSLPeerUnverifiedException) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else if (e2 instanceof SSLHandshakeException) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else if (e2 instanceof ConnectException) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else if (e2 instanceof UnknownHostException) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            e httpResult = new e(httpCode, "");
            com.huawei.hianalytics.util.e.a(3, bodyOs);
            com.huawei.hianalytics.util.e.a(6, rawOs);
            if (connection != null) {
                try {
                    connection.getInputStream().close();
                } catch (IOException e3) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                connection.disconnect();
                com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return httpResult;
        } catch (a e4) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            e httpResult = new e(-101, "");
            com.huawei.hianalytics.util.e.a(3, null);
            com.huawei.hianalytics.util.e.a(6, null);
            return httpResult;
        } catch (Throwable th) {
            com.huawei.hianalytics.util.e.a(3, bodyOs);
            com.huawei.hianalytics.util.e.a(6, rawOs);
            if (connection != null) {
                try {
                    connection.getInputStream().close();
                } catch (IOException e4) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                connection.disconnect();
                com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            throw th;
        }
    }

    /**
     * Returns null only for an empty URL. A malformed URL throws MalformedURLException, which the
     * callers handle as an IOException, giving -102. A URL whose connection isn't an
     * HttpURLConnection fails the cast and is rethrown unchecked by the callers.
     */
    private static HttpURLConnection a(String urlString, int contentLength, String method, Map<String, String> extraHeaders) throws a, IOException {
        if (TextUtils.isEmpty(urlString)) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        // The SSL factory is installed before any request property is set and before anything
        // connects; on failure a is thrown and the connection is simply dropped.
        a(connection);
        connection.setRequestMethod(method);
        // Only the connect timeout, in milliseconds, is set; the read timeout keeps the
        // connection's default.
        connection.setConnectTimeout(16000);
        // Required before getOutputStream can be called on the connection.
        connection.setDoOutput(true);
        connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Uses the length the caller passed. For text that is the String.length character count,
        // and for bytes it is the array length.
        connection.setRequestProperty(StringDecryptor.decode(""), String.valueOf(contentLength));
        connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
        connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Extra headers are applied after the fixed ones, so setRequestProperty lets an extra
        // header override a fixed header with the same name. An empty or null map adds nothing.
        if (extraHeaders != null && extraHeaders.size() >= 1) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                String key = entry.getKey();
                // Entries with a null or empty key are skipped. Their values are passed on as they
                // are.
                if (key != null && !TextUtils.isEmpty(key)) {
                    connection.setRequestProperty(key, entry.getValue());
                }
            }
        }
        return connection;
    }

    /**
     * Plain HTTP connections pass through untouched. For HTTPS, c.a() must return an
     * SSLSocketFactory; a null result or any other SocketFactory type throws a.
     */
    private static void a(HttpURLConnection connection) throws a {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            SocketFactory factory = c.a();
            if (factory == null || !(factory instanceof SSLSocketFactory)) {
                throw new a(StringDecryptor.decode(""));
            }
            httpsConnection.setSSLSocketFactory((SSLSocketFactory) factory);
        }
    }

    /**
     * Reads the success stream through the util helper with a 2048 size argument. The stream
     * variable is handed to the helper in finally even when getInputStream threw and it is still
     * null.
     */
    private static String b(HttpURLConnection connection) throws IOException {
        InputStream is = null;
        try {
            is = connection.getInputStream();
            return com.huawei.hianalytics.util.e.a(is, 2048);
        } catch (IOException readError) {
            // The status was already read by the caller, so this returns the stored code for the
            // log without sending another request.
            int errorCode = connection.getResponseCode();
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""), Integer.valueOf(errorCode));
            return "";
        } finally {
            com.huawei.hianalytics.util.e.a(7, is);
        }
    }

    // Thrown when no usable SSL socket factory is available for an HTTPS connection.
    static class a extends Exception {

        a(String msg) {
            super(msg);
        }
    }
}
