/*
 * Turns the encoded certificate strings in a.a into an in-memory KeyStore holding one certificate
 * entry per string; c builds its TrustManagerFactory from this store.
 */
package com.huawei.hianalytics.h;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import app.telemetry.StringDecryptor;

public abstract class b {
    // Builds a key store holding every bundled certificate as a trusted entry.
    static KeyStore a() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore ks = KeyStore.getInstance(StringDecryptor.decrypt(""));
        // Loading with a null stream and password creates an empty store, and a KeyStore must be
        // loaded before entries can be added.
        ks.load(null, null);
        String[] encodedValues = a.a;
        for (int i = 0; i < encodedValues.length; i++) {
            String str = encodedValues[i];
            // Each entry name is a fixed prefix plus the array index, so names are unique. One
            // string that fails to parse throws and aborts the whole store.
            String entryName = StringDecryptor.decrypt("") + i;
            ks.setCertificateEntry(entryName, a(str));
        }
        return ks;
    }

    private static X509Certificate a(String encoded) throws CertificateException {
        byte[] bytes;
        try {
            bytes = encoded.getBytes(StringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // An unsupported charset is logged and rethrown as CertificateException, so callers
            // handle a single exception type.
            throw new CertificateException(StringDecryptor.decrypt(""));
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        return (X509Certificate) CertificateFactory.getInstance(StringDecryptor.decrypt("")).generateCertificate(bais);
    }
}
