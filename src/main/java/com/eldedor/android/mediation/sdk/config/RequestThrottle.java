/*
 * Decides whether the configuration for one function may be requested again. It checks network
 * availability first, then reads the stored request count and last request time for that function
 * from the settings object. The count, taken modulo a seven-step cycle, picks a required gap of
 * five minutes, twenty minutes or one hour since the last request. A static override can force the
 * result of the network check.
 */
package com.eldedor.android.mediation.sdk.config;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.utility.DebugLogger;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;
import com.eldedor.android.mediation.utility.TimeUtils;

import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

public class RequestThrottle {

    private IMaterialSettings settings;

    public RequestThrottle(IMaterialSettings settings) {
        this.settings = settings;
    }

    /**
     * The cycle length: requestTimes % 7 selects which interval applies to the next request.
     */
    private static final int requestCycle = 7;

    static final long shortIntervalMs = TimeUnit.MINUTES.toMillis(5);

    static final long mediumIntervalMs = TimeUnit.MINUTES.toMillis(20);

    static final long longIntervalMs = TimeUnit.HOURS.toMillis(1);

    /**
     * When true, isNetworkAvailable returns overrideValue instead of asking the device; both flags
     * are static, so they affect every instance.
     */
    static boolean overrideEnabled = false;

    static boolean overrideValue = false;

    public boolean shouldRequestFunction(int funcId) {
        if (!isNetworkAvailable()) {
            return false;
        }

        long now = TimeUtils.now();

        long lastRequestTime = this.settings.getFunctionConfigLastRequestTime(funcId);

        int requestTimes = this.settings.getFunctionConfigRequestTimes(funcId);

        // A function with no recorded requests is allowed at once, with no interval check.
        if (requestTimes == 0) {
            return true;
        }

        // Example: 9 requests gives remainder 2 and needs a 5-minute gap, 11 gives 4 and needs 20
        // minutes, 14 gives 0 and needs an hour; only a negative count gives a remainder outside
        // 0..6 and reaches default.
        int remainder = requestTimes % requestCycle;

        switch (remainder) {
            case 0:
                if (now - lastRequestTime < longIntervalMs) {
                    if (MediationManager.sDebugMode) {
                        DebugLogger.debugFor(new DebugLogEvent(funcId), StringDecryptor.decode(""));
                    }
                    return false;
                }
                return true;
            case 1:
            case 2:
            case 3:
            case 5:
                // 距上次请求需超过5分钟
                if (now - lastRequestTime < shortIntervalMs) {
                    if (MediationManager.sDebugMode) {
                        DebugLogger.debugFor(new DebugLogEvent(funcId), StringDecryptor.decode(""));
                    }
                    return false;
                }
                return true;
            case 4:
            case 6:
                // 距上次请求需超过20分钟
                if (now - lastRequestTime < mediumIntervalMs) {
                    if (MediationManager.sDebugMode) {
                        DebugLogger.debugFor(new DebugLogEvent(funcId), StringDecryptor.decode(""));
                    }
                    return false;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    boolean isNetworkAvailable() {
        if (overrideEnabled) {
            return overrideValue;
        }
        return DeviceInfoUtils.isNetworkAvailable(MediationManager.sHostContext);
    }

}
