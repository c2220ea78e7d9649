/*
 * SSLSocketFactory whose SSLContext gets trust managers built only from the certificates in b.a(),
 * shared as a lazily created singleton through a(). Sockets from the connect and layered
 * createSocket paths get two enabled protocols (API 16 and up) and lose every cipher suite whose
 * name contains a string from a. If building the context fails, the error is logged and a()
 * returns null, and the next call tries construction again.
 */
package com.huawei.hianalytics.h;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.telemetry.StringDecryptor;

final class c extends SSLSocketFactory {
    private static SocketFactory c = null;
    // cipher suites containing any of these parts are disabled
    private static final String[] a = {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
    /**
     * Created in a field initialiser, so an unavailable protocol throws NoSuchAlgorithmException
     * out of the constructor, and b() catches it.
     */
    private final SSLContext b_3 = SSLContext.getInstance(StringDecryptor.decrypt(""));

    private c() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // The null key managers and random source fall back to provider defaults.
        this.b_3.init(null, c(), null);
    }

    public static SocketFactory a() {
        return b();
    }

    private void a(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            a(sslSocket);
            b(sslSocket);
        }
    }

    private void a(SSLSocket sslSocket) {
        // Below API 16 the socket keeps its default protocols.
        if (sslSocket != null && Build.VERSION.SDK_INT >= 16) {
            sslSocket.setEnabledProtocols(new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")});
        }
    }

    private static boolean a(String cipher) {
        for (String weakCipher : a) {
            // This is a substring match that returns on the first hit, so a listed part anywhere
            // in a suite name removes that suite.
            if (cipher.contains(weakCipher)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized SocketFactory b() {
        String logTag = StringDecryptor.decrypt("");
        try {
            if (c == null) {
                c = new c();
            }
            SocketFactory socketFactory = c;
            return socketFactory;
        } catch (KeyManagementException e) {
            com.huawei.hianalytics.g.b.c(logTag, StringDecryptor.decrypt(""));
        } catch (NoSuchAlgorithmException e) {
            com.huawei.hianalytics.g.b.c(logTag, StringDecryptor.decrypt(""));
        } catch (KeyStoreException e) {
            com.huawei.hianalytics.g.b.c(logTag, StringDecryptor.decrypt(""));
        } catch (GeneralSecurityException e) {
            // This catch follows its subclasses and picks up the rest, such as
            // CertificateException; the reverse order would not compile.
            com.huawei.hianalytics.g.b.c(logTag, StringDecryptor.decrypt(""));
        } catch (IOException e) {
            com.huawei.hianalytics.g.b.c(logTag, StringDecryptor.decrypt(""));
        }
        // Reached only after construction threw, so callers must handle a null factory.
        return null;
    }

    private static void b(SSLSocket sslSocket) {
        String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
        // Null or empty lists stay untouched; otherwise order is kept, so five enabled suites with
        // two matches leave three.
        if (!(enabledCipherSuites == null || enabledCipherSuites.length == 0)) {
            List<String> filteredCiphers = new ArrayList<>();
            int j = 0;
            while (j < enabledCipherSuites.length) {
                String cipherSuite = enabledCipherSuites[j];
                if (!a(cipherSuite)) {
                    filteredCiphers.add(cipherSuite);
                }
                j++;
            }
            sslSocket.setEnabledCipherSuites((String[]) filteredCiphers.toArray(new String[filteredCiphers.size()]));
        }
    }

    private static TrustManager[] c() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(StringDecryptor.decrypt(""));
        // Peer certificates are checked only against the entries in the store from b.a().
        trustManagerFactory.init(b.a());
        return trustManagerFactory.getTrustManagers();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The context's own factory opens the socket, and a(socket) narrows protocols and suites
        // before it is returned.
        Socket socket = this.b_3.getSocketFactory().createSocket(host, port);
        a(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket in TLS with the same restrictions; autoClose decides
        // whether closing this socket also closes the wrapped one.
        Socket socketTmp = this.b_3.getSocketFactory().createSocket(socket, host, port, autoClose);
        a(socketTmp);
        return socketTmp;
    }
}
