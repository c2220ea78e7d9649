/*
 * Builds the identifier map from two sources, trying DeviceIdStore first and BdTrackerOaidClient
 * only when that gives nothing. When a source has no result yet, a listener and a latch wait up to
 * 100 ms for one. The chosen map is cached in a static field and passed to the one registered
 * IOaidObserver. Listeners stay registered after a timeout, so a late result still reaches the
 * cache and the observer through mapCallback.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.embedapplog.IOaidObserver;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class OaidStore {

    private static final String TAG = OaidStore.class.getSimpleName() + StringDecryptor.decode("");

    /**
     * The last map loaded or delivered; loadOaidMap overwrites it, with null when neither source
     * has a result.
     */
    private static Map<String, String> cachedMap = null;
    private static IOaidObserver observer;

    /**
     * Also receives results that arrive after a wait has timed out; the looked-up value may be
     * null, yet the Oaid object passed on never is.
     */
    private static final ResultCallback mapCallback = new ResultCallback() {
        @Override
        public void onResult(Map<String, String> map) {
            cachedMap = map;
            notifyObserver(new IOaidObserver.Oaid(map.get(StringDecryptor.decode(""))));
        }
    };

    static void init(Context application, SharedPreferences sp) {
        // Both sources start asynchronous loading here, so a later loadOaidMap can find results
        // ready.
        BdTrackerOaidClient.init(application, sp);
        DeviceIdStore.init(application, sp);
    }

    static Map<String, String> loadOaidMap(Context context, SharedPreferences sp) {
        DeviceIdStore.DeviceIdentity devIdentity = loadProviderInfo(context, sp);
        Map<String, String> map;
        // A DeviceIdStore result takes priority and BdTrackerOaidClient is not consulted at all.
        if (devIdentity != null) {
            map = devIdentity.toMap();
        } else {
            BdTrackerOaidClient.OaidInfo oaidInfo = loadBdInfo(context, sp);
            map = oaidInfo != null ? oaidInfo.toMap() : null;
        }
        DrLog.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + map);
        cachedMap = map;
        return map;
    }

    static void setObserver(IOaidObserver observer) {
        OaidStore.observer = observer;
        // Replays the cached value at once, so an observer set after loading still receives it.
        if (cachedMap != null) notifyObserver(new IOaidObserver.Oaid(cachedMap.get(StringDecryptor.decode(""))));
    }

    private static void notifyObserver(IOaidObserver.Oaid oaid) {
        if (oaid == null || observer == null) return;
        observer.onOaidLoaded(oaid);
    }

    private OaidStore() {
    }

    private static BdTrackerOaidClient.OaidInfo loadBdInfo(Context context, SharedPreferences sp) {
        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode(""));
        // Returns null without waiting when the service package is missing.
        if (context == null || sp == null || !BdTrackerOaidClient.isServiceAvailable(context)) return null;

        BdTrackerOaidClient client = BdTrackerOaidClient.getInstance(context, sp);
        BdTrackerOaidClient.OaidInfo oaidInfo = client.getInfo();

        if (oaidInfo != null) {
            DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + oaidInfo.toJson());
            return oaidInfo;
        }

        // Not loaded yet: wait briefly for the client's first result.
        final CountDownLatch latch = new CountDownLatch(1);
        final Holder<BdTrackerOaidClient.OaidInfo> holder = new Holder<BdTrackerOaidClient.OaidInfo>();
        // Replaces any earlier listener on the singleton client, so only the latest waiting call's
        // holder gets filled.
        client.setListener(new InfoCallback(holder, latch, mapCallback));
        try {
            // At most 100 ms; a result arriving later is not returned here but still updates
            // cachedMap and the observer.
            latch.await(100L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + (holder.value != null ? holder.value.toJson() : null));

        return holder.value;
    }

    private static DeviceIdStore.DeviceIdentity loadProviderInfo(Context context, SharedPreferences sp) {
        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode(""));
        // Returns at once when the provider is not available.
        if (context == null || sp == null || !DeviceIdStore.OaidProvider.isAvailable()) return null;
        DeviceIdStore store = DeviceIdStore.getInstance(context, sp);
        DeviceIdStore.DeviceIdentity identity = store.getIdentity();
        if (identity != null) {
            DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + identity.toJson());
            return identity;
        }

        // Not loaded yet: wait briefly for the store's first result.
        final CountDownLatch latch = new CountDownLatch(1);
        final Holder<DeviceIdStore.DeviceIdentity> holder = new Holder<DeviceIdStore.DeviceIdentity>();
        // Same replacement and late-delivery rules as the listener set in loadBdInfo.
        store.setListener(new ProviderCallback(holder, latch, mapCallback));

        try {
            latch.await(100L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + (holder.value != null ? holder.value.toJson() : null));

        return holder.value;
    }

    interface Callback2<T> {
        void onResult(T v);
    }

    /**
     * Stores the result, passes a non-null map on, and always counts down, so even a null result
     * ends the wait early.
     */
    static class ProviderCallback implements Callback2<DeviceIdStore.DeviceIdentity> {
        private final Holder<DeviceIdStore.DeviceIdentity> holder;
        private final CountDownLatch latch;
        private final ResultCallback callback;

        ProviderCallback(Holder<DeviceIdStore.DeviceIdentity> holder, CountDownLatch latch, ResultCallback callback) {
            this.holder = holder;
            this.latch = latch;
            this.callback = callback;
        }

        @Override
        public void onResult(DeviceIdStore.DeviceIdentity p) {
            holder.value = p;
            if (p != null) {
                Map<String, String> map = p.toMap();
                if (map != null) callback.onResult(map);
            }
            latch.countDown();
        }
    }


    /**
     * Same handling as ProviderCallback, for BdTrackerOaidClient results.
     */
    static class InfoCallback implements Callback2<BdTrackerOaidClient.OaidInfo> {
        private final Holder<BdTrackerOaidClient.OaidInfo> holder;
        private final CountDownLatch latch;
        private final ResultCallback callback;

        InfoCallback(Holder<BdTrackerOaidClient.OaidInfo> holder, CountDownLatch latch, ResultCallback callback) {
            this.holder = holder;
            this.latch = latch;
            this.callback = callback;
        }

        @Override
        public void onResult(BdTrackerOaidClient.OaidInfo p) {
            holder.value = p;
            if (p!= null) {
                Map<String, String> map = p.toMap();
                if (map != null) callback.onResult(map);
            }
            latch.countDown();
        }
    }

}
