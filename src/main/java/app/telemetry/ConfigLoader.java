/*
 * Wraps one AppConfig and answers every AppConfig call by delegating to it with the same
 * arguments, returning its result unchanged. Only report does more: after the wrapped config has
 * handled the event, it is also handed to an optional ReportListener. The wrapper holds no state
 * besides the wrapped config and that listener. The listener can be attached at any time after
 * construction, and calls made before that simply skip it.
 */
package app.telemetry;

import android.app.NotificationChannel;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The app's config as the mediation hub holds it: each call goes to the app's own config; reports also go to the listener. */
public class ConfigLoader implements AppConfig {
    /**
     * Fixed at construction and never replaced, so every delegated call reaches the same config.
     */
    private final AppConfig config;
    /**
     * Null until setReportListener is called; while null, report only reaches the wrapped config.
     */
    private ReportListener reportListener;

    /**
     * There is no null check, so a null config only shows up as a NullPointerException on the
     * first delegated call.
     */
    public ConfigLoader(AppConfig config) {
        this.config = config;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding reports from then on.
     */
    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public boolean isDebugMode() {
        return config.isDebugMode();
    }

    /**
     * Neither reportEvent nor any of the track methods below is forwarded to the listener; only
     * report is.
     */
    @Override
    public void reportEvent(String eventName, Map<String, Object> eventParams) {
        config.reportEvent(eventName, eventParams);
    }

    /**
     * The wrapper keeps no context of its own; later calls reach the context only through the
     * wrapped config.
     */
    @Override
    public void setAppContext(Context context) {
        config.setAppContext(context);
    }

    @Override
    public HashMap<Integer, String> getBackupMediationConfigs() {
        return config.getBackupMediationConfigs();
    }

    @Override
    public HashMap<Integer, String> getBackupFunctionConfigs() {
        return config.getBackupFunctionConfigs();
    }

    @Override
    public boolean isReportEnabled() {
        return config.isReportEnabled();
    }

    @Override
    public int getConfigVersion() {
        return config.getConfigVersion();
    }

    @Override
    public void report(String tag, Map<String, Object> event) {
        // The wrapped config handles the event first; if it throws, the listener is not called.
        config.report(tag, event);
        if (reportListener != null) {
            // The listener always gets null as its first argument, followed by the same tag and
            // event map that the config received.
            reportListener.onReport(null, tag, event);
        }
    }

    @Override
    public String getDefaultValue() {
        return config.getDefaultValue();
    }

    @Override
    public String getDeviceId() {
        return config.getDeviceId();
    }

    @Override
    public String getImei() {
        return config.getImei();
    }

    @Override
    public String getVersionName() {
        return config.getVersionName();
    }

    @Override
    public String getPackageName() {
        return config.getPackageName();
    }

    @Override
    public int getVersionCode() {
        return config.getVersionCode();
    }

    @Override
    public String getChannel() {
        return config.getChannel();
    }

    @Override
    public String getProductId() {
        return config.getProductId();
    }

    @Override
    public void startTracking(Context activity) {
        config.startTracking(activity);
    }

    @Override
    public void trackEvent(String eventName, String eventValue) {
        config.trackEvent(eventName, eventValue);
    }

    @Override
    public void trackEventWithInt(String event, int code) {
        config.trackEventWithInt(event, code);
    }

    @Override
    public void trackEventWithBool(String eventID, boolean formValid) {
        config.trackEventWithBool(eventID, formValid);
    }

    @Override
    public void trackEventWithParams(String eventName, Map<String, Object> eventParams) {
        config.trackEventWithParams(eventName, eventParams);
    }

    @Override
    public NotificationChannel createNotificationChannel() {
        return config.createNotificationChannel();
    }

    @Override
    public String getProcessName(Context context) {
        return config.getProcessName(context);
    }

    @Override
    public String getSessionId() {
        return config.getSessionId();
    }

    @Override
    public boolean isAdEnabled() {
        return config.isAdEnabled();
    }

    @Override
    public HashMap<Integer, String> getMaterialIds() {
        return config.getMaterialIds();
    }

    @Override
    public HashMap<Integer, String> getPlacementIds() {
        return config.getPlacementIds();
    }

    @Override
    public boolean isCacheEnabled() {
        return config.isCacheEnabled();
    }

    @Override
    public boolean isAutoReport() {
        return config.isAutoReport();
    }

    @Override
    public String getCustomPageId() {
        return config.getCustomPageId();
    }

    @Override
    public boolean isTestMode() {
        return config.isTestMode();
    }

    @Override
    public boolean isMaterialOpen() {
        return config.isMaterialOpen();
    }

    @Override
    public String getExtraInfo() {
        return config.getExtraInfo();
    }

    @Override
    public String getUserToken() {
        return config.getUserToken();
    }
}
