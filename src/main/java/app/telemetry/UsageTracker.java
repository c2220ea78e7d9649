package app.telemetry;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class UsageTracker {
    private static final String extraKey;
    private static final String timestampKey;
    private static final String timezoneKey;
    private static final String expiryKey;
    private static final String simOperatorKey;
    private static final String networkOperatorKey;
    private static final String cacheKey;
    private static final String enabledKey;
    private static final String timeStoreKey;
    private static volatile ManagerHolder tracker;
    private static volatile UsageDispatcher reporter;
    private static volatile ServerTimeSync storage;
    public static NetworkConfig2 config;
    private static volatile Scheduler scheduler;

    public static UsageDispatcher getReporter() {
        if (reporter == null) {
            synchronized (UsageTracker.class) {
                if (reporter == null) {
                    if (config == null) {
                        throw new IllegalStateException(StringDecryptor.decode(""));
                    }
                    reporter = new UsageDispatcher(config);
                }
            }
        }
        return reporter;
    }

    private static void validateConfig(NetworkConfig2 config) {
        if (config.getContext() == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        validateField(config.getHost(), 3);

        if (config.getPort() < 1 || config.getPort() > 65535) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (config.getTimeout() < 1) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (config.getRetryCount() < 1) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (!config.getCacheDir().exists()) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (config.getUserAgent() == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (config.getCacheTimeout() < 1 && config.getCacheTimeout() != -1) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (config.getExcludedHosts() == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (config.getDelay() < 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
    }

    public static void saveTimestamp( long timestamp ) {
        PrefsStore ts = PrefsStore.getInstance();
        ts.writeTimeLong(timeStoreKey, timestamp);
    }

    private static void validateField(String field, int fieldType) {
        String pattern;

        switch (fieldType) {
            case 1:
                pattern = StringDecryptor.decode("");
                break;
            case 2:
                pattern = StringDecryptor.decode("");
                break;
            case 3:
                pattern = StringDecryptor.decode("");
                break;
            default:
                pattern = null;
        }

        if (!field.matches(pattern) || TextUtils.isEmpty(field)) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + field + StringDecryptor.decode(""));
        }
    }

    public static void report(String category, String action, String value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(extraKey, value);
        reportWithExtras(category, action, extras);
    }

    public static void reportWithExtras(String category, String action,
                                        Map<String, Object> extras) {
        validateField(category, 1);
        validateField(action, 2);
        ServerTimeSync storage = UsageTracker.getStorage();
        storage.requestSync();
        long currentTime = System.currentTimeMillis();

        String simOperator = "";
        String networkOperator = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) config.getContext().getSystemService(
                    StringDecryptor.decode(""));
            simOperator = telephonyManager.getSimOperator();
            networkOperator = telephonyManager.getNetworkOperator();
        } catch (Exception ex) {
            if (isDebug()) {
                Log.e(StringDecryptor.decode(""), ex.toString());
            }
        }
        long storedTime = 0;
        try {
            if (PrefsStore.getInstance().readKeyLong(enabledKey) == 1L) {
                long time = PrefsStore.getInstance().readLong(expiryKey);
                storedTime = currentTime + time;
            }
        } catch (Exception ex) {
            if (isDebug()) {
                Log.i(StringDecryptor.decode(""), ex.toString());
            }
        }

        String extra = "";
        try {
            extra = PrefsStore.getInstance().readString(cacheKey);
        } catch (Exception ex) {
            if (isDebug()) {
                Log.i(StringDecryptor.decode(""), ex.toString());
            }
        }

        try {
            extras.put(timestampKey, currentTime);
            extras.put(expiryKey, storedTime == 0 ? -1 : storedTime);
            extras.put(timezoneKey, TimeZone.getDefault().getRawOffset());
            extras.put(simOperatorKey, simOperator);
            extras.put(networkOperatorKey, networkOperator);
            extras.put(cacheKey, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkKeys(extras);
        if (isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + extras.toString());
        }
        getReporter().recordEvent(category, action, extras);

        if (config.isSecure())
            getReporter().requestFlush(true);
    }

    public static void persistEntries(List<String> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null && items.size() != 0) {
            for (String s : items) {
                builder.append(StringDecryptor.decode(""));
                builder.append(s);
            }
            builder.append(StringDecryptor.decode(""));
        }
        PrefsStore.getInstance().writeString(cacheKey, builder.toString());
    }

    private static void checkKeys(Map<String, Object> map) {
        for (String key : map.keySet()) {
            if (key == null) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
        }
    }

    public static void init(NetworkConfig2 config) {

        if (config == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        validateConfig(config);
        UsageTracker.config = config;

        if (config.isVerbose())
            UsageDatabase.open(config.getContext());

        getTracker();

        saveTimestamp(1L);
        resetScheduler();
    }

    public static void setEnabled(boolean flag) {
        updateScheduler();
        getReporter().requestFlush(flag);
        getReporter().requestUpload();
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static ServerTimeSync getStorage() {
        if (storage == null) {
            synchronized (UsageTracker.class) {
                if (storage == null) {
                    if (config == null) {
                        throw new IllegalStateException(StringDecryptor.decode(""));
                    }
                    storage = new ServerTimeSync(config);
                }
            }
        }
        return storage;
    }

    public static long getAdjustedTime() {
        PrefsStore ts = PrefsStore.getInstance();
        long serverTime = 0;
        long validation = ts.readKeyLong(enabledKey);
        if (validation == 1L) {
            serverTime = ts.readLong(expiryKey);
        }
        return System.currentTimeMillis() + serverTime;
    }

    static ManagerHolder getTracker() {
        if (tracker == null) {
            synchronized (UsageTracker.class) {
                if (tracker == null) {
                    if (config == null) {
                        throw new IllegalStateException(StringDecryptor.decode(""));
                    }
                    tracker = new ManagerHolder(config);
                }
            }
        }
        return tracker;
    }

    private static void resetScheduler() {
        if (scheduler != null && scheduler.isRunning()) {
            scheduler.cancel3(config.getContext());
        }

        scheduler = new AdaptiveScheduler(config.getDelay());
        scheduler.start(config.getContext(), config.getDelay());

        PrefsStore.getInstance().writeGlobalLong(config.getDelay());
    }

    public static boolean isDebug() {
        return config.isEnabled();
    }

    private static void updateScheduler() {
        if (config.getDelay() == 0) {
            scheduler.cancel3(config.getContext());
        } else if (PrefsStore.getInstance().readGlobalLong() != config.getDelay()) {
            scheduler.cancel3(config.getContext());
            scheduler = new AdaptiveScheduler(config.getDelay());
            scheduler.start(config.getContext(), config.getDelay());
        } else {
            // Interval unchanged: keep the running scheduler and the stored value.
            return;
        }
        PrefsStore.getInstance().writeGlobalLong(config.getDelay());
    }

    static {
        extraKey = StringDecryptor.decode("");
        timestampKey = StringDecryptor.decode("");
        timezoneKey = StringDecryptor.decode("");
        expiryKey = StringDecryptor.decode("");
        simOperatorKey = StringDecryptor.decode("");
        networkOperatorKey = StringDecryptor.decode("");
        cacheKey = StringDecryptor.decode("");
        enabledKey = StringDecryptor.decode("");
        timeStoreKey = StringDecryptor.decode("");
    }
}
