package app.telemetry;

import android.app.NotificationChannel;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The host app's settings that the mediation hub reads (MediationHub.init takes one); the app's DefaultTrackerConfig
 * is one (it names this type TrackerConfig). The hub asks for its context, backup configs and report switch under its
 * own names, which the defaults below answer with the config's members; the config version stays 0.
 */
public interface AppConfig {
    boolean isDebugMode();

    void reportEvent(String eventName, Map<String, Object> eventParams);

    String getDefaultValue();

    String getDeviceId();

    String getImei();

    String getVersionName();

    String getPackageName();

    int getVersionCode();

    String getChannel();

    String getProductId();

    void startTracking(Context activity);

    void trackEvent(String eventName, String eventValue);

    void trackEventWithInt(String event, int code);

    void trackEventWithBool(String eventID, boolean formValid);

    void trackEventWithParams(String eventName, Map<String, Object> eventParams);

    NotificationChannel createNotificationChannel();

    String getProcessName(Context context);

    String getSessionId();

    boolean isAdEnabled();

    HashMap<Integer, String> getMaterialIds();

    HashMap<Integer, String> getPlacementIds();

    boolean isCacheEnabled();

    boolean isAutoReport();

    String getCustomPageId();

    boolean isTestMode();

    boolean isMaterialOpen();

    String getExtraInfo();

    String getUserToken();

    default void setAppContext(Context context) {
        startTracking(context);
    }

    default HashMap<Integer, String> getBackupMediationConfigs() {
        return getMaterialIds();
    }

    default HashMap<Integer, String> getBackupFunctionConfigs() {
        return getPlacementIds();
    }

    default boolean isReportEnabled() {
        return isAutoReport();
    }

    default int getConfigVersion() {
        return 0;
    }

    default void report(String tag, Map<String, Object> event) {
        reportEvent(tag, event);
    }

    /** Whether the share entries (WeChat chat and moments) show: the build's share switch. */
    static boolean isShareEnabled() {
        return AppConfig3.INSTANCE.isFlagA();
    }

    /** Whether the shared pictures carry the app's QR code. */
    static boolean isQrCodeEnabled() {
        return AppConfig3.INSTANCE.isFlagB();
    }
}
