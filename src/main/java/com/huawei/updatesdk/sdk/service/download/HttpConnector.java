/*
 * Creates and connects HttpURLConnections for the download runner. openConnection builds a
 * connection, through the system proxy when proxy mode is on, with fixed timeouts; HTTPS
 * connections get TlsSocketFactory and strict hostname checking. connectWithTimeout then runs
 * connect() on a separate thread and waits at most 8 seconds, returning the outcome as a
 * ConnectResult instead of throwing. parseTotalLength reads a total size from a response header
 * value.
 */
package com.huawei.updatesdk.sdk.service.download;

import android.content.Context;

import com.huawei.updatesdk.sdk.service.download.bean.DownloadTask;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.net.TlsSocketFactory;
import com.huawei.updatesdk.sdk.util.StringUtils2;
import com.huawei.updatesdk.sdk.network.info.NetworkState;

import app.telemetry.StringDecryptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpConnector {
    /**
     * Created lazily by getInstance.
     */
    private static volatile HttpConnector instance;

    public HttpConnector() {
    }

    public static long parseTotalLength(String inputStr) {
        long total = -1;
        if (!StringUtils2.isBlank(inputStr) && inputStr.startsWith(StringDecryptor.decrypt(""))) {
            // the total length follows the '/'
            int index = inputStr.indexOf(47);
            if (index != -1) {
                try {
                    total = Long.parseLong(inputStr.substring(index + 1));
                    Logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + total);
                } catch (NumberFormatException ignored) {
                    Logger.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                Logger.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

        }
        return total;
    }

    /**
     * Returns null for a null connection. Otherwise connect() runs on a new single-thread executor
     * while the caller blocks up to 8000 ms. An IOException from connect is stored by the callable
     * itself. A timeout stores a SocketTimeoutException, and any other failure of the wait stores
     * that exception, each on a result whose connected stays false.
     */
    public static HttpConnector.ConnectResult connectWithTimeout(DownloadTask task, HttpURLConnection connection, boolean supportCancel) {
        if (null == connection) {
            return null;
        } else {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            HttpConnector.ConnectResult result = new ConnectResult();
            Callable<ConnectResult> connectTask = new Callable() {
                public ConnectResult attempt() {
                    HttpConnector.ConnectResult result = new HttpConnector.ConnectResult();

                    try {
                        connection.connect();
                        result.setConnected(true);
                    } catch (IOException ioEx) {
                        Logger.warn(StringDecryptor.decrypt(""), ioEx.toString());
                        result.setError(ioEx);
                    }

                    return result;
                }

                @Override
                public Object call() throws Exception {
                    return this.attempt();
                }
            };
            Future<?> future = executor.submit(connectTask);
            // The future is handed to the task only when a task is given and supportCancel is
            // true.
            if (null != task && supportCancel) {
                task.setFuture(future);
            }

            try {
                result = (HttpConnector.ConnectResult) future.get(8000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException timeoutException) {
                Logger.warn(StringDecryptor.decrypt(""), timeoutException.toString());
                Exception timeoutEx = new SocketTimeoutException(StringDecryptor.decrypt(""));
                result.setError(timeoutEx);
            } catch (Exception ex) {
                Logger.warn(StringDecryptor.decrypt(""), ex.toString());
                result.setError(ex);
            }

            return result;
        }
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized HttpConnector getInstance() {
        if (instance == null) {
            instance = new HttpConnector();
        }

        return instance;
    }

    /**
     * Returns null, which means a direct connection, unless the network is in proxy mode.
     */
    private Proxy getProxy() {
        Proxy proxy = null;
        Context context = NetworkManager.getInstance().getContext();
        if (NetworkState.isProxyMode(context)) {
            proxy = NetworkState.getProxy();
        }

        return proxy;
    }

    /**
     * Creates and configures the connection without any network I/O; that waits for connect(). The
     * 7-second connect timeout is below the 8-second wait in connectWithTimeout.
     */
    public HttpURLConnection openConnection(String url, boolean followRedirects) throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IllegalAccessException {
        URL target = new URL(url);

        HttpURLConnection connection;
        open:
        {
            Proxy proxy = this.getProxy();
            if (null == proxy) {
                connection = (HttpURLConnection) target.openConnection();
                break open;
            }
            connection = (HttpURLConnection) target.openConnection(proxy);
        }

        connection.setConnectTimeout(7000);
        // A read that stalls longer than 10 seconds throws SocketTimeoutException, which the
        // runner retries.
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setRequestProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        connection.setInstanceFollowRedirects(followRedirects);
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(TlsSocketFactory.getInstance(NetworkManager.getInstance().getContext()));
            httpsConnection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }
        return connection;
    }

    /**
     * Starts as not connected with no error; the runner throws error when connected is false.
     */
    public static class ConnectResult {
        private boolean connected = false;
        private Exception error = null;

        public ConnectResult() {
        }

        public void setError(Exception error) {
            this.error = error;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return this.connected;
        }

        public Exception getError() {
            return this.error;
        }
    }
}
