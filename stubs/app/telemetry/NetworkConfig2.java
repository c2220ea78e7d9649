// Stand-in for the maker's usage-statistics SDK configuration base (app.telemetry.NetworkConfig2, as the app names it), which no registry serves.
package app.telemetry;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * What the usage tracker asks of its configuration. The app's subclass (DefaultUploadConfig) gives the
 * context, user agent, switches and server; the rest keeps the SDK's plain defaults. It holds no server key:
 * {@link #getBaseUrl()} is empty, so records are not enciphered or sent.
 */
public abstract class NetworkConfig2 {

    protected abstract Context getContext();

    protected abstract String getAppUserAgent();

    protected abstract boolean isEnabled();

    protected abstract void reset();

    protected abstract int getPort();

    protected abstract int getSecurePort();

    protected abstract String getHost();

    protected long getDelay() {
        return 60 * 1000L;
    }

    protected long getCacheTimeout() {
        return -1;
    }

    public void logError(String tag, Throwable throwable) {
    }

    protected void setLoggingEnabled(boolean enabled) {
    }

    int getTimeout() {
        return 10 * 1000;
    }

    int getConnectTimeout() {
        return getTimeout();
    }

    int getReadTimeout() {
        return getTimeout();
    }

    int getRetryCount() {
        return 1;
    }

    File getCacheDir() {
        return getContext().getCacheDir();
    }

    String getUserAgent() {
        return getAppUserAgent();
    }

    List<String> getExcludedHosts() {
        return Collections.emptyList();
    }

    String getProxyHost() {
        return getHost();
    }

    String getConfigXml() {
        return "";
    }

    String getBaseUrl() {
        return "";
    }

    long getCacheMaxAge() {
        return 24 * 60 * 60 * 1000L;
    }

    int getMaxConnections() {
        return -1;
    }

    boolean isCacheEnabled() {
        return false;
    }

    boolean isVerbose() {
        return false;
    }

    boolean isSecure() {
        return false;
    }
}
