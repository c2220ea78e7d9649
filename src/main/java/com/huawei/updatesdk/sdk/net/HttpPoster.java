/*
 * Sends a gzip-compressed request body over HTTPS and gathers the status code and response text
 * into an HttpResponse2. post gets its connection from openConnection, which opens one only for
 * the single expected URL protocol and installs the shared TlsSocketFactory and strict hostname
 * checking. post then sets the method and headers, writes the compressed body, reads either the
 * normal or the error stream through a pooled buffer, and disconnects on every exit.
 */
package com.huawei.updatesdk.sdk.net;

import com.huawei.updatesdk.sdk.buffer.pool.BufferPool;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.util.ByteBuilder;
import com.huawei.updatesdk.sdk.util.FileUtils;
import com.huawei.updatesdk.sdk.network.info.NetworkState;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;
import com.huawei.updatesdk.support.util.TextUtils2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

import app.telemetry.StringDecryptor;

public class HttpPoster {
    /**
     * Set by post to the connection it opens; it still refers to that connection after post has
     * disconnected it.
     */
    private HttpsURLConnection connection = null;

    // compresses the data; on write errors whatever was produced so far is returned
    private byte[] gzip(byte[] data) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream output = null;
        try {
            // The body length doubles as the compressor's internal buffer size.
            output = new DataOutputStream(new GZIPOutputStream(buffer, data.length));
            output.write(data, 0, data.length);
            output.flush();
        } catch (IOException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } finally {
            if (output != null) {
                try {
                    // Closing finishes the gzip stream and writes its trailer, which is why the
                    // bytes are taken from buffer only after this step.
                    output.close();
                } catch (IOException e) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                }
            }
        }
        return buffer.toByteArray();
    }
    
    public HttpResponse2 post(
            String url, String body, String encoding, String contentType)
            throws IOException, CertificateException, IllegalAccessException,
            NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        HttpResponse2 response = new HttpResponse2();

        DataOutputStream output = null;
        BufferedInputStream input = null;
        HttpsURLConnection connection = null;

        try {
            // open connection
            connection = openConnection(url);
            if (null == connection) {
                // With no connection the response keeps its defaults: status code 0 and a null
                // body.
                return response;
            }

            this.connection = connection;
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(StringDecryptor.decode(""));
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Only the content type comes from the caller; the other request headers are fixed.
            connection.setRequestProperty(StringDecryptor.decode(""), contentType);

            output = new DataOutputStream(connection.getOutputStream());

            // encoding must name a charset the runtime supports, otherwise getBytes throws
            // UnsupportedEncodingException, an IOException, before any body bytes are sent.
            byte[] data = body.getBytes(encoding);
            // zip all data
            data = gzip(data);
            output.write(data);
            output.flush();

            // This call completes the request and blocks until the status line arrives or the
            // 10-second read timeout expires.
            int responseCode = connection.getResponseCode();
            response.statusCode = responseCode;

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                input = new BufferedInputStream(connection.getInputStream());
            } else {
                // Any code other than 200 reads the error stream instead, so the body then carries
                // whatever the server sent with the error.
                input = new BufferedInputStream(connection.getErrorStream());
            }
            // read into a pooled buffer, then recycle it
            ByteBuilder bb = new ByteBuilder();
            data = BufferPool.getInstance().obtain();
            // Only the count actually read is appended, since the pooled array may hold stale
            // bytes beyond it; for example a 70000-byte reply may arrive as reads of 65536 and
            // then 4464 bytes.
            for (int bytes; (bytes = input.read(data)) != -1;) {
                bb.append(data, bytes);
            }
            // The array goes back to the pool only when reading completes; if a read throws, it is
            // simply left for the garbage collector.
            BufferPool.getInstance().recycle(data);
            response.body = bb.getString();

        } finally {
            // disconnect
            if (connection != null) {
                // This runs on every exit, including the early return and any exception, and
                // happens before the streams are closed.
                connection.disconnect();
            }

            FileUtils.closeQuietly(output);
            FileUtils.closeQuietly(input);
        }

        return response;
    }

    
    public HttpsURLConnection openConnection(String url)
            throws IOException, CertificateException, NoSuchAlgorithmException,
            KeyStoreException, KeyManagementException, IllegalAccessException {
        URL urlHttpClient = new URL(url);
        // A null proxy means the connection is opened directly.
        Proxy proxy = NetworkState.getCurrentProxy(NetworkManager.getInstance().getContext());
        HttpsURLConnection connection = null;
        // Any URL whose protocol differs from the expected value gets no connection and the method
        // returns null; the casts to HttpsURLConnection below rely on this check.
        boolean isExpectedProtocol = urlHttpClient.getProtocol().equals(StringDecryptor.decode(""));
        if (isExpectedProtocol) {
            if (proxy == null) {
                connection = (HttpsURLConnection) urlHttpClient.openConnection();
            }else {
                connection = (HttpsURLConnection) urlHttpClient.openConnection(
                        proxy);
            }

            TlsSocketFactory socketFactory = TlsSocketFactory.getInstance(
                    NetworkManager.getInstance().getContext());
            // Every connection shares one socket factory, created on first use from the network
            // manager's context.
            connection.setSSLSocketFactory(socketFactory);
            // Strict hostname checking rejects a certificate whose names do not match the host,
            // and a wildcard in it covers only a single name label.
            connection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(10 * 1000);
        }
        return connection;
    }

    
    /**
     * Result handed back by post; statusCode stays 0 and body stays null when no response was
     * read.
     */
    public static class HttpResponse2 {
        private int statusCode;
        private String body;

        
        public String getBody() {
            return TextUtils2.convert(body);
        }
    }
}
