// Stand-in for the maker's activation SDK's helper base (app.telemetry.BaseAssist, as the app names it), which
// no registry serves: what the app tells the SDK about itself and this device, and the token activation gave
// (none, as no activation server can be had).
package app.telemetry;

import android.content.Context;

import java.util.List;
import java.util.Map;

public abstract class BaseAssist {
    private String token;

    protected abstract String getAppId();

    protected abstract Context getContext();

    protected abstract String getLegacyDeviceId();

    protected abstract boolean isDebug();

    protected abstract int getHttpPort();

    protected abstract int getHttpsPort();

    protected abstract String getFallbackChannel();

    protected abstract boolean isTestMode();

    protected abstract String getCustomHost();

    protected abstract String getCustomPath();

    protected abstract void trackEvent(String id, Map map);

    protected abstract String getUserKey();

    protected abstract void refreshSession();

    protected abstract List<KeyValueItem> getExtraParams();

    public abstract String getDeviceInfo();

    public abstract String getSdkVersion();

    public abstract String getAppInfo();

    public abstract String getProductName();

    public abstract String getCountryCode();

    public String getToken() {
        return token;
    }

    public void sendEvent(String id, Map map) {
        trackEvent(id, map);
    }
}
