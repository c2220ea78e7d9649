/*
 * A ProxySelector that sends connections to one host and port directly and passes every other URI,
 * plus connection failures, to the selector it wraps. install wraps the current default and makes
 * the wrapper the new JVM-wide default; calling it again stacks another wrapper on top.
 */
package com.daltedex.ads.naga.internal;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

public class HostProxySelector extends ProxySelector {

    public static final List<Proxy> noProxyList = Arrays.asList(Proxy.NO_PROXY);

    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public HostProxySelector(ProxySelector delegate, String host, int port) {
        this.delegate = AdUtils.requireNonNull(delegate);
        this.host = AdUtils.requireNonNull(host);
        this.port = port;
    }

    public static void install(String host, int port) {
        ProxySelector selector = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(selector, host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        delegate.connectFailed(uri, sa, e);
    }

    @Override
    public List<Proxy> select(URI uri) {
        // Host and port must both match exactly. A URI without an explicit port reports -1, so a
        // selector for port 80 does not match a URI that only names the host.
        boolean sameHost = host.equals(uri.getHost()) && port == uri.getPort();
        return sameHost ? noProxyList : delegate.select(uri);
    }
}
