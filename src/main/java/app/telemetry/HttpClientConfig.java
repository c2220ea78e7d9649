/*
 * Supplies the settings an OkHttp client is built from, plus a cache-clearing hook.
 */
package app.telemetry;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public interface HttpClientConfig {
    String getBaseUrl();
    String getToken();
    Interceptor[] getInterceptors();
    void clearCache();
    EventListener.Factory getEventListenerFactory();
}
