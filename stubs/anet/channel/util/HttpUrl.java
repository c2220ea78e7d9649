// Stand-in for Taobao's network SDK (anet.channel.util.HttpUrl), which no file declares and no registry serves: a parsed URL.
package anet.channel.util;

import android.net.Uri;

public class HttpUrl {
    private String scheme;
    private final String host;
    private final int port;
    private final String path;
    private final String rest;
    private boolean schemeLocked;

    private HttpUrl(String scheme, String host, int port, String path, String rest) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.rest = rest;
    }

    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (scheme == null || uri.getHost() == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return null;
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String rest = (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery())
                + (uri.getEncodedFragment() == null ? "" : "#" + uri.getEncodedFragment());
        return new HttpUrl(scheme.toLowerCase(), uri.getHost(), uri.getPort(), path, rest);
    }

    public String scheme() {
        return scheme;
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    public boolean containsNonDefaultPort() {
        return port != -1 && port != 80 && port != 443;
    }

    public void lockScheme() {
        schemeLocked = true;
    }

    public void downgradeSchemeAndLock() {
        schemeLocked = true;
        scheme = "http";
    }

    public String simpleUrlString() {
        return scheme + "://" + host + (port == -1 ? "" : ":" + port) + path;
    }

    public String urlString() {
        return simpleUrlString() + rest;
    }

    @Override
    public String toString() {
        return urlString();
    }
}
