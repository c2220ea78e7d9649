package com.daltedex.ads.naga.internal;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class HttpDataSource implements DataSource2 {

    public final EntryStore cache;
    public final HeaderProvider headers;
    public CacheEntry metadata;
    public InputStream inputStream;
    public HttpURLConnection connection;

    public HttpDataSource(String key, EntryStore cache) {
        this(key, cache, new DefaultHeaderProvider());
    }

    public HttpDataSource(String key, EntryStore cache, HeaderProvider headers) {
        this.cache = AdUtils.checkNotNull(cache);
        this.headers = AdUtils.checkNotNull(headers);
        CacheEntry entry = cache.findEntry(key);
        this.metadata = entry == null ? new CacheEntry(key, -2147483648L,
                MiscUtils.getMimeType(key)) : entry;
    }

    // Used to clone the instance.
    public HttpDataSource(HttpDataSource source) {
        this.metadata = source.metadata;
        this.cache = source.cache;
        this.headers = source.headers;
    }

    @Override
    public void open(long reqOffset) throws AdException2 {
        int status;
        long respLen;
        String totalLen, contentType;
        InputStream input;

        try {
            this.connection = openConnection3(reqOffset, -1);
            contentType = connection.getContentType();
            input = connection.getInputStream();
            this.inputStream = new BufferedInputStream(input, 8192);
            status = connection.getResponseCode();
            totalLen = connection.getHeaderField(StringDecryptor.decrypt(""));
            respLen = (totalLen == null ? -1L:Long.parseLong(totalLen));
            switch (status) {
                case HttpURLConnection.HTTP_OK:
                    // The whole body is returned, the length stays as read.
                    break;
                case HttpURLConnection.HTTP_PARTIAL:
                    // The body starts at the requested offset.
                    respLen += reqOffset;
                    break;
                default:
                    respLen = metadata.length; // Keep the known length for other status codes.
            }

            // Update metadata.
            CacheEntry entry = new CacheEntry(metadata.url, respLen, contentType);
            metadata = entry;
            cache.saveEntry(entry.url, entry);

        } catch (IOException e) {
            throw new AdException2(StringDecryptor.decrypt("")
                    + metadata.url + StringDecryptor.decrypt("") + reqOffset, e);
        }
    }

    @Override
    public synchronized long getLength() throws AdException2 {
        if (metadata.length == -2147483648L) {
            fetchMetadata();
        }
        return metadata.length;
    }

    @Override
    public int read(byte[] buffer) throws AdException2 {
        if (inputStream == null) {
            throw new AdException2(StringDecryptor.decrypt("") + metadata.url + StringDecryptor.decrypt(""));
        }

        try {
            return inputStream.read(buffer, 0, buffer.length);
        } catch (InterruptedIOException e) {
            throw new HttpTimeoutException(StringDecryptor.decrypt("") + metadata.url + StringDecryptor.decrypt(""), e);
        } catch (IOException e) {
            throw new AdException2(StringDecryptor.decrypt("") + metadata.url, e);
        }
    }

    public synchronized String getContentType2() throws AdException2 {
        if (TextUtils.isEmpty(metadata.mime)) {
            fetchMetadata();
        }
        return metadata.mime;
    }

    @Override
    public void close() {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (NullPointerException | IllegalArgumentException e) {
                throw new RuntimeException(StringDecryptor.decrypt(""), e);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Ignored.
                String message = StringDecryptor.decrypt("") + e;
            }
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + metadata + StringDecryptor.decrypt("");
    }

    public final void fetchMetadata() throws AdException2 {
        StringDecryptor.decrypt("");
        String contentType;
        long contentLen;

        HttpURLConnection con = null;
        InputStream in = null;
        try {
            con = openConnection3(0, 10000);
            String field = con.getHeaderField(StringDecryptor.decrypt(""));
            contentLen = field == null ? -1L:Long.parseLong(field);
            contentType = con.getContentType();
            in = con.getInputStream();

            // Update metadata.
            CacheEntry entry = new CacheEntry(metadata.url, contentLen, contentType);
            metadata = entry;
            cache.saveEntry(entry.url, entry);
            String message = StringDecryptor.decrypt("") + metadata;

        } catch (IOException e) {
            // Metadata stays unknown when the request fails.
            StringDecryptor.decrypt("");
        } finally {
            MiscUtils.closeQuietly(in);
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public final HttpURLConnection openConnection3(long offset,
                                              int timeout) throws AdException2, IOException {
        int dirs = 0;
        int code;
        boolean redirect;
        HttpURLConnection con;
        String url = this.metadata.url;

        do {
            StringDecryptor.decrypt("");
            if (offset > 0) {
                String message = StringDecryptor.decrypt("") + offset;
            }
            StringDecryptor.decrypt("");

            URL address = new URL(url);
            con = (HttpURLConnection) address.openConnection();

            Map<String, String> map = headers.getHeaders(url);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (offset > 0) {
                String range = StringDecryptor.decrypt("") + offset + StringDecryptor.decrypt("");
                con.setRequestProperty(StringDecryptor.decrypt(""), range);
            }
            if (timeout > 0) {
                con.setConnectTimeout(timeout);
                con.setReadTimeout(timeout);
            }

            code = con.getResponseCode();
            // Check for REDIRECT that need to be handled specially.
            redirect = (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER);

            if (redirect) {
                url = con.getHeaderField(StringDecryptor.decrypt(""));
                dirs++;
                con.disconnect();
            }

            // Protect from infinite loops.
            if (dirs > 5) {
                throw new AdException2(StringDecryptor.decrypt("") + dirs);
            }
        } while (redirect);

        return con;
    }
}
