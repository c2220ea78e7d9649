/*
 * Fluent builder for a telemetry event whose toJson writes a field only when it has a value. The
 * self type T lets subclasses chain setters that return their own type. Status, ad id, network
 * type and a nested device-info object are always written, and the ad id falls back to
 * AdUtils.getDefaultId() when empty. Optional strings are written only when non-empty, and
 * timestamp and retry count only when positive. Subclasses extend the JSON by calling
 * super.toJson() and then adding keys.
 */
package com.bytedance.sdk.openadsdk.f.event;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.stats.event.StatsEvent;
import com.bytedance.sdk.openadsdk.utils.DeviceIdUtils;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class BaseEvent<T extends BaseEvent> implements StatsEvent {

    private String sessionId;
    private String pageUrl;
    private String source;
    private String channel;
    /**
     * Starts as a decoded constant rather than null, so this key is written unless the caller sets
     * it to null or empty.
     */
    private String appVersion = StringDecryptor.decode(
            ""
    )
            ;
    /**
     * Only a getter is declared here, so toJson normally uses the default id.
     */
    private String adId;
    /**
     * Stored in seconds, not milliseconds: 5,999 ms since the epoch gives 5.
     */
    private long timestamp = System.currentTimeMillis() / 1000;
    /**
     * A value of 0 leaves this key out of the JSON.
     */
    private int retryCount = 0;
    private String extra;
    /**
     * Written to the JSON even when it is 0.
     */
    private int status = 0;
    private String traceId;
    private String sdkVersion;
    private String appName;

    /**
     * Uses a raw type argument, so setters on the result return BaseEvent.
     */
    public static BaseEvent<BaseEvent> create() {
        return new BaseEvent<>();
    }

    @Override
    public JSONObject toJson() {
        // Any put that throws ends this first block, skipping the fields after it. Device info is
        // added in its own try, so a failure there does not lose the fields already written.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getSessionId())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getSessionId());
            }
            if (!TextUtils.isEmpty(getSource())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getSource());
            }
            if (!TextUtils.isEmpty(getChannel())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getChannel());
            }
            if (!TextUtils.isEmpty(getAppVersion())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getAppVersion());
            }
            // The ad id key is always written: the set value if non-empty, otherwise the default
            // id.
            if (!TextUtils.isEmpty(getAdId())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getAdId());
            } else {
                json.put(StringDecryptor.decode(
                        ""
                ), com.bytedance.sdk.openadsdk.utils.AdUtils.getDefaultId());
            }
            if (getTimestamp() > 0) {
                json.put(StringDecryptor.decode(
                        ""
                ), getTimestamp());
            }
            if (getRetryCount() > 0) {
                json.put(StringDecryptor.decode(
                        ""
                ), getRetryCount());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getExtra());
            }
            json.put(StringDecryptor.decode(
                    ""
            ), getStatus());
            if (!TextUtils.isEmpty(getTraceId())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getTraceId());
            }
            if (!TextUtils.isEmpty(getSdkVersion())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getSdkVersion());
            }
            if (!TextUtils.isEmpty(getAppName())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getAppName());
            }
            if (!TextUtils.isEmpty(getPageUrl())) {
                json.put(StringDecryptor.decode(
                        ""
                ), getPageUrl());
            }
            // The network type is always written, read from the AppContext context when the JSON
            // is built.
            json.put(StringDecryptor.decode(
                    ""
            ), NetworkUtils3.getNetworkType(AppContext.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            json.put(StringDecryptor.decode(
                    ""
            ), buildDeviceInfo());
        } catch (Throwable ignore) {
        }

        return json;
    }

    /**
     * Holds a constant 1, the device data and the device id. If a put fails, the later keys are
     * skipped and the partial object is still returned.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(
                    ""
            ), 1);
            json.put(StringDecryptor.decode(
                    ""
            ), DeviceInfo.getDeviceData(AppContext.getContext()));
            json.put(StringDecryptor.decode(
                    ""
            ), DeviceIdUtils.getId());
        } catch (Exception ignore) {
        }
        return json;
    }

    public String getSessionId() {
        return sessionId;
    }

    public T setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return self();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public T setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return self();
    }

    public String getSource() {
        return source;
    }

    public T setSource(String source) {
        this.source = source;
        return self();
    }

    public String getChannel() {
        return channel;
    }

    public T setChannel(String channel) {
        this.channel = channel;
        return self();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public T setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return self();
    }

    public String getAdId() {
        return adId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return self();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public T setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    public String getExtra() {
        return extra;
    }

    public T setExtra(String extra) {
        this.extra = extra;
        return self();
    }

    public int getStatus() {
        return status;
    }

    public T setStatus(int status) {
        this.status = status;
        return self();
    }

    public String getTraceId() {
        return traceId;
    }

    public T setTraceId(String traceId) {
        this.traceId = traceId;
        return self();
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public T setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return self();
    }

    public String getAppName() {
        return appName;
    }

    public T setAppName(String appName) {
        this.appName = appName;
        return self();
    }

    /**
     * Unchecked cast that lets each setter return the subclass type. It holds when a subclass
     * passes itself as T, as DurationEvent and ExtendedEvent do.
     */
    private T self() {
        return (T) this;
    }
}
