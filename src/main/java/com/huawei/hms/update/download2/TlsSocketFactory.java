/*
 * Supplies one process-wide SSLSocketFactory whose sockets are limited to a single enabled
 * protocol and have cipher suites matching a list of rejected markers removed. getInstance builds
 * the instance lazily under a lock, and falls back to the platform default factory if the
 * SSLContext cannot be created or initialised. Every createSocket overload delegates to the
 * context's own factory and then passes the new socket through enableTls. filterCipherSuites is
 * public and static, so the same filtering can be applied to sockets made elsewhere.
 */
package com.huawei.hms.update.download2;

import com.huawei.hms.support.log.HmsLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.telemetry.StringDecryptor;

final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialisation, so an unknown protocol name throws
     * NoSuchAlgorithmException out of the constructor, where getInstance catches it.
     */
    private final SSLContext sslContext = SSLContext.getInstance(StringDecryptor.decode(""));
    /**
     * Guarded by lock; it stays null after a failed construction, so each later getInstance call
     * tries again.
     */
    private static SocketFactory defaultFactory = null;
    private static final Object lock = new Object();

    private TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        // Null key managers, trust managers and random source make the context use the provider's
        // defaults for each.
        this.sslContext.init(null, null, null);
    }

    public static SocketFactory getInstance() {
        try {
            synchronized (lock) {
                if (defaultFactory == null) {
                    defaultFactory = new TlsSocketFactory();
                }
                return defaultFactory;
            }
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            HmsLog.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            // Sockets from the default factory skip enableTls, so they get no protocol restriction
            // or cipher filtering.
            return SSLSocketFactory.getDefault();
        }
    }

    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        Socket createSocket = this.sslContext.getSocketFactory().createSocket(socket, str, i, z);
        enableTls(createSocket);
        return createSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both cipher-suite queries report an empty array regardless of what the created sockets
        // actually enable.
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String str, int i) throws IOException {
        Socket createSocket = this.sslContext.getSocketFactory().createSocket(str, i);
        enableTls(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        Socket createSocket = this.sslContext.getSocketFactory().createSocket(str, i, inetAddress, i2);
        enableTls(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket createSocket = this.sslContext.getSocketFactory().createSocket(inetAddress, i);
        enableTls(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket createSocket = this.sslContext.getSocketFactory().createSocket(inetAddress, i, inetAddress2, i2);
        enableTls(createSocket);
        return createSocket;
    }

    /**
     * Sockets that are not SSLSocket are returned unchanged; the protocol is set before cipher
     * suites are filtered.
     */
    private void enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) socket;
            setProtocols(sSLSocket);
            filterCipherSuites(sSLSocket);
        }
    }

    private void setProtocols(SSLSocket sSLSocket) {
        // Replaces the whole enabled-protocol list with exactly one decoded name.
        sSLSocket.setEnabledProtocols(new String[]{StringDecryptor.decode("")});
    }

    // Drops every enabled cipher suite that matches one of the rejected markers
    public static void filterCipherSuites(SSLSocket sSLSocket) {
        String[] enabledCipherSuites = sSLSocket.getEnabledCipherSuites();
        // With no enabled suites there is nothing to filter and the socket is left as is; if every
        // suite matches a marker, an empty list is set.
        if (enabledCipherSuites == null || enabledCipherSuites.length == 0) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String str : enabledCipherSuites) {
            if (!isWeakCipher(str)) {
                arrayList.add(str);
            }
        }
        sSLSocket.setEnabledCipherSuites((String[]) arrayList.toArray(new String[arrayList.size()]));
    }

    /**
     * Case-sensitive substring match anywhere in the suite name, and a single matching marker is
     * enough to reject the suite.
     */
    private static boolean isWeakCipher(String str) {
        return str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode("")) || str.contains(StringDecryptor.decode(""));
    }
}
