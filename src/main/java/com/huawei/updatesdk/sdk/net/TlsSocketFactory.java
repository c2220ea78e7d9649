/*
 * Supplies TLS sockets whose certificate checks come from an SSLContext holding a CertTrustManager
 * built from the app's assets. Every createSocket variant ends with a socket from that context,
 * which configureSocket then restricts: on API 16 and later two fixed protocol names are enabled,
 * and every enabled cipher suite whose upper-cased name contains a blacklisted fragment is
 * removed. One instance is created lazily and shared. The most recent filtered suite list is kept
 * in a static field and reported as the default suites.
 */
package com.huawei.updatesdk.sdk.net;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import app.telemetry.StringDecryptor;

public class TlsSocketFactory extends SSLSocketFactory {
    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();

    public static final X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();

    /**
     * Each of the 16 entries is matched as a substring of an upper-cased suite name, so an entry
     * can only match when it is written in upper case.
     */
    private static final String[] CIPHER_BLACKLIST = new String[] {
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")
    };

    /**
     * volatile is required by the double-checked locking in getInstance so other threads never see
     * a partly constructed instance.
     */
    private static volatile TlsSocketFactory instance = null;

    /**
     * Replaced by each filterCipherSuites call and read by getDefaultCipherSuites; it stays null
     * until the first socket has been configured.
     */
    private static String[] filteredCipherSuites = null;

    private Context context;

    private SSLContext sslContext = null;

    private TlsSocketFactory(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException,
            KeyStoreException, KeyManagementException, IllegalArgumentException {
        this.context = context;
        sslContext = SSLContext.getInstance(StringDecryptor.decode(""));
        // Null key managers mean no client certificate is offered, and a null random source makes
        // the context use the default SecureRandom.
        sslContext.init(null, new X509TrustManager[] {
                new CertTrustManager(this.context)
        }, null);
    }

    
    public static TlsSocketFactory getInstance(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException,
            KeyStoreException, IllegalAccessException, KeyManagementException,
            IllegalArgumentException {
        // Only the first successful caller's context is used and later contexts are ignored; if
        // construction throws, instance stays null and the next call tries again.
        if (instance == null) {
            synchronized (TlsSocketFactory.class) {
                if (instance == null) {
                    instance = new TlsSocketFactory(context);
                }
            }
        }

        return instance;
    }

    private void configureSocket(Socket socket) {
        // Null sockets and sockets that are not SSLSocket are returned unchanged.
        if (null == socket || !(socket instanceof SSLSocket)) {
            return;
        }

        final SSLSocket sslSocket = (SSLSocket) socket;
        enableProtocols(sslSocket);
        filterCipherSuites(sslSocket);
    }

    private static void filterCipherSuites(SSLSocket socket) {
        if (socket == null) {
            return;
        }

        // Filtering starts from the suites already enabled, not from all supported ones, so it can
        // only narrow the set.
        final String[] availableCiphers = socket.getEnabledCipherSuites();
        List<String> goodSuiteList = new ArrayList<String>();

        for (String string : availableCiphers) {
            // Locale.US keeps upper-casing independent of the device locale, where rules such as
            // Turkish dotted and dotless i would change letters.
            String uppercaseCiphers = string.toUpperCase(Locale.US);
            boolean blacklisted = false;

            // try to find any matching cipher in blacklist
            for (String ciphers : CIPHER_BLACKLIST) {
                // don't add any blacklisted cipher
                if (uppercaseCiphers.contains(ciphers)) {
                    // One matching fragment is enough; for example, with enabled suites A, B and C
                    // where only B contains a fragment, A and C are kept in their original order.
                    blacklisted = true;
                    break;
                }
            }

            // white listed, add it.
            if (!blacklisted) {
                goodSuiteList.add(string);
            }
        }

        // convert the list to an array
        filteredCipherSuites = goodSuiteList.toArray(new String[goodSuiteList.size()]);

        // If every enabled suite is blacklisted, an empty array is set and handshakes on this
        // socket cannot agree on a suite.
        socket.setEnabledCipherSuites(filteredCipherSuites);
    }

    private void enableProtocols(SSLSocket socket) {
        if (socket == null) {
            return;
        }

        // Below API 16 the socket keeps the platform's default protocols.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            socket.setEnabledProtocols(new String[] {
                    StringDecryptor.decode(""), StringDecryptor.decode("")
            });
        }
    }

    @Override
    public Socket createSocket(String host, int port)
            throws IOException, UnknownHostException {
        // Creating the socket through the context's factory is what makes the CertTrustManager
        // check the server's certificate chain.
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        configureSocket(socket);

        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        // The local address and port are not used; the socket is created exactly as in the
        // two-argument form.
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // The textual IP address is passed on, so the connection is made to that address without
        // resolving a host name.
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        // This layers TLS over an already connected socket, such as one opened through a proxy;
        // autoClose decides whether closing the TLS socket also closes s.
        Socket socket = sslContext.getSocketFactory().createSocket(s, host,
                port, autoClose);

        configureSocket(socket);

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        if (null != filteredCipherSuites) {
            // A copy is returned so callers cannot change the shared array; before any socket has
            // been configured the result is empty.
            return filteredCipherSuites.clone();
        }

        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
