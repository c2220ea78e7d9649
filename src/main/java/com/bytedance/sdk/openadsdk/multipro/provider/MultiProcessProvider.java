/*
 * Carries SDK work to whichever provider answers the base URI, using ContentResolver.getType calls
 * as one-way messages. The static notify methods build a URI from buildBaseUri, a route constant
 * and arguments, often run through ParamCodec.encode. They send it and drop both the reply and any
 * error. On the serving side, handleUri picks a branch by path segment, decodes the query
 * parameters and feeds event dispatchers, a report sender or an event store. The nested holders
 * create each of these lazily once and then reuse it. handleUri returns null on every branch, so
 * senders never get a result back.
 */
package com.bytedance.sdk.openadsdk.multipro.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import com.bytedance.sdk.openadsdk.cache2.CacheSyncThread;
import com.bytedance.sdk.openadsdk.cache2.CounterPrefs;
import com.bytedance.sdk.openadsdk.cache2.DataCacheStore;
import com.bytedance.sdk.openadsdk.cache2.DbCacheStore;
import com.bytedance.sdk.openadsdk.cache2.EventDispatcher;
import com.bytedance.sdk.openadsdk.cache2.EventRecord;
import com.bytedance.sdk.openadsdk.cache2.ReportCacheRequest;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.f.cache.EventStore;
import com.bytedance.sdk.openadsdk.f.cache.EventStore.CachedEvent;
import com.bytedance.sdk.openadsdk.eventlog.event.JsonSource;
import com.bytedance.sdk.openadsdk.multipro.CrossProcessProvider;
import com.bytedance.sdk.openadsdk.multipro.e;
import com.bytedance.sdk.openadsdk.multipro.ParamCodec;
import com.bytedance.sdk.openadsdk.report.ReportSender;
import com.bytedance.sdk.openadsdk.report.ReportSenderImpl;
import com.bytedance.sdk.openadsdk.report.ReportStore;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MultiProcessProvider implements CrossProcessProvider {
    private Context context;

    /**
     * Returns null without a context or when getting the resolver throws; the notify methods then
     * send nothing.
     */
    private static ContentResolver getResolver() {
        try {
            if (AppContext.getContext() != null) {
                return AppContext.getContext().getContentResolver();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * getType serves as a fire-and-forget signal: its reply is ignored and errors are swallowed,
     * so callers learn nothing about delivery.
     */
    public static void notifyInit() {
        if (AppContext.getContext() == null) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("")));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The flag is appended as the text true or false, which the serving side can read back with
     * Boolean.valueOf.
     */
    public static void notifyStatus(boolean enabled) {
        if (AppContext.getContext() == null) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String path = StringDecryptor.decrypt("") + String.valueOf(enabled);
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("") + path));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Unlike the other notify methods, this one logs a failure as a warning instead of dropping it
     * silently.
     */
    public static void notifyEvent(String event) {
        if (TextUtils.isEmpty(event)) return;
        LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                // ParamCodec.encode turns the event into text for the URI, and the serving
                // branches run ParamCodec.decode on their query values.
                String encoded = ParamCodec.encode(event);
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + encoded));
            }
        } catch (Throwable e) {
            LogUtils2.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.toString());
        }
    }

    /**
     * Sends an id, a list of payloads and a flag in one URI. An empty event or a null or empty
     * list sends nothing.
     */
    public static void notifyEvents(String event, List<String> params, boolean hasExtra) {
        if (TextUtils.isEmpty(event) || params == null || params.isEmpty()) {
            return;
        }
        try {
            StringBuilder paramsBuilder = new StringBuilder();
            // Two-level encoding: each param is encoded and followed by a separator, then the
            // joined string is encoded again. For params a and b the inner text is enc(a), sep,
            // enc(b), sep. The report branch of handleUri decodes the whole, splits on the
            // separator and decodes each part. String.split drops the trailing empty piece left by
            // the final separator.
            for (String param : params) {
                paramsBuilder.append(ParamCodec.encode(param));
                paramsBuilder.append(StringDecryptor.decrypt(""));
            }
            String encodedParams = ParamCodec.encode(paramsBuilder.toString());
            String path = StringDecryptor.decrypt("")
                    + event + StringDecryptor.decrypt("")
                    + encodedParams + StringDecryptor.decrypt("")
                    + String.valueOf(hasExtra);
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("") + path));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The event text is appended without encoding, unlike notifyEvent.
     */
    public static void notifyClear(String event) {
        if (TextUtils.isEmpty(event)) return;
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + event));
            }
        } catch (Throwable ignored) {
        }
    }

    public static void notifyReset() {
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("")));
            }
        } catch (Throwable ignored) {
        }
    }

    public static void notifyPayload(String payload) {
        if (TextUtils.isEmpty(payload)) return;
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String encoded = ParamCodec.encode(payload);
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + encoded));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Encodes the event and appends the flag as true or false after it.
     */
    public static void notifyEventFlag(String event, boolean flag) {
        if (TextUtils.isEmpty(event)) return;
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String encoded = ParamCodec.encode(event);
                String extra = StringDecryptor.decrypt("") + encoded + StringDecryptor.decrypt("") + String.valueOf(flag);
                resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("") + extra));
            }
        } catch (Throwable ignored) {
        }
    }

    private static String buildBaseUri() {
        return e.b + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public String getPathPrefix() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String handleUri(Uri uri) {
        // Route on the path segment at index 2.
        String segment = uri.getPath().split(StringDecryptor.decrypt(""))[2];
        // Branches compare the segment with route constants in order. An unknown segment falls
        // through to the final return null.
        if (StringDecryptor.decrypt("").equals(segment)) {
            // Start the event cache dispatcher.
            LogUtils2.d(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            // Getting the dispatcher creates it on first use, so this start may also be its
            // construction.
            MultiProcessProvider.CacheHolder.getEventCache().start();
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Start either the remote or settings cache based on the flag.
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Boolean.valueOf gives false for a missing or non-true value, so an absent flag
            // selects the settings cache.
            Boolean isRemote = Boolean.valueOf(uri.getQueryParameter(StringDecryptor.decrypt("")));
            if (isRemote) {
                MultiProcessProvider.CacheHolder.getRemoteCache().start();
            } else {
                MultiProcessProvider.CacheHolder.getSettingsCache().start();
            }
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Enqueue a single cached event payload.
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            String eventPayload = ParamCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
            // When fromJson returns null, the event is dropped without notice.
            EventRecord record = EventRecord.fromJson(eventPayload);
            if (record != null) {
                MultiProcessProvider.CacheHolder.getEventCache().enqueue(record);
            }
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Enqueue a cached event into the selected cache.
            Boolean isRemote = Boolean.valueOf(uri.getQueryParameter(StringDecryptor.decrypt("")));
            String countedPayload = ParamCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
            CachedEvent counted = CachedEvent.fromJsonString(countedPayload);
            if (counted == null) {
                // Returning early here has the same result as falling through to the final return
                // null.
                return null;
            } else if (isRemote) {
                MultiProcessProvider.CacheHolder.getRemoteCache().enqueue(counted);
            } else {
                MultiProcessProvider.CacheHolder.getSettingsCache().enqueue(counted);
            }
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Decode a joined report block and pass all entries to the report sender.
            try {
                // A null parameter or a decode failure anywhere in this branch is caught below,
                // and the reports are dropped.
                String reportId = uri.getQueryParameter(StringDecryptor.decrypt(""));
                boolean useCache = Boolean.valueOf(uri.getQueryParameter(StringDecryptor.decrypt("")));
                String joined = ParamCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
                // If joined holds only separators, split returns an empty array and nothing is
                // sent. Empty decoded entries are skipped, so an empty list can still be sent.
                String[] encodedEntries = joined.split(StringDecryptor.decrypt(""));
                if (encodedEntries.length > 0) {
                    List<String> payloads = new ArrayList<>();
                    for (String encoded : encodedEntries) {
                        String payload = ParamCodec.decode(encoded);
                        if (!TextUtils.isEmpty(payload)) {
                            payloads.add(payload);
                        }
                    }
                    StatsHolder.getInstance().sendReports(reportId, payloads, useCache);
                }
            } catch (Throwable ignored) {
            }
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Hand the report id to the report sender.
            String reportId = uri.getQueryParameter(StringDecryptor.decrypt(""));
            // The id is null when the parameter is absent, and it is passed on as is.
            StatsHolder.getInstance().reportFromStore(reportId);
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reportId);
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Trigger the event store.
            ConfigHolder.getInstance().loadCachedEvents();
        } else if (StringDecryptor.decrypt("").equals(segment)) {
            // Decode a JSON payload and hand it to the event store.
            String jsonStr = ParamCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
            if (!TextUtils.isEmpty(jsonStr)) {
                // The wrapper parses at construction. When parsing fails, getJson returns null and
                // the event store receives that.
                JsonSource source = JsonWrapper.wrap(jsonStr);
                ConfigHolder.getInstance().report(source);
            }
        }
        // Every route ends here, so the sender's getType reply is always null.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Row operations are unused; only getType carries messages.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Adapts a JSON string to JsonSource by parsing it once in the constructor. Invalid text
     * leaves json null instead of throwing.
     */
    static class JsonWrapper implements com.bytedance.sdk.openadsdk.eventlog.event.JsonSource {
        private static JsonWrapper wrap(String value) {
            return new JsonWrapper(value);
        }

        JSONObject json;

        private JsonWrapper(String value) {
            try {
                this.json = new JSONObject(value);
            } catch (Throwable ignored) {

            }
        }

        @Override
        public JSONObject getJson() {
            return this.json;
        }
    }

    /**
     * Lazily builds one shared EventStore, using EventStore.class as the lock for double-checked
     * creation.
     */
    static class ConfigHolder {
        private static volatile EventStore instance;

        public static EventStore getInstance() {
            if (instance == null) {
                synchronized (EventStore.class) {
                    if (instance == null) {
                        instance = new EventStore();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Lazily builds one shared ReportSenderImpl backed by a ReportStore. Both use the application
     * context as it is at first use.
     */
    static class StatsHolder {
        private static volatile ReportSender instance;

        public static ReportSender getInstance() {
            if (instance == null) {
                synchronized (ReportSender.class) {
                    if (instance == null) {
                        instance =
                                new ReportSenderImpl(
                                        AppContext.getContext(), new ReportStore(AppContext.getContext()));
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Holds three lazily created dispatchers that all lock on AppContext.class. Creating one
     * blocks creating the others, but reading one already set takes no lock.
     */
    static class CacheHolder {
        // Cache the event dispatcher for repeated reuse.
        private static volatile EventDispatcher<EventRecord> eventCache;


        /**
         * Backed by DbCacheStore and AppContext's handler, with the default sync config and a live
         * network check.
         */
        static EventDispatcher<EventRecord> getEventCache() {
            if (eventCache == null) {
                synchronized (AppContext.class) {
                    if (eventCache == null) {
                        eventCache =
                                new EventDispatcher<EventRecord>(
                                        new DbCacheStore(AppContext.getContext()),
                                        AppContext.getHandler(),
                                        ((CacheSyncThread.SyncConfig) null)
                                                .defaultConfig(),
                                        createNetworkChecker());
                    }
                }
            }
            return eventCache;
        }

        /**
         * Both hold CachedEvent dispatchers; the remote flag in the URI decides which one receives
         * an event.
         */
        private static volatile EventDispatcher<CachedEvent> remoteCache;
        private static volatile EventDispatcher<CachedEvent> settingsCache;


        /**
         * The local, non-remote variant built by createCache.
         */
        public static EventDispatcher<CachedEvent> getSettingsCache() {
            if (settingsCache == null) {
                synchronized (AppContext.class) {
                    if (settingsCache == null) {
                        settingsCache = createCache(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                false);
                    }
                }
            }
            return settingsCache;
        }


        /**
         * Built by createCache with isRemote set to true.
         */
        public static EventDispatcher<CachedEvent> getRemoteCache() {
            if (remoteCache == null) {
                synchronized (AppContext.class) {
                    if (remoteCache == null) {
                        remoteCache = createCache(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true);
                    }
                }
            }
            return remoteCache;
        }

        // Build a dispatcher backed by the remote or the local store.
        public static EventDispatcher<CachedEvent> createCache(String group, String batchId,
                                                               boolean isRemote) {
            DataCacheStore store;
            CacheSyncThread.SyncConfig config;
            // Remote uses DataCacheStore with the default sync config. Otherwise CounterPrefs is
            // used with the aggressive config, held in the DataCacheStore variable.
            if (isRemote) {
                store = new DataCacheStore(AppContext.getContext());
                config = ((CacheSyncThread.SyncConfig) null).defaultConfig();
            } else {
                config = ((CacheSyncThread.SyncConfig) null).aggressiveConfig();
                store = new CounterPrefs(AppContext.getContext());
            }
            CacheSyncThread.NetworkChecker checker = createNetworkChecker();
            // The dispatcher and its ReportCacheRequest get the same store, config and checker, so
            // both work on one store. Each call builds new objects; the getters above keep one per
            // kind.
            return new EventDispatcher<>(store, null, config, checker,
                    new ReportCacheRequest(group, batchId, store,
                            null,
                            config, checker));
        }


        /**
         * The checker asks NetworkUtils3 on every call, so it reflects connectivity at that moment
         * rather than at creation.
         */
        private static CacheSyncThread.NetworkChecker createNetworkChecker() {
            return new CacheSyncThread.NetworkChecker() {
                @Override
                public boolean isNetworkAvailable() {
                    return NetworkUtils3.isConnected(AppContext.getContext());
                }
            };
        }
    }
}
