/*
 * Installs a process-wide ProxySelector that sends connections to one given host and port
 * directly, with no proxy, and hands every other URI and every connection failure to the selector
 * that was the default when it was built.
 */
package com.bytedance.sdk.openadsdk.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import app.telemetry.StringDecryptor;

class BypassProxySelector extends ProxySelector {

    private final ProxySelector defaultSelector;
    private final String proxyHost;
    private final int proxyPort;
    private static final List<Proxy> NO_PROXY_LIST
            = Collections.singletonList(Proxy.NO_PROXY);

    private BypassProxySelector(String host, int port) {
        // Read once at construction, so calling install a second time wraps the first instance.
        defaultSelector = ProxySelector.getDefault();
        this.proxyHost = host;
        this.proxyPort = port;
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri == null)
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        // Host is compared ignoring case; getPort is -1 when the URI has no explicit port, so such
        // a URI matches only if proxyPort is -1.
        if (proxyHost.equalsIgnoreCase(uri.getHost()) && proxyPort == uri.getPort())
            return NO_PROXY_LIST;
        return defaultSelector.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        defaultSelector.connectFailed(uri, sa, ioe);
    }

    static void install(String host, int port) {
        ProxySelector.setDefault(new BypassProxySelector(host, port));
    }

}
