// Stand-in for Bytedance AppLog's front (com.bytedance.embedapplog.AppLog), which no file declares and no registry
// serves: the static state its engine reads. Nothing in the app calls an init, so it holds no start settings, no
// observers, no extra parameters and no header; its cipher is not here, so payloads go unencrypted.
package com.bytedance.embedapplog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.telemetry.EventManager;
import app.telemetry.KeyedJsonRecord;

public final class AppLog {

    public static final ConcurrentHashMap<String, String> sCustomNetParams = new ConcurrentHashMap<>(4);

    private static volatile InitConfig sInitConfig;
    private static volatile IAppParam sAppParam;
    private static volatile IExtraParams sExtraParams;
    private static volatile JSONObject sAbConfig;
    private static final JSONObject sHeader = new JSONObject();
    private static final IDataObserver sDataObserver = new IDataObserver() {
    };
    private static boolean sAutoActive = true;
    private static boolean sEncryptAndCompress = false;
    private static int sSuccRate;

    private AppLog() {
    }

    public static InitConfig getInitConfig() {
        return sInitConfig;
    }

    public static IAppParam getIAppParam() {
        return sAppParam;
    }

    public static IExtraParams getExtraParams() {
        return sExtraParams;
    }

    public static JSONObject getAbConfig() {
        return sAbConfig;
    }

    public static IDataObserver getDataObserver() {
        return sDataObserver;
    }

    public static boolean getAutoActiveState() {
        return sAutoActive;
    }

    public static boolean getEncryptAndCompress() {
        return sEncryptAndCompress;
    }

    public static int getSuccRate() {
        return sSuccRate;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getHeaderValue(String key, T fallback) {
        Object value = sHeader.opt(key);
        if (value == null || (fallback != null && !fallback.getClass().isInstance(value))) {
            return fallback;
        }
        return (T) value;
    }

    public static byte[] toEncryptByte(String data) {
        return data == null ? null : data.getBytes(StandardCharsets.UTF_8);
    }

    public static void onEventV3(String event, JSONObject params) {
        EventManager.addEvent(new KeyedJsonRecord(event, false, params != null ? params.toString() : null));
    }

    public interface IExtraParams {
        HashMap<String, String> getExtraParams();
    }

    // What the app registers to hear ids and remote settings; none is registered, so nobody hears them.
    public interface IDataObserver {
        default void onIdLoaded(String installId, String clientUdid, String openUdid) {
        }

        default void onRemoteIdGet(boolean changed, String oldDeviceId, String newDeviceId, String oldInstallId,
                                   String newInstallId, String oldSsid, String newSsid) {
        }

        default void onRemoteConfigGet(boolean changed, JSONObject config) {
        }

        default void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
        }
    }
}
