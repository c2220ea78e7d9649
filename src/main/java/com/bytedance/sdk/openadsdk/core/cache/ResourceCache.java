/*
 * Keeps downloaded zip bundles of web resources on disk and serves their files to a WebView.
 * preload downloads the bundle for an ad request's zip URL through ImageManager, unzips it on
 * TaskExecutor into the cache root, registers the directory named by the URL's MD5 with the SDK
 * disk cache, and parses that directory's encrypted JSON manifest into metadataCache. scanCacheDir
 * fills metadataCache from bundles already on disk and then sets ready; until then isCached and
 * getWebResource answer false or null. getWebResource maps a request path to a file inside a
 * bundle and serves it only if the file's MD5 matches the manifest entry. Outcomes go to
 * CacheEventReporter, and results reach a ResultListener on the main thread.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CryptoHelper;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.utils.FileUtils;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.MimeUtils;
import com.bytedance.sdk.openadsdk.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.telemetry.FileRequest;
import app.telemetry.Response2;
import app.telemetry.StringDecryptor;

public class ResourceCache {
    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ResourceCache instance;
    /**
     * Set lazily by getBaseDir; it stays null when resolving the directory throws, so the next
     * call tries again.
     */
    private String cacheDir;
    /**
     * Holds a request's timing from the start of preload until one of the download callbacks
     * removes it, or until the already-cached path drops it.
     */
    private Map<AdRequest, TimingInfo> timings = Collections.synchronizedMap(new HashMap());
    /**
     * Key is a bundle directory name, the MD5 of its zip URL; value is the parsed manifest, which
     * verifyFile reads as relative path to expected file MD5.
     */
    private Map<String, JSONObject> metadataCache = Collections.synchronizedMap(new HashMap());
    /**
     * Stays false until the background scan in scanCacheDir finishes; preload does not check it,
     * but both lookup methods do.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Zip URLs with a download in flight; added just before loadImage and removed first thing in
     * both download callbacks.
     */
    private Set<String> loading = Collections.synchronizedSet(new HashSet());
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the outcome of preload; true also covers a bundle that was already on disk.
     */
    public interface ResultListener {
        void onResult(boolean success);
    }

    /**
     * Millisecond wall-clock marks for one preload: startTime 1000 and endTime 1800 give a
     * download duration of 800. A field never set stays 0, so its duration is measured against 0.
     */
    static class TimingInfo {
        long startTime;
        long endTime;
        long copyStart;
        long copyEnd;

        private TimingInfo() {
        }

        public long getDownloadDuration() {
            return endTime - startTime;
        }

        public long getCopyDuration() {
            return copyEnd - copyStart;
        }

        /**
         * Setters return this so preload can create and start a timing in one expression.
         */
        public TimingInfo setStartTime(long v) {
            startTime = v;
            return this;
        }

        public TimingInfo setEndTime(long v) {
            endTime = v;
            return this;
        }

        public TimingInfo setCopyStart(long v) {
            copyStart = v;
            return this;
        }

        public TimingInfo setCopyEnd(long v) {
            copyEnd = v;
            return this;
        }
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }

    private ResourceCache() {
    }

    /**
     * True only after the scan has finished, when a manifest for the zip URL's MD5 is loaded and
     * the bundle directory still holds its marker file; any exception gives false.
     */
    public boolean isCached(AdRequest request) {
        if (!ready.get()) {
            return false;
        }
        if (request == null || request.getAdResponse() == null || request.getAdResponse().getZipUrl() == null) {
            return false;
        }
        try {
            String key = HashUtils.md5(request.getAdResponse().getZipUrl());
            JSONObject json = metadataCache.get(key);
            if (json == null) {
                return false;
            }
            // A loaded manifest alone is not enough: if the directory or its marker has since been
            // removed, the bundle reads as not cached.
            File dir = new File(getCacheDir2(), key);
            return hasMarkerFile(dir);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Does nothing once ready is true; each call made before the first scan finishes queues
     * another scan.
     */
    public void scanCacheDir() {
        if (!ready.get()) {
            TaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    try {
                        String dir = getCacheDir2();
                        if (!TextUtils.isEmpty(dir)) {
                            File dirFile = new File(dir);
                            if (dirFile.exists() && dirFile.isDirectory()) {
                                File[] files = dirFile.listFiles();
                                if (files != null) {
                                    for (File f : files) {
                                        try {
                                            // Each child of the cache root is treated as a bundle
                                            // and its manifest file is read into metadataCache; an
                                            // error on one entry skips only that entry.
                                            File file = new File(f, StringDecryptor.decode(""));
                                            readJsonFile(file, true);
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    // Set even when the root is missing, empty or the scan threw, so lookups are
                    // never blocked for good.
                    ResourceCache.this.ready.set(true);
                }
            }, 5);
        }
    }

    /**
     * Reads the file's bytes, decrypts them with CryptoHelper using the AppConfig key and parses
     * JSON; null for a missing, unreadable or empty file, failed decryption or bad JSON. With
     * cache true the object is stored under the parent directory's name, which is the bundle key.
     */
    private JSONObject readJsonFile(File file, boolean cache) {
        try {
            if (file == null || !file.exists() || !file.isFile() || !file.canRead()) {
                return null;
            }
            byte[] fileData = FileUtils.readBytes(file);
            if (fileData == null || fileData.length <= 0) {
                return null;
            }
            // new String(byte[]) decodes with the platform default charset.
            String jsonStr = new String(fileData);
            jsonStr = CryptoHelper.decrypt(jsonStr, AppConfig.getCryptoKey());
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            // An empty manifest is returned but not stored, so isCached stays false for that
            // bundle.
            if (cache && jsonObject.length() > 0) {
                metadataCache.put(file.getParentFile().getName(), jsonObject);
            }
            return jsonObject;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * webUrl must be the same URL passed to preload as the zip URL, since both are hashed to find
     * the bundle directory; url supplies the prefix removed from requestPath.
     */
    public WebResourceResponse getWebResource(String webUrl, String url, String requestPath) {
        try {
            if (!ready.get()) {
                return null;
            }
            if (TextUtils.isEmpty(webUrl) || TextUtils.isEmpty(url) || TextUtils.isEmpty(requestPath)) {
                return null;
            }
            try {
                // When requestPath starts with and contains the decoded markers, only the text
                // before the first separator is kept, minus one trailing character if it ends with
                // the decoded suffix; any error here leaves the path as it was.
                if (requestPath.startsWith(StringDecryptor.decode("")) && requestPath.contains(StringDecryptor.decode(""))) {
                    requestPath = requestPath.split(StringDecryptor.decode(""))[0];
                    if (requestPath.endsWith(StringDecryptor.decode(""))) {
                        requestPath = requestPath.substring(0, requestPath.length() - 1);
                    }
                }
            } catch (Throwable ignored) {
            }
            // Files whose type MimeUtils cannot name are never served.
            String mimeType = MimeUtils.getMimeType(AppContext.getContext(), requestPath);
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }
            String key = HashUtils.md5(webUrl);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            File dir = new File(getCacheDir2(), key);
            if (!hasMarkerFile(dir)) {
                return null;
            }
            // Removing this prefix from requestPath leaves a path relative to the bundle
            // directory, the same string used as the manifest key; replace removes every
            // occurrence, not just a leading one.
            String prefix = stripSuffix(url);
            if (TextUtils.isEmpty(prefix)) {
                return null;
            }
            String path = requestPath.replace(prefix, "");
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File filePath = new File(dir, path);
            // Rejects a relative path such as one with ".." segments that resolves outside the
            // bundle directory.
            if (!isInsideDir(dir, filePath)) {
                return null;
            }
            if (!verifyFile(key, path, filePath)) {
                return null;
            }
            // The opened stream passes to the WebResourceResponse; the encoding is a decoded
            // string.
            return new WebResourceResponse(mimeType, StringDecryptor.decode(""), new FileInputStream(filePath));
        } catch (Throwable e) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            return null;
        }
    }

    /**
     * Compares canonical paths with a trailing separator on the base, so base /c/abc does not
     * accept /c/abcd/x, whose prefix /c/abc/ is missing.
     */
    private boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Splits the url on a decoded separator; unless that yields exactly two parts, the whole url
     * is returned with a decoded substring removed.
     */
    private String stripSuffix(String url) {
        String rawPath = url;
        if (TextUtils.isEmpty(rawPath)) {
            return null;
        }
        String[] parts = rawPath.split(StringDecryptor.decode(""));
        if (parts == null || parts.length != 2) {
            return rawPath.replace(StringDecryptor.decode(""), "");
        }
        if (parts[0] != null && parts[0].endsWith(StringDecryptor.decode(""))) {
            rawPath = rawPath.substring(0, parts.length - 1);
        }
        // When the part before the separator ends with the decoded suffix, only that part is kept.
        if (parts[0] != null && parts[0].endsWith(StringDecryptor.decode(""))) {
            rawPath = parts[0];
        }
        // Every occurrence of the decoded substring is removed before the result is used as a
        // prefix.
        return rawPath.replace(StringDecryptor.decode(""), "");
    }

    /**
     * True only when the file exists, the bundle's manifest is loaded and its entry for path
     * equals the file's MD5, ignoring case; optString yields an empty string for a path the
     * manifest lacks.
     */
    private boolean verifyFile(String key, String path, File filePath) {
        if (filePath == null || !filePath.exists()) {
            return false;
        }
        JSONObject json = metadataCache.get(key);
        if (json == null) {
            return false;
        }
        String expectedHash = json.optString(path);
        return expectedHash != null && expectedHash.equalsIgnoreCase(HashUtils.fileMd5(filePath));
    }

    /**
     * A request without a zip URL reports -701 and gets false. A URL already downloading returns
     * at once without calling this listener. A bundle with its marker reports -702, has its time
     * refreshed and gets true. Otherwise the download starts.
     */
    public void preload(final AdRequest request, final ResultListener listener) {
        if (request == null || request.getAdResponse() == null || TextUtils.isEmpty(request.getAdResponse().getZipUrl())) {
            CacheEventReporter.reportFailure(AppContext.getContext(), request, -701, null);
            notifyResult(listener, false);
            return;
        }
        final String url = request.getAdResponse().getZipUrl();
        if (loading.contains(url)) {
            return;
        }
        // Timing starts before the cached check, so that path has to remove it again.
        final TimingInfo timing = new TimingInfo().setStartTime(System.currentTimeMillis());
        timings.put(request, timing);
        CacheEventReporter.reportEvent(AppContext.getContext(), request);
        final String key = HashUtils.md5(url);
        final File cacheFile = new File(getCacheDir2(), key);
        if (hasMarkerFile(cacheFile)) {
            CacheEventReporter.reportFailure(AppContext.getContext(), request, -702, null);
            touchFile(cacheFile);
            timings.remove(request);
            notifyResult(listener, true);
            return;
        }
        try {
            // A bundle directory that lacks the marker is deleted before downloading, so the unzip
            // does not mix with its old contents.
            FileUtils.delete(cacheFile);
        } catch (Throwable ignored) {
        }
        loading.add(url);
        ImageManager.getInstance(AppContext.getContext()).loadImage(url, new FileRequest.Listener() {
            @Override
            public File getCacheFile(String key) {
                return null;
            }

            @Override
            public File getTargetFile(String name) {
                // The zip is written to the base directory as key plus a decoded suffix, beside
                // rather than inside the cache root that scanCacheDir walks.
                return new File(getBaseDir(), key + StringDecryptor.decode(""));
            }

            @Override
            public void onFileCached(String key, File tempFile) {
            }

            @Override
            public void onProgress(long bytesRead, long contentLength) {
            }

            @Override
            public void onResponse(Response2<File> response) {
                loading.remove(url);
                final TimingInfo timing = timings.remove(request);
                if (timing != null) {
                    timing.setEndTime(System.currentTimeMillis());
                }
                // A response without a file counts as failure: a non-zero errorCode is narrowed to
                // int by intValue, otherwise -700 is reported.
                if (response == null || response.result == null) {
                    int errorCode = -700;
                    if (response != null && response.errorCode != 0L) {
                        errorCode = Long.valueOf(response.errorCode).intValue();
                    }
                    CacheEventReporter.reportFailure(AppContext.getContext(), request, errorCode, null);
                    notifyResult(listener, false);
                    return;
                }
                // Unzipping runs on TaskExecutor rather than in this callback; the response and
                // timing are captured for that task.
                TaskExecutor.getInstance().execute(new Runnable() {
                    public void run() {
                        boolean success = true;
                        try {
                            if (timing != null) {
                                timing.setCopyStart(System.currentTimeMillis());
                            }
                            // The bundle directory cacheFile and its manifest are then looked for
                            // under this same root.
                            ZipUtils.unzip(response.result.getAbsolutePath(), getCacheDir2());
                            if (timing != null) {
                                timing.setCopyEnd(System.currentTimeMillis());
                            }
                            long downloadTime = timing != null ? timing.getDownloadDuration() : 0L;
                            long copyTime = timing != null ? timing.getCopyDuration() : 0L;
                            CacheEventReporter.reportTiming(AppContext.getContext(), request, downloadTime, copyTime);
                            // The directory is registered only after the unzip and the timing
                            // report succeed; any exception reports -704 with its message.
                            registerFile(cacheFile);
                        } catch (Throwable e) {
                            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                            CacheEventReporter.reportFailure(AppContext.getContext(), request, -704, e.getMessage());
                            success = false;
                        }
                        // Manifest errors are swallowed, so success can stay true while
                        // metadataCache gets no entry, and isCached then answers false.
                        if (success) {
                            try {
                                File jsonFile = new File(cacheFile, StringDecryptor.decode(""));
                                readJsonFile(jsonFile, true);
                            } catch (Throwable ignored) {
                            }
                        }
                        try {
                            // The downloaded zip is deleted whether the unzip succeeded or not.
                            response.result.delete();
                        } catch (Throwable ignored) {
                        }
                        notifyResult(listener, success);
                    }
                }, 5);
            }

            @Override
            public void onErrorResponse(Response2<File> response) {
                loading.remove(url);
                timings.remove(request);
                // Code precedence: the response's non-zero errorCode, then a non-zero HTTP status
                // from the network response, else -700; the message comes from the error when
                // present.
                int errorCode = -700;
                String errorMsg = null;
                if (response != null) {
                    if (response.errorCode != 0L) {
                        errorCode = Long.valueOf(response.errorCode).intValue();
                    } else if (response.error != null && response.error.networkResponse != null && response.error.networkResponse.statusCode != 0) {
                        errorCode = response.error.networkResponse.statusCode;
                    }
                    if (response.error != null) {
                        errorMsg = response.error.getMessage();
                    }
                }
                CacheEventReporter.reportFailure(AppContext.getContext(), request, errorCode, errorMsg);
                notifyResult(listener, false);
            }
        });
    }

    /**
     * On the main thread the listener is called directly; from any other thread the call is posted
     * to mainHandler. A null listener is skipped.
     */
    private void notifyResult(final ResultListener listener, final boolean success) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                listener.onResult(success);
            }
        } else if (listener != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onResult(success);
                    }
                }
            });
        }
    }

    /**
     * Refreshes the directory's modification time and then adds it to the SDK disk cache; a
     * failure there is ignored.
     */
    private void registerFile(File file) {
        touchFile(file);
        try {
            AdSdkManager.getInstance().getDiskCache().add(file);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sets the modification time to now; if the time is still older after the fallback, a warning
     * with that time and the path is logged. Every error is swallowed.
     */
    private void touchFile(File file) {
        try {
            if (file.exists()) {
                long now = System.currentTimeMillis();
                // When the timestamp cannot be set directly, renaming in place is tried instead
                if (!file.setLastModified(now)) {
                    file.renameTo(file);
                    if (file.lastModified() < now) {
                        LogUtils2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + new Date(file.lastModified()) + StringDecryptor.decode("") + file.getAbsolutePath());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A directory counts as a complete bundle only when its listing includes the decoded marker
     * name; a missing, empty or unlistable directory gives false.
     */
    private boolean hasMarkerFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        String[] files = dir.list();
        if (files != null && files.length > 0) {
            List<String> list = Arrays.asList(files);
            return list.contains(StringDecryptor.decode(""));
        }
        return false;
    }

    /**
     * The cache root is a decoded subdirectory of the base directory, created on first use;
     * callers build each bundle path as root plus MD5 key.
     */
    private String getCacheDir2() {
        File file = new File(getBaseDir(), StringDecryptor.decode(""));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Resolved once and kept in cacheDir, with the subdirectory created if absent.
     */
    private String getBaseDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                // Internal cache is used when external storage is unusable or has no cache dir
                File cacheDirFile = !StringDecryptor.decode("").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || AppContext.getContext().getExternalCacheDir() == null ? AppContext.getContext().getCacheDir() : AppContext.getContext().getExternalCacheDir();
                File dir = new File(cacheDirFile, StringDecryptor.decode(""));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cacheDir = dir.getAbsolutePath();
            } catch (Throwable t) {
                // cacheDir stays unset, so this call returns null and the next call retries.
                LogUtils2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
            }
        }
        return cacheDir;
    }
}
