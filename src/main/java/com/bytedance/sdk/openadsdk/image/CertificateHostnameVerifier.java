/*
 * Hostname verifier that handles two decoded host names, compared without regard to case, by
 * checking the peer certificate chain with CertificateUtils instead of matching the hostname. All
 * other hosts go to the platform's default HttpsURLConnection verifier. One shared instance is
 * exposed through INSTANCE.
 */
package com.bytedance.sdk.openadsdk.image;

import com.bytedance.sdk.openadsdk.utils.CertificateUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.security.cert.X509Certificate;

import app.telemetry.StringDecryptor;

public class CertificateHostnameVerifier implements HostnameVerifier {

    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    private CertificateHostnameVerifier(){

    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Any exception while reading or checking the chain rejects the connection instead of
        // falling through to the default check.
        try {
            if (StringDecryptor.decode(
                    ""
            ).equalsIgnoreCase(s) || StringDecryptor.decode(
                    ""
            ).equalsIgnoreCase(s)) {
                // Uses the javax.security.cert chain from SSLSession.getPeerCertificateChain(),
                // not the java.security.cert API.
                X509Certificate[] peerCertificateChain = sslSession.getPeerCertificateChain();
                return CertificateUtils.verifyChain(peerCertificateChain);
            }
        } catch (Throwable e) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
