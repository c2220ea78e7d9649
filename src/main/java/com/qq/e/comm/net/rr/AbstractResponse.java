/*
 * Wraps an HttpURLConnection and reads its status code once, in the constructor. The body
 * accessors read the connection's input stream: bytes are returned only for status 200, and
 * strings are decoded from those bytes. close disconnects the connection.
 */
package com.qq.e.comm.net.rr;

import app.telemetry.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class AbstractResponse implements Response {

    /**
     * A null connection, or a failure to read the status code, becomes an AssertionError, so no
     * response object exists without a status.
     */
    public AbstractResponse(HttpURLConnection connection) {
        if (connection == null) {
            throw new AssertionError(StringDecryptor.decode(""));
        }
        this.connection = connection;
        try {
            this.statusCode = connection.getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void close() throws IllegalStateException, IOException {
        this.connection.disconnect();
    }

    @Override
    public byte[] getBytesContent() throws IllegalStateException, IOException {
        // Any status other than 200 returns null without opening the stream.
        if (200 != this.getStatusCode()) {
            return null;
        }
        InputStream in = this.getStreamContent();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies up to 1024 bytes at a time until read reports no more data, then closes the
        // stream.
        for (int len = 0; (len = in.read(buffer)) > 0;) {
            bos.write(buffer, 0, len);
        }
        in.close();
        return bos.toByteArray();
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public InputStream getStreamContent() throws IllegalStateException, IOException {
        return this.connection.getInputStream();
    }

    @Override
    public String getStringContent() throws IOException {
        return this.getStringContent(StringDecryptor.decode(""));
    }

    /**
     * Returns null for a non-200 status and an empty string for an empty body. When the connection
     * reports a content encoding, that value is used as the charset instead of the argument; any
     * error while reading it is ignored.
     */
    @Override
    public String getStringContent(String charset) throws IOException {
        byte[] content = this.getBytesContent();
        if (content == null) {
            return null;
        }
        if (content.length == 0) {
            return "";
        }
        String fromHeader = null;
        try {
            fromHeader = connection.getContentEncoding();
        } catch (Throwable e) {
            // do nothing
        }
        String charSet = charset;
        if (fromHeader != null) {
            charSet = fromHeader;
        }
        return new String(content, charSet);
    }

    private final HttpURLConnection connection;
    private int statusCode = 0;

}
