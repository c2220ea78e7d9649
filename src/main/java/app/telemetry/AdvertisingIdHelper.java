/*
 * Resolves the advertising ID once per process and caches it in a static field. The first call
 * queries Google Play services while holding the class lock. If that yields nothing, it falls back
 * to the ID stored in the ConfigStore user preferences. If it yields an ID that differs from the
 * stored one, it writes the new ID back so later runs have a fallback. Once a non-empty ID is
 * cached, calls return it without locking.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdHelper {

    /**
     * volatile so the unlocked emptiness check sees a value that another thread cached under the
     * lock.
     */
    private static volatile String cachedAdvertisingId;

    public static String getAdvertisingId(Context context, ConfigStore configStore) {
        String adId;
        if (TextUtils.isEmpty(cachedAdvertisingId)) {
            synchronized (AdvertisingIdHelper.class) {
                // Double-checked: a thread that waited on the lock returns the ID the first thread
                // already cached instead of querying again.
                if (!TextUtils.isEmpty(cachedAdvertisingId)) {
                    return cachedAdvertisingId;
                }
                adId = null;
                try {
                    // This Play services call blocks, and it throws when called on the main
                    // thread; any such throw falls through to the stored ID.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (adInfo != null) {
                        adId = adInfo.getId();
                    }
                } catch (Throwable e) {
                    // Missing Play services classes are expected in builds without that library
                    // and are swallowed silently; other failures are printed, and both fall back
                    // to the stored ID.
                    if (!(e instanceof ClassNotFoundException) &&
                        !(e instanceof NoClassDefFoundError)) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(adId)) {
                    adId = configStore.getUserPrefs().getString(
                        StringDecryptor.decode(""), null);
                } else {
                    String storedId = configStore.getUserPrefs().getString(
                        StringDecryptor.decode(""), null);
                    if (!TextUtils.equals(storedId, adId)) {
                        saveAdvertisingId(context, adId, configStore);
                    }
                }
                // An empty or null result is cached too, but the outer isEmpty check means the
                // next call tries the lookup again.
                cachedAdvertisingId = adId;
            }
        }
        adId = cachedAdvertisingId;
        return adId;
    }

    private static void saveAdvertisingId(Context context, String id, ConfigStore configStore) {
        // Only a non-empty ID with a non-null context is written; apply() persists it
        // asynchronously.
        if (!TextUtils.isEmpty(id) && context != null) {
            configStore.getUserPrefs().edit().putString(
                StringDecryptor.decode(""), id).apply();
        }
    }
}
