/*
 * Reads a cached splash ad from a file in the ad cache directory, rebuilds an AdItem with its
 * parsed AdResponse, and deletes the file whatever the outcome. The file holds key/value header
 * lines up to the first empty line, then the response body. On the main thread the cached ad is
 * rendered if it has not expired, otherwise the task's listener gets a no-cached-ad error. In both
 * cases a preload of the next splash ad then starts.
 */
package com.daltedex.ads.naga.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import com.daltedex.ads.naga.NagaAdLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class CachedAdLoader implements Runnable {

    /**
     * Must be a SplashCacheCallback, because the posted runnable casts it to reach the
     * SplashAdTask.
     */
    public LoadCallback callback;
    /**
     * Set only when the header has both the extras and the ad unit entries; while it stays null,
     * the main-thread step reports that there is no cached ad.
     */
    public AdItem adConfig;

    public CachedAdLoader(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BufferedReader br = null;
        File file = null;
        try {
            file = new File(AdUtils.getCacheDir(), StringDecryptor.decode(""));
            if (file.exists()) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                // Header lines up to the first empty line are key/value pairs
                Map<String, String> cacheMetaMap = new HashMap<>(4);
                String line;
                // Each header line is split at the first separator only, so a value may itself
                // contain the separator; a line without one throws, and the catch below ends the
                // load.
                while ((line = br.readLine()) != null && line.length() != 0) {
                    String[] kv = line.split(StringDecryptor.decode(""), 2);
                    cacheMetaMap.put(kv[0].trim(), kv[1].trim());
                }
                String extras = cacheMetaMap.get(StringDecryptor.decode(""));
                String adUnitId = cacheMetaMap.get(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(extras) && !TextUtils.isEmpty(adUnitId)) {
                    adConfig = new AdItem(adUnitId);
                    JSONObject o = new JSONObject(extras);
                    for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                        String key = it.next();
                        // Every extras value is cast to String, so a number or nested object in
                        // the extras throws and the whole cache load is dropped.
                        String value = (String) o.get(key);
                        adConfig.put(key, value);
                    }
                    // The rest of the file is the cached response body
                    String response;
                    StringBuilder sb = new StringBuilder();
                    // Lines are appended without line breaks, so the parser sees the body joined
                    // into one string.
                    while ((response = br.readLine()) != null) {
                        sb.append(response);
                    }
                    response = sb.toString();
                    String strUrls = cacheMetaMap.get(StringDecryptor.decode(""));
                    AdRequest request = null;
                    // Without a URL entry in the header the request stays null and is passed to
                    // the parser that way.
                    if (strUrls != null) {
                        request = new AdRequest();
                        o = new JSONObject(strUrls);
                        JSONArray array = o.optJSONArray(StringDecryptor.decode(""));
                        if (array != null) {
                            ArrayList<String> urls = new ArrayList<>();
                            for (int i = 0; i < array.length(); ++i) {
                                urls.add(array.getString(i));
                            }
                            request.urls = urls;
                        }
                    }
                    AdResponse response1 = new AdResponseParser2(request).parse(response);
                    String expireTime = cacheMetaMap.get(StringDecryptor.decode(""));
                    // The expiry is later compared with SystemClock.elapsedRealtime, so it is
                    // milliseconds since boot; a missing entry gives 0, which always counts as
                    // expired.
                    response1.expireTime = expireTime == null ? 0L : Long.parseLong(expireTime);
                    String priority = cacheMetaMap.get(StringDecryptor.decode(""));
                    response1.priority = priority == null ? 0 : Integer.parseInt(priority);
                    adConfig.extras = response1.extras;
                    adConfig.info = response1;
                }
            }
        } catch (Exception e) {
        } finally {
            // The file is closed and deleted even after a failed parse, so a cache entry is read
            // at most once.
            try {
                if (br != null) {
                    br.close();
                }
                if (file != null) {
                    file.delete();
                }
            } catch (Exception e) {

            }
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SplashCacheCallback cacheCallback = (SplashCacheCallback) callback;
                AdItem item = adConfig;
                // adConfig can be non-null with null info when parsing failed after the AdItem was
                // created; the info check sends that case to the error branch.
                if (item != null && item.info != null && SystemClock.elapsedRealtime() < item.info.expireTime) {
                    // A new tracker is made before rendering so its trackingId can be copied onto
                    // the item.
                    cacheCallback.task.tracker = new AdTracker(item);
                    SplashAdTask task = cacheCallback.task;
                    item.trackingId = task.tracker.trackingId;
                    new SplashAdRenderer(task).render(cacheCallback.task.slot, item);
                } else {
                    SplashAdTask task = cacheCallback.task;
                    AdError2 error = AdError2.NO_CACHED_AD;
                    NagaAdLoader.SplashAdListener listener = task.listener;
                    if (listener != null) {
                        listener.onError(error.code, error.message);
                    }
                }
                // Runs after either branch, so the cache is refilled whether or not a cached ad
                // was shown.
                SplashAdTask task = cacheCallback.task;
                new SplashAdPreloader().load(task.slot, task.params, task);
            }
        });
    }
}
