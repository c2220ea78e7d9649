/*
 * Obtains an OAID string and a tracking-limited flag from a bound system service, keeps the last
 * good result as JSON in SharedPreferences, and hands each result to one listener. The singleton
 * constructor starts work only when it gets a context and the service package is installed. In
 * that case a worker thread first publishes any valid stored value, then binds to the service,
 * waits for its answer, saves a non-empty result and publishes again. Each publish runs on a new
 * thread, builds an immutable OaidInfo, stores it in info and calls the listener if one is set. A
 * counter in preferences is read as this run's version and bumped on every run.
 */
package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.telemetry.BdTrackerOaidClient.OaidInfo.OaidInfoBuilder;

import com.bytedance.embed_bdtracker.bt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

final class BdTrackerOaidClient {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile BdTrackerOaidClient instance;
    private static final String TAG = BdTrackerOaidClient.class.getSimpleName() + StringDecryptor.decode("");

    /**
     * Only one listener is held; results published before it is set are not replayed to it.
     */
    private OaidStore.Callback2<OaidInfo> listener;
    /**
     * Stays null until the first publish thread runs, and stays null for good if the constructor
     * returned early.
     */
    private OaidInfo info;

    public static void init(final Context context, final SharedPreferences sp) {
        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode(""));
        getInstance(context, sp);
    }

    /**
     * Only the first call's context and preferences are used; arguments to later calls are ignored
     * once the instance exists.
     */
    static BdTrackerOaidClient getInstance(Context context, SharedPreferences sp) {
        if (instance == null) {
            synchronized (BdTrackerOaidClient.class) {
                if (instance == null) instance = new BdTrackerOaidClient(context, sp);
            }
        }
        return instance;
    }

    private BdTrackerOaidClient(final Context context, final SharedPreferences sp) {
        // An early return still leaves a usable instance, but no task runs, so getInfo returns
        // null and the listener is never called.
        if (context == null || !isServiceAvailable(context.getApplicationContext())) return;
        final Context appContext = context.getApplicationContext();

        final Holder<OaidInfoBuilder> holder = new Holder<OaidInfoBuilder>();
        // Publishes the stored value first, then the one freshly fetched from the service.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Created once as a random UUID and saved, so later runs with the same preferences
                // reuse the same provider value.
                String provider = sp.getString(StringDecryptor.decode(""), "");
                if (TextUtils.isEmpty(provider)) {
                    provider = UUID.randomUUID().toString();
                    sp.edit().putString(StringDecryptor.decode(""), provider).apply();
                }

                final int version = sp.getInt(StringDecryptor.decode(""), 0);
                
                // parse returns an empty builder for a missing or malformed string, so isValid is
                // false and nothing stored is published.
                OaidInfoBuilder provideOat = OaidInfoBuilder.parse(sp.getString(StringDecryptor.decode(""), ""));
                if (provideOat.isValid()) {
                    DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + provideOat.build().toJson());
                    holder.value = provideOat;
                    publish(holder);
                }
                // Blocks this worker thread until the service connection callback has run.
                OaidInfoBuilder oat = fetchInfoFromService(appContext);
                oat.setProvider(provider).setVersion(version);

                sp.edit().putInt(StringDecryptor.decode(""), version + 1).apply();
                if (!TextUtils.isEmpty(oat.oaid)) {
                    oat.setUpdateTime(System.currentTimeMillis());
                    // The value passed as expireTime is a package version code from
                    // getVersionCode, not a time.
                    oat.setExpireTime(getVersionCode(context));
                    sp.edit().putString(StringDecryptor.decode(""), oat.build().toJson()).apply();
                    DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + oat.build().toJson());
                    holder.value = oat;
                }
                publish(holder);
            }

            // holder.value is read when the spawned thread runs, not when publish is called, so a
            // first publish may already build from the freshly fetched value.
            private void publish(final Holder<OaidInfoBuilder> holder) {
                if (null == holder.value) return;

                CompatUtils.runAsync(StringDecryptor.decode(""), new Runnable() {
                    @Override
                    public void run() {
                        info = holder.value.build();
                        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + info.toJson());
                        if (null != listener) listener.onResult(info);
                    }
                });
            }
        };

        CompatUtils.runAsync(StringDecryptor.decode(""), task);
    }

    /**
     * Returns -1 when the package is not installed, and widens the int versionCode to long.
     */
    private long getVersionCode(Context context) {
        long versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StringDecryptor.decode(""), 0);
            if (packageInfo != null) versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    void setListener(OaidStore.Callback2<OaidInfo> listener) {
        this.listener = listener;
    }

    OaidInfo getInfo() {
        return info;
    }

    // Binds to the OAID service and blocks until it has answered.
    private OaidInfoBuilder fetchInfoFromService(Context context) {
        // Filled in by onServiceConnected, which Android delivers on the main thread, so this
        // method has to run on another thread or the wait below never ends.
        final OaidInfoBuilder builder = new OaidInfoBuilder();
        try {
            // Start point for costMs, the time from binding until the service answered.
            final long start = SystemClock.elapsedRealtime();
            final CountDownLatch latch = new CountDownLatch(1);

            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setPackage(StringDecryptor.decode(""));

            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode(""));
                    bt boa = bt.a.a(service);
                    try {
                    	String oaid = boa.a();
                        boolean trackingLimited = boa.b();
                        builder.setOaid(oaid)
                            .setTrackingLimited(trackingLimited)
                            .setUpdateTime(System.currentTimeMillis())
                            .setCostMs(SystemClock.elapsedRealtime() - start);
                        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + oaid + StringDecryptor.decode("") + trackingLimited);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        builder.addTag(Log.getStackTraceString(e));
                    } finally {
                        // The latch is counted down only here, after the fields are set or the
                        // error is tagged.
                        latch.countDown();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode(""));
                }
            }, Context.BIND_AUTO_CREATE);

            latch.await();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            builder.addTag(Log.getStackTraceString(throwable));
        }
        // Returns a copy so a later call of onServiceConnected on the same connection cannot
        // change the result the caller holds.
        return new OaidInfoBuilder(builder);
    }

    static boolean isServiceAvailable(Context context) {
        // True when the service's package is installed, checked through CompatUtils.hasPackage.
        return CompatUtils.hasPackage(context, StringDecryptor.decode(""));
    }

    /**
     * Immutable snapshot of one result; tags are copied into an unmodifiable list so later builder
     * changes do not reach it.
     */
    static final class OaidInfo {
        final String oaid;
        final String provider;
        final boolean trackingLimited;
        final long costMs;
        final long updateTime;
        private final long expireTime;
        private final int version;
        private final List<String> tags;

        OaidInfo(String oaid, String provider, boolean trackingLimited, long costMs, long updateTime, List<String> tags, int version, long expireTime) {
            this.oaid = oaid;
            this.provider = provider;
            this.trackingLimited = trackingLimited;
            this.costMs = costMs;
            this.updateTime = updateTime;
            this.tags = Collections.unmodifiableList(new ArrayList<String>(tags));
            this.version = version;
            this.expireTime = expireTime;
        }

        /**
         * Carries only five fields; updateTime, version and tags are left out, so parsing a stored
         * value gives -1 for updateTime and version.
         */
        Map<String, String> toMap() {
            Map<String, String> map = new HashMap<String, String>();
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), oaid);
            // String.valueOf never yields null, so these two entries are always present, while
            // oaid and provider are skipped when null.
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), String.valueOf(trackingLimited));
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), String.valueOf(costMs));
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), provider);
            CompatUtils.putIfNotNull(map, StringDecryptor.decode(""), String.valueOf(expireTime));
            return map;
        }

        String toJson() {
            return new JSONObject(toMap()).toString();
        }

        static class OaidInfoBuilder {
            private String oaid;
            private String provider;
            private boolean trackingLimited;
            private long costMs;
            private long updateTime;
            /**
             * Tags may be appended from the connection callback thread as well as the worker, and
             * a copy-on-write list allows that.
             */
            private List<String> tags = new CopyOnWriteArrayList<String>();
            private int version;
            private long expireTime;

            OaidInfoBuilder() {
            }

            /**
             * Copies tags into a new list so the copy and its source never share one tag list.
             */
            OaidInfoBuilder(OaidInfoBuilder builder) {
                this.oaid = builder.oaid;
                this.provider = builder.provider;
                this.trackingLimited = builder.trackingLimited;
                this.costMs = builder.costMs;
                this.updateTime = builder.updateTime;
                this.tags = new CopyOnWriteArrayList<String>(builder.tags);
                this.version = builder.version;
                this.expireTime = builder.expireTime;
            }

            /**
             * A missing key makes optString return an empty string, which turns into -1 for
             * numbers and false for the flag; a cost of "abc" also becomes -1.
             */
            static OaidInfoBuilder parse(String jsonStr) {
                OaidInfoBuilder builder = new OaidInfoBuilder();
                if (TextUtils.isEmpty(jsonStr)) return builder;

                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String oaid = json.optString(StringDecryptor.decode(""));

                    String trackingLimited = json.optString(StringDecryptor.decode(""));
                    String costMs = json.optString(StringDecryptor.decode(""));
                    String updateTime = json.optString(StringDecryptor.decode(""));
                    String provider = json.optString(StringDecryptor.decode(""));
                    String version = json.optString(StringDecryptor.decode(""));
                    String expireTime = json.optString(StringDecryptor.decode(""));
                    builder.setOaid(oaid)
                    	.setTrackingLimited(Boolean.valueOf(trackingLimited))
                        .setCostMs(CompatUtils.parseLongOrDefault(costMs, -1L))
                        .setUpdateTime(CompatUtils.parseLongOrDefault(updateTime, -1L))
                        .setProvider(provider)
                        .setVersion(CompatUtils.parseIntOrDefault(version, -1))
                        .setExpireTime(CompatUtils.parseLongOrDefault(expireTime, -1));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return builder;
            }

            OaidInfoBuilder setOaid(String oaid) {
                this.oaid = oaid;
                return this;
            }

            OaidInfoBuilder setProvider(String provider) {
                this.provider = provider;
                return this;
            }

            OaidInfoBuilder setTrackingLimited(boolean trackingLimited) {
                this.trackingLimited = trackingLimited;
                return this;
            }

            OaidInfoBuilder setCostMs(long costMs) {
                this.costMs = costMs;
                return this;
            }

            OaidInfoBuilder setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
                return this;
            }

            OaidInfoBuilder addTag(String stackTrace) {
                this.tags.add(stackTrace);
                return this;
            }

            OaidInfoBuilder setVersion(int version) {
                this.version = version;
                return this;
            }

            OaidInfoBuilder setExpireTime(long expireTime) {
                this.expireTime = expireTime;
                return this;
            }

            OaidInfo build() {
                return new OaidInfo(oaid, provider, trackingLimited, costMs, updateTime, tags, version, expireTime);
            }

            /**
             * Only the OAID is checked; other fields may still hold their -1 defaults.
             */
            boolean isValid() {
                return !TextUtils.isEmpty(oaid);
            }
        }
    }
}
