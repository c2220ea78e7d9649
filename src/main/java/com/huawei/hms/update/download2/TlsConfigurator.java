package com.huawei.hms.update.download2;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

final class TlsConfigurator {
    private TlsConfigurator() {
    }

    // an HTTPS download goes through the package's TLS socket factory
    static void configure(HttpsURLConnection connection) {
        connection.setSSLSocketFactory((SSLSocketFactory) TlsSocketFactory.getInstance());
    }
}
