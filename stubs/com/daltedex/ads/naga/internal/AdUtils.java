// Stand-in for the naga ad SDK's utilities (com.daltedex.ads.naga.internal.AdUtils, served by no registry):
// the network kind is read from Android's ConnectivityManager, a url's key is its MD5 in hex. Its event upload goes to a
// server no file names: events are recorded here and nothing is sent; the keys of its common parameters are in no file.
package com.daltedex.ads.naga.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AdUtils {
    /** The events handed to the upload, as name and payload; none leaves this machine. */
    public static final List<String[]> sentEvents = new ArrayList<>();

    private AdUtils() {
    }

    public static String eventName(int eventId) {
        return String.valueOf(eventId);
    }

    public static void sendEvent(String name, String payload) {
        synchronized (sentEvents) {
            sentEvents.add(new String[]{name, payload});
        }
    }

    public static HashMap<String, String> commonParams(Context context) {
        return new HashMap<>();
    }

    public static HashMap<String, String> buildAdParams(Context context, AdContext adContext) {
        return commonParams(context);
    }

    public static HashMap<String, String> baseParams(CacheMetadata metadata) {
        return new HashMap<>();
    }

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return requireNonNull(value);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The intent that opens a deep link; null when nothing on the phone handles it. */
    public static Intent resolveIntent(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    /** True when the package is installed. */
    public static boolean isAvailable(String packageName, Context context) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The local calendar day a time falls on, counted from 1970. */
    public static long dayOf(long millis) {
        return TimeUnit.MILLISECONDS.toDays(millis + TimeZone.getDefault().getOffset(millis));
    }

    /** Starts an activity from any context; false when nothing handles the intent. */
    public static boolean launch(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(url).hashCode());
        }
    }

    public static int percent(long part, long total) {
        return total <= 0L ? 0 : (int) (part * 100L / total);
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    /** Density-independent pixels to pixels, rounded up. */
    public static int dpToPxCeil(float dp, Context context) {
        return (int) Math.ceil(dpToFloat(dp, context));
    }

    public static float dpToFloat(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The SDK's GET from its server, which no file names: nothing is sent, the request fails. */
    public static String httpGet(String url) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + url);
    }

    /** True when the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The SDK's POST to its server, which no file names: nothing is sent, the request fails. */
    public static String post(String url) throws java.io.IOException {
        throw new java.io.IOException("no ad server here: " + url);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static String hashKey(String key) {
        return toKey(key);
    }

    public static long getAvailableSpace(String path) {
        return path == null ? 0L : new java.io.File(path).getUsableSpace();
    }

    /** Makes the directory with its parents; an IOException when it can't be had as a directory. */
    public static void makeDirs(java.io.File dir) throws java.io.IOException {
        if (dir.isDirectory()) {
            return;
        }
        if (dir.exists() || !dir.mkdirs()) {
            throw new java.io.IOException("not a directory: " + dir);
        }
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The SDK's follow of a landing url's redirects, on its server's links: no request leaves this machine. */
    public static String resolveUrl(String url) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + url);
    }

    /** The SDK's download of a resource into a loader: no request leaves this machine. */
    public static void loadResource(String url, AdLoader loader) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + url);
    }

    /** The SDK's download of a url into its cache: no request leaves this machine. */
    public static void ensureDownloaded(String url, String kind) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + url);
    }

    /** The SDK's fetch of an image: no request leaves this machine. */
    public static android.graphics.Bitmap fetchBitmap(String url, int maxSize) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + url);
    }

    /** The SDK's image load of a request's target: no request leaves this machine. */
    public static void load(String target) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + target);
    }

    public static void loadWith(String target, Object options) throws java.io.IOException {
        throw new java.io.IOException("no request leaves this machine: " + target);
    }

    /** Runs a failed image load again, three times at most. */
    public static void retry(LoadRequest request) {
        if (request.retryCount < 3) {
            ThreadPool.executor.execute(new LoadTask(request));
        }
    }

    /** The SDK's cache of the named kind, on the shared web cache. */
    public static AdLoader getStore(String name) {
        return new AdLoader(WebCache.getCache(), null);
    }

    /** Blurs a bitmap by scaling it down by the radius and back up. */
    public static android.graphics.Bitmap blurBitmap(android.graphics.Bitmap bitmap, int radius) {
        int w = Math.max(1, bitmap.getWidth() / Math.max(1, radius));
        int h = Math.max(1, bitmap.getHeight() / Math.max(1, radius));
        android.graphics.Bitmap small = android.graphics.Bitmap.createScaledBitmap(bitmap, w, h, true);
        return android.graphics.Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** Opens a clicked ad: its app when installed, else its landing page in a browser. */
    public static void handleClick(String packageName, AdContext ad, Context context) {
        Intent intent = isAvailable(packageName, context)
                ? context.getPackageManager().getLaunchIntentForPackage(packageName) : null;
        if (intent == null && ad != null && ad.data != null && ad.data.info != null && ad.data.info.landingUrl != null) {
            intent = resolveIntent(Uri.parse(ad.data.info.landingUrl), context);
        }
        if (intent != null) {
            launch(context, intent);
        }
    }

    /** The SDK's ad-view factory: a view for an ad that holds data (the video view for an ad with a video's meta), told of
     * its events through the ad's listener; an ad without data has nothing to show. */
    public static AdResult createAdResult(Context context, AdContext ad) throws AdException {
        if (ad == null || ad.data == null) {
            throw new AdException(AdError2.INVALID_AD);
        }
        AdView view;
        if (ad.data.info != null && ad.data.info.meta != null) {
            RewardVideoView video = new RewardVideoView(context);
            video.setAdSession(ad);
            video.setData(ad.data.info);
            view = video;
        } else {
            view = new AdView(context);
            view.setAdSession(ad);
        }
        view.setData(ad.data);
        if (ad.listener instanceof AdItem) {
            view.setAdStateListener((AdItem) ad.listener);
        }
        return view;
    }

    /** The downloads asked for; the SDK's download start is in no file, so none begins here. */
    public static final List<String> requestedDownloads = new ArrayList<>();

    public static void startDownload(String url, AdContext ad, Context context) {
        synchronized (requestedDownloads) {
            requestedDownloads.add(url);
        }
    }

    public static AdSource2 parseSource(String name) {
        for (AdSource2 source : AdSource2.values()) {
            if (source.name().equalsIgnoreCase(String.valueOf(name))) {
                return source;
            }
        }
        return AdSource2.DEFAULT;
    }

    /** The downloader of an ad's slot; the SDK's own downloaders per slot are in no file. */
    public static AdUnit getDownloader(int slotId, Context context) {
        return AppDownloadManager.getInstance(context);
    }

    /** The intent a link names (an intent: link or any other), null when it names none. */
    public static Intent parseIntent(String url) {
        try {
            return Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException | RuntimeException e) {
            return null;
        }
    }

    /** Records a page's status code (the keys of its url and extra are in no file); the SDK's upload sends nothing here. */
    public static void reportStatus(CacheMetadata info, int code, String url, String extra) {
        sendEvent(eventName(code), new org.json.JSONObject(baseParams(info)).toString());
    }

    /** The keys of the ads clicked in this run. */
    public static final java.util.Set<String> clickedKeys = new java.util.HashSet<>();

    public static void markClicked(Context context, String adKey) {
        synchronized (clickedKeys) {
            clickedKeys.add(adKey);
        }
    }

    /** Counts an event, recorded as the others; nothing is sent. */
    public static void track(Context context, String name, int count) {
        sendEvent(name, String.valueOf(count));
    }

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static String getLanguage(Context context) {
        return java.util.Locale.getDefault().getLanguage();
    }

    public static String getOsVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager manager =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        }
    }

    public static AdUnit getDownloader(AdSource2 source, Context context) {
        return new AppDownloader(context);
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return isAvailable(packageName, context);
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            launch(context, intent);
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = url == null ? null : resolveIntent(Uri.parse(url), context);
        if (intent != null) {
            launch(context, intent);
        }
    }
}
