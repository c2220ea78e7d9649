package app.telemetry;

import com.fenririx.android.common.remoteconfig.PrivacyHelper;

public final class PrivacyConfig {
    private static String cachedValue = AppMeta.decode("");

    static {
        cachedValue = AppMeta.decode("");
    }

    public static final String fetchPrivacyValue() {
        return PrivacyHelper.INSTANCE.getValue(AppMeta.decode(""));
    }

    public static final String getCachedValue() {
        return cachedValue;
    }
}
