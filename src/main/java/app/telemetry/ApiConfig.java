/*
 * Supplies the network layer with its base URL, interceptors, event listener factory and token,
 * and lets it clear the session.
 */
package app.telemetry;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public interface ApiConfig {
    void clearSession();

    String getBaseUrl();

    EventListener.Factory getEventListenerFactory();

    Interceptor[] getInterceptors();

    String getToken();
}
