/*
 * Builds an X509 trust manager from a key store read out of the app's assets, so TLS certificate
 * chains are checked against the certificates in that store. The constructor loads the store,
 * initialises a TrustManagerFactory with it and keeps every X509TrustManager the factory returns.
 * The client and server checks then delegate to the first one kept, while getAcceptedIssuers
 * merges the issuers of all of them. Construction fails with an exception rather than yielding an
 * instance with no delegate.
 */
package com.huawei.updatesdk.sdk.net;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.telemetry.StringDecryptor;

public class CertTrustManager implements X509TrustManager {
    protected List<X509TrustManager> trustManagers = new ArrayList<X509TrustManager>();

    /**
     * The context is required because the key store is opened from its assets; a null context is
     * rejected before any stream or factory is created.
     */
    public CertTrustManager(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException,
            KeyStoreException, IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        InputStream fInput = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(StringDecryptor.decode(""));
            KeyStore ks;
            ks = KeyStore.getInstance(StringDecryptor.decode(""));
            fInput = context.getAssets().open(StringDecryptor.decode(""));

            fInput.reset();
            char[] pwd = "".toCharArray();
            ks.load(fInput, pwd);
            // Initialising the factory with this key store makes its trust managers validate
            // against the store's entries instead of the platform's default trust store.
            tmf.init(ks);

            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Managers of other kinds are skipped because only X509 checks are delegated.
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    this.trustManagers
                            .add((X509TrustManager) trustManagers[i]);
                }
            }

            // no usable trust manager was found
            if (this.trustManagers.isEmpty()) {
                throw new CertificateException(StringDecryptor.decode(""));
            }
        } finally {
            // The asset stream is closed on success and on every failure path; a close error is
            // only logged, so it never replaces an exception already thrown by the loading steps.
            if (fInput != null) {
                try {
                    fInput.close();
                } catch (IOException e) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (trustManagers.isEmpty()) {
            throw new CertificateException(StringDecryptor.decode(""));
        }

        // Only the first delegate is consulted; any CertificateException it throws reaches the
        // caller and rejects the chain.
        trustManagers.get(0).checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (trustManagers.isEmpty()) {
            throw new CertificateException(StringDecryptor.decode(""));
        }

        trustManagers.get(0).checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> result = new ArrayList<X509Certificate>();

        // collect the accepted issuers from all trustManagers
        for (X509TrustManager trustManager : trustManagers) {
            // For example, delegates holding 3 and 2 issuers give an array of 5; duplicates are
            // not removed.
            result.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }

        return result.toArray(new X509Certificate[result.size()]);
    }

}
