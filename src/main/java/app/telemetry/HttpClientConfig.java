package app.telemetry;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public interface HttpClientConfig {
    String getBaseUrl();
    String getApiKey();
    Interceptor[] getInterceptors();
    void clearCache();
    EventListener.Factory getEventListenerFactory();
}
