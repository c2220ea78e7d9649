package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceIdStore {
    private static final String TAG = DeviceIdStore.class.getSimpleName() + StringDecryptor.decode("");
    private static volatile DeviceIdStore instance;
    private OaidStore.Callback2 listener;
    private DeviceIdentity identity;

    public static void init(final Context context, final SharedPreferences preferences) {
        DebugLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode(""));
        getInstance(context, preferences);
    }

    static DeviceIdStore getInstance(final Context context, final SharedPreferences preferences) {
        if (instance == null) {
            synchronized (DeviceIdStore.class) {
                if (instance == null) {
                    instance = new DeviceIdStore(context, preferences);
                }
            }
        }
        return instance;
    }

    private DeviceIdStore(final Context context, final SharedPreferences preferences) {
        if (context == null || !OaidProvider.isAvailable()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Holder<DeviceIdentity> result = new Holder<DeviceIdentity>();
        CompatUtils.runAsync(new Runnable() {
            public void run() {
                String uuid = preferences.getString(StringDecryptor.decode(""), "");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    preferences.edit().putString(StringDecryptor.decode(""), uuid).apply();
                }

                // 设置次数
                int count = preferences.getInt(StringDecryptor.decode(""), 0);

                // 新/旧设备标识符
                DeviceIdentity identity = DeviceIdentity.parse(preferences.getString(StringDecryptor.decode(""), ""));
                if (identity != null && identity.isValid()) {
                    // 已存储的标识符有效时先行发布
                    DebugLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + identity.toJson());
                    result.value = identity;
                    publish(result);
                }

                // 获取新标识符
                long beginTime = SystemClock.elapsedRealtime();
                OaidProvider provider = new OaidProvider(appContext);
                long duration = SystemClock.elapsedRealtime() - beginTime;

                preferences.edit().putInt(StringDecryptor.decode(""), ++count).apply();

                if (!TextUtils.isEmpty(provider.aaid)) {
                    DeviceIdentity device = new DeviceIdentity(provider.oaid, provider.aaid, provider.vaid, provider.udid, uuid, System.currentTimeMillis(), duration);
                    preferences.edit().putString(StringDecryptor.decode(""), device.toJson()).apply();
                    DebugLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + device.toJson());
                    result.value = device;
                }

                publish(result);
            }

            private void publish(final Holder<DeviceIdentity> target) {
                if (target.value == null) {
                    return;
                }
                CompatUtils.runAsync(new Runnable() {
                    public void run() {
                        identity = target.value;
                        DebugLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + identity.toJson());
                        if (listener != null) {
                            listener.onResult(identity);
                        }
                    }
                });
            }
        });
    }

    void setListener(OaidStore.Callback2 listener) {
        this.listener = listener;
    }

    DeviceIdentity getIdentity() {
        return identity;
    }

    /**
     * 通过反射加载的提供者类读取设备标识符。
     */
    static final class OaidProvider {
        final String oaid;
        final String aaid;
        final String vaid;
        final String udid;
        private static Class<?> clsProvider;
        private static Object msaProvider;
        private static Method msaOaid;
        private static Method msaAaid;
        private static Method msaVaid;
        private static Method msaUdid;

        static {
            try {
                clsProvider = Class.forName(StringDecryptor.decode(""));
                msaProvider = clsProvider.newInstance();
                msaOaid = clsProvider.getMethod(StringDecryptor.decode(""), Context.class);
                msaAaid = clsProvider.getMethod(StringDecryptor.decode(""), Context.class);
                msaVaid = clsProvider.getMethod(StringDecryptor.decode(""), Context.class);
                msaUdid = clsProvider.getMethod(StringDecryptor.decode(""), Context.class);
                DebugLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + msaAaid + StringDecryptor.decode("") + msaOaid);
            } catch (Exception e) {
                AppLog2.errorWithThrowable(TAG + StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            }
        }

        OaidProvider(Context context) {
            oaid = readId(context, msaOaid);
            aaid = readId(context, msaAaid);
            vaid = readId(context, msaVaid);
            udid = readId(context, msaUdid);
        }

        static boolean isAvailable() {
            return clsProvider != null && msaProvider != null;
        }

        private static String readId(Context context, Method method) {
            if (msaProvider == null || method == null) {
                return null;
            }
            try {
                Object out = method.invoke(msaProvider, context);
                if (out != null) {
                    return (String) out;
                }
            } catch (Exception e) {
                AppLog2.errorWithThrowable(TAG + StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            }
            return null;
        }
    }

    static final class DeviceIdentity {
        final String oaid;
        final String aaid;
        final String vaid;
        final String udid;
        final String uuid;
        final long timestamp;
        private final long durationMs;

        DeviceIdentity(String oaid, String aaid, String vaid, String udid, String uuid, long timestamp, long durationMs) {
            this.oaid = oaid;
            this.aaid = aaid;
            this.vaid = vaid;
            this.udid = udid;
            this.uuid = uuid;
            this.timestamp = timestamp;
            this.durationMs = durationMs;
        }

        static DeviceIdentity parse(String data) {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(data);
                return new DeviceIdentity(json.optString(StringDecryptor.decode(""), ""), json.optString(StringDecryptor.decode(""), ""), json.optString(StringDecryptor.decode(""), ""), json.optString(StringDecryptor.decode(""), ""), json.optString(StringDecryptor.decode(""), ""), json.optLong(StringDecryptor.decode(""), -1), json.optLong(StringDecryptor.decode(""), -1));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return null;
        }

        String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decode(""), this.oaid);
                json.put(StringDecryptor.decode(""), this.aaid);
                json.put(StringDecryptor.decode(""), this.vaid);
                json.put(StringDecryptor.decode(""), this.udid);
                json.put(StringDecryptor.decode(""), this.uuid);
                json.put(StringDecryptor.decode(""), this.timestamp);
                json.put(StringDecryptor.decode(""), this.durationMs);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return json.toString();
        }

        Map<String, String> toMap() {
            HashMap<String, String> map = new HashMap<String, String>();
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), this.aaid);
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), this.oaid);
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), String.valueOf(this.durationMs));
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), this.uuid);
            return map;
        }

        boolean isValid() {
            return !TextUtils.isEmpty(this.aaid);
        }
    }
}
