package com.bytedance.sdk.openadsdk.downloadnew.a.a;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import com.ss.android.socialbase.downloader.chunk.Segment;

import app.telemetry.ChunkSource;
import app.telemetry.download.api.ConnectionInitializer;
import app.telemetry.download.api.HttpConnector;
import app.telemetry.StringDecryptor;

public class g implements HttpConnector {

    protected final WeakReference<Context> a;

    public g(Context context) {
        a = new WeakReference<>(context);
    }

    @Override
    public ChunkSource open(int retryCount, String url, List<Segment> extraHeaders) throws IOException {
        final HttpURLConnection connection = a(url, extraHeaders);
        if (connection == null) {
            return null;
        }

        ChunkSource source = null;
        final int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            final Map<String, String> headerMap = a(connection);
            InputStream rawStream = connection.getInputStream();
            String encoding = connection.getContentEncoding();
            final InputStream stream = !TextUtils.isEmpty(encoding) && encoding.contains(StringDecryptor.decode(""))
                    ? new GZIPInputStream(rawStream)
                    : rawStream;

            source = new ChunkSource() {
                @Override
                public InputStream getInputStream() {
                    return stream;
                }

                @Override
                public String getHeader(String key) {
                    return headerMap.get(key);
                }

                @Override
                public int getStatusCode() {
                    return responseCode;
                }

                @Override
                public void close() {
                    try {
                        connection.disconnect();
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void release() {
                }
            };
        }
        return source;
    }

    private HttpURLConnection a(String url, List<Segment> headers) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        HttpURLConnection connection = null;
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith(StringDecryptor.decode(""))) {
                ConnectionInitializer.init();
            }

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));

            if (headers != null && !headers.isEmpty()) {
                for (Segment header : headers) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }

            connection.connect();
            int code = connection.getResponseCode();

            if (code >= 200 && code < 300) {
                return connection;
            } else if (code >= 300 && code < 400) {
                // Redirects are followed by hand because automatic following is turned off
                String redirectUrl = connection.getHeaderField(StringDecryptor.decode(""));
                return a(redirectUrl, headers);
            }
        } catch (Exception ignored) {
        }

        return connection;
    }

    private Map<String, String> a(HttpURLConnection connection) {
        Map<String, String> headers = new HashMap<>();
        int count = connection.getHeaderFields().size();
        for (int i = 0; i < count; i++) {
            headers.put(connection.getHeaderFieldKey(i), connection.getHeaderField(i));
        }
        return headers;
    }
}
