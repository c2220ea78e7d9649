/*
 * Streams an HTTP or HTTPS resource, either whole or as a byte range, into a caller-supplied
 * OutputStream and returns the response status. download opens a fresh connection through
 * openConnection, adds a range header when the start offset is positive, and copies the body with
 * copyStream only when the status fits the kind of request. The volatile state field is shared
 * across threads: abort sets it so the copy loop stops after its current chunk, and disconnect
 * resets it and closes the last connection.
 */
package com.huawei.hms.update.download2;

import com.huawei.hms.support.log.HmsLog;
import com.huawei.hms.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.telemetry.StringDecryptor;

public class HttpDownloader implements Downloader {
    /**
     * Most recent connection, replaced on every download call and kept so that disconnect can
     * close it from another thread.
     */
    private HttpURLConnection connection;
    // -1: idle, 0: connection opened, 1: abort requested
    private volatile int state = -1;

    @Override
    public void disconnect() {
        this.state = -1;
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    @Override
    public void abort() {
        this.state = 1;
    }

    @Override
    public int download(String str, OutputStream outputStream, int i, int i2) throws IOException, DownloadException {
        BufferedInputStream bufferedInputStream;
        int responseCode;
        InputStream inputStream = null;
        try {
            openConnection(str);
            this.connection.setRequestMethod(StringDecryptor.decode(""));
            if (i > 0) {
                HttpURLConnection httpURLConnection = this.connection;
                String headerName = StringDecryptor.decode("");
                StringBuilder sb = new StringBuilder(StringDecryptor.decode(""));
                sb.append(i);
                sb.append(StringDecryptor.decode(""));
                sb.append(i2);
                httpURLConnection.addRequestProperty(headerName, sb.toString());
            }
            responseCode = this.connection.getResponseCode();
            // A ranged request expects 206, a full request expects 200
            if (i > 0 && responseCode == 206 || i <= 0 && responseCode == 200) {
                inputStream = this.connection.getInputStream();
                bufferedInputStream = new BufferedInputStream(inputStream, 4096);
                copyStream(bufferedInputStream, outputStream);
                outputStream.flush();
            }
            // The code is returned whether or not a body was copied, so a server that ignores the
            // range and answers 200 gives the caller 200 with nothing written; callers must check
            // it.
            return responseCode;
        } finally {
            // inputStream is still null when the status did not match, and it is closed even when
            // copyStream throws on abort.
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * When state is still 0, a previous connection was opened without a disconnect in between;
     * that is only logged and a new connection replaces it. Setting state to 0 at the end clears
     * any abort requested before this call, so abort only has effect once the download is under
     * way. HTTPS connections get their TLS setup before the 30-second connect and read timeouts
     * are set.
     */
    private void openConnection(String str) throws IOException {
        if (this.state == 0) {
            HmsLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        this.connection = (HttpURLConnection) new URL(str).openConnection();
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection instanceof HttpsURLConnection) {
            TlsConfigurator.configure((HttpsURLConnection) httpURLConnection);
        }
        this.connection.setConnectTimeout(30000);
        this.connection.setReadTimeout(30000);
        this.connection.setDoInput(true);
        this.connection.setDoOutput(true);
        this.connection.setUseCaches(false);
        this.state = 0;
    }

    /**
     * The abort flag is checked after each write, so at most one 4096-byte chunk is written after
     * it is set; an abort during a blocking read takes effect only when that read returns or times
     * out.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException, DownloadException {
        byte[] bArr = new byte[4096];
        while (true) {
            int read = inputStream.read(bArr);
            if (-1 == read) {
                return;
            }
            outputStream.write(bArr, 0, read);
            if (this.state == 1) {
                throw new DownloadException(StringDecryptor.decode(""));
            }
        }
    }
}
