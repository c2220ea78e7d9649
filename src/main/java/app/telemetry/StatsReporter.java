/*
 * Stamps each event with common process and config fields, forwards it to UsageTracker on one of
 * two channels, then notifies an optional listener. reportByChannel uses the local channel for
 * tags in a fixed internal set and the remote channel otherwise, while report always uses the
 * local one. The text, int and boolean helpers wrap one value in a new map and go through
 * reportByChannel. Nothing is sent while the config reports that reporting is disabled.
 */
package app.telemetry;

import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class StatsReporter {
    private static final String localChannel = StringDecryptor.decode("");
    private static final String remoteChannel = StringDecryptor.decode("");
    private ReportListener listener;
    private AppConfig configProvider;
    private static final String[] internalTags = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };
    /**
     * Built once from the array in the static block for constant-time tag lookups; repeated tags
     * collapse into one entry.
     */
    private static HashSet<String> internalTagSet = new HashSet<>();

    static {
        internalTagSet.addAll(Arrays.asList(internalTags));
    }

    /**
     * This holds the raw AppConfig passed to init, which decides whether reporting is enabled; the
     * config version in send comes from MediationHub's wrapper instead.
     */
    public StatsReporter(AppConfig configProvider) {
        this.configProvider = configProvider;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public void reportText(String tag, String value) {
        HashMap<String, Object> event = new HashMap<>();
        event.put(StringDecryptor.decode(""), value);
        reportByChannel(tag, event);
    }

    public void reportInt(String tag, int value) {
        HashMap<String, Object> event = new HashMap<>();
        event.put(StringDecryptor.decode(""), String.valueOf(value));
        reportByChannel(tag, event);
    }

    public void reportBoolean(String tag, boolean value) {
        HashMap<String, Object> event = new HashMap<>();
        event.put(StringDecryptor.decode(""), String.valueOf(value));
        reportByChannel(tag, event);
    }

    void report(String tag, Map<String, Object> event) {
        send(tag, event, localChannel);
    }

    public void reportByChannel(String tag, Map<String, Object> event) {
        if (!internalTagSet.contains(tag)) {
            send(tag, event, remoteChannel);
        } else {
            send(tag, event, localChannel);
        }
    }

    /**
     * Adds the common fields to the caller's map in place, overwriting entries with the same keys,
     * so the map must be mutable and is changed after the call.
     */
    private void send(String tag, Map<String, Object> event, String channel) {
        if (configProvider.isReportEnabled()) {
            try {
                // Falls back to version 0 while MediationHub has no config wrapper, for example
                // before init.
                event.put(StringDecryptor.decode(""), MediationHub.getConfigProvider() != null ?
                        MediationHub.getConfigProvider().getConfigVersion() : 0);
                event.put(StringDecryptor.decode(""), 714);
                event.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                event.put(StringDecryptor.decode(""), MediationHub.appStartTime);
                event.put(StringDecryptor.decode(""), MediationHub.initTime);
                event.put(StringDecryptor.decode(""), MediationHub.processId);
                event.put(StringDecryptor.decode(""), MediationHub.bootElapsedTime);
                event.put(StringDecryptor.decode(""), MediationHub.appId);
                event.put(StringDecryptor.decode(""), Build.VERSION.RELEASE);
                UsageTracker.reportWithExtras(channel, tag, event);
                if (listener != null) {
                    listener.onReport(channel, tag, event);
                }
            } catch (IllegalArgumentException | IllegalStateException e) {

            }
        }

    }
}
