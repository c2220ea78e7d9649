package com.ss.android.socialbase.downloader.chunk;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.CacheStatus;
import com.ss.android.socialbase.downloader.model.CheckState;
import com.ss.android.socialbase.downloader.model.DownloadPriority;
import com.ss.android.socialbase.downloader.model.DownloadRequest;
import com.ss.android.socialbase.downloader.model.DownloadStatus;
import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import app.telemetry.ResultCodes;
import app.telemetry.IDownloadStateListener;
import app.telemetry.AppContextHolder;
import app.telemetry.DownloadDao;
import app.telemetry.DownloadLogger;
import app.telemetry.DownloadUtils;

public class DownloadInfo implements Parcelable {
    private int downloadId;
    private String url;
    private String name;
    private String savePath;
    private String dirPath;
    private String fileName;
    private String md5;
    private String tempFileName2;
    private String mediaKey;
    private String redirectUrl;
    private String targetUrl;
    private List<Segment> fileSegments;
    private List<String> backupUrls;
    private List<String> segmentUrls;
    private String segmentsJson;
    private String[] hostNames;
    private int[] chunkSizes;
    private int threadCount;
    private int firstChunkLength;
    private int segmentSize;
    private int concurrency;
    private int minChunkSize;
    private boolean sizeUnknown;
    private boolean ignoreHead;
    private boolean rangeSupported;
    private boolean useOriginalName;
    private boolean needsRefresh;
    private boolean noDelete;
    private boolean encrypted;
    private boolean locked;
    private boolean hasIntegrityData;

    private int chunkCount = 1;
    private long totalBytes;
    private String etag;
    private AtomicInteger statusCode;
    private AtomicLong downloadedBytes;
    private String tempPath;
    private String tag;

    private String extraInfo;
    private String extraJsonString;
    private JSONObject extraJson;
    private Bundle extras;
    private StringBuffer responseHeaders;
    private long durationMs;
    private long costNanos;
    private long nanoStart;
    private boolean paused;
    private boolean running;
    private int errorCount;
    private int retryCount;
    private long startTimeMs;

    private boolean aborted = false;

    private DownloadException error;
    private JSONObject prefsJson;
    private int bindIndex;

    private int pendingBytes;
    private boolean pendingReset;
    private boolean forceDelete;
    private boolean needsRecheck;

    private int segmentIndex;
    private boolean useSegments;
    private boolean partial;

    private boolean allowSegment = true;
    private boolean supportsContinue = true;

    private DownloadStatus status = DownloadStatus.NONE;
    private CacheStatus cacheStatus = CacheStatus.NONE;
    private CheckState checkState = CheckState.NONE;
    private DownloadPriority priority = DownloadPriority.NORMAL;
    private boolean allowParallel;

    private boolean allowMetered;
    private boolean networkRetry;
    private boolean cacheAllowed = true;
    private boolean fromNetwork;
    private boolean singleFile;

    private boolean notifying;
    private volatile List<IDownloadStateListener> listeners;

    private AtomicLong lastCheckTime = new AtomicLong(0);
    private boolean notifyEnabled = true;

    @Deprecated
    private int legacyFlag;

    private DownloadInfo(DownloadInfoBuilder builder) {
        if (builder == null) return;
        this.url = builder.url;
        this.name = builder.name;
        this.savePath = builder.savePath;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.statusCode = new AtomicInteger(0);
        this.downloadedBytes = new AtomicLong(0);
        this.md5 = builder.md5;
        this.needsRefresh = builder.needsRefresh;
        this.fileSegments = builder.segments;
        this.threadCount = builder.threadCount;
        this.firstChunkLength = builder.firstChunkLength;
        this.segmentSize = builder.segmentSize;
        this.sizeUnknown = builder.sizeUnknown;
        this.hostNames = builder.hostNames;
        this.chunkSizes = builder.chunkSizes;
        this.ignoreHead = builder.ignoreHead;
        this.concurrency = builder.concurrency;
        this.minChunkSize = builder.minChunkSize;
        this.backupUrls = builder.backupUrls;
        this.rangeSupported = builder.rangeSupported;
        this.redirectUrl = builder.redirectUrl;
        this.useOriginalName = builder.useOriginalName;
        this.hasIntegrityData = builder.hasIntegrityData;
        this.targetUrl = builder.targetUrl;
        this.running = builder.running;
        this.networkRetry = builder.networkRetry;
        this.noDelete = builder.noDelete;
        this.encrypted = builder.encrypted;
        this.tempFileName2 = builder.tempFileName;
        this.mediaKey = builder.mediaKey;
        this.aborted = builder.aborted;
        this.singleFile = builder.singleFile;
        this.priority = builder.priority;
        this.allowParallel = builder.allowParallel;
        this.fromNetwork = builder.fromNetwork;
        this.cacheAllowed = builder.cacheAllowed;
        this.needsRecheck = builder.needsRecheck;
        this.locked = builder.locked;
        JSONObject extra = builder.extraJson;
        if (extra != null) {
            String key = StringDecryptor.decode("");
            putExtra(key, extra.toString());
        }
    }

    public DownloadInfo(Cursor rs) {
        if (rs == null) return;
        try {
            int idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.downloadId = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.url = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.name = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.savePath = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.dirPath = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.fileName = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.chunkCount = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.statusCode = new AtomicInteger(rs.getInt(idx));
            else this.statusCode = new AtomicInteger(0);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.downloadedBytes = new AtomicLong(rs.getLong(idx));
            else this.downloadedBytes = new AtomicLong(0);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.totalBytes = rs.getLong(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.etag = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.needsRefresh = rs.getInt(idx) != 0;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.sizeUnknown = rs.getInt(idx) != 0;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.firstChunkLength = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.md5 = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.redirectUrl = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.rangeSupported = rs.getInt(idx) != 0;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.errorCount = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.allowSegment = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.supportsContinue = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.useOriginalName = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.durationMs = rs.getLong(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.tempFileName2 = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.mediaKey = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.hasIntegrityData = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.pendingBytes = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) {
                int st = rs.getInt(idx);
                if (st == DownloadStatus.WAITING.ordinal()) this.status = DownloadStatus.WAITING;
                else if (st == DownloadStatus.RESUMED.ordinal()) this.status = DownloadStatus.RESUMED;
                else if (st == DownloadStatus.COMPLETED.ordinal()) this.status = DownloadStatus.COMPLETED;
                else this.status = DownloadStatus.NONE;
            }

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.noDelete = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.encrypted = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.targetUrl = rs.getString(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.locked = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) parseSegmentUrls(rs.getString(idx));

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.segmentSize = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.costNanos = rs.getLong(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.legacyFlag = rs.getInt(idx);

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.singleFile = rs.getInt(idx) == 1;

            idx = rs.getColumnIndex(StringDecryptor.decode(""));
            if (idx != -1) this.extraJsonString = rs.getString(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected DownloadInfo(Parcel in) {
        readFromParcel(in);
    }

    public DownloadInfo() {
    }

    private void ensureBundle() {
        if (this.extras == null) {
            synchronized (this) {
                if (this.extras == null) {
                    this.extras = new Bundle();
                }
            }
        }
    }

    public int getExtraCount() {
        ensureExtraJson();
        return extraJson.optInt(StringDecryptor.decode(""), 0);
    }

    public void putExtraValue(int value) {
        ensureExtraJson();
        putExtra(StringDecryptor.decode(""), value);
    }

    public void markStarted() {
        startTimeMs = SystemClock.uptimeMillis();
        String key = StringDecryptor.decode("");
        putExtra(key, System.currentTimeMillis());
    }

    public Bundle getBundle() {
        ensureBundle();
        return this.extras;
    }

    private void putExtra(String key, Object value) {
        ensureExtraJson();
        try {
            extraJson.put(key, value);
        } catch (Exception ignored) {}
    }

    private void ensureExtraJson() {
        if (this.extraJson == null) {
            try {
                if (!TextUtils.isEmpty(extraJsonString)) {
                    extraJson = new JSONObject(extraJsonString);
                } else {
                    extraJson = new JSONObject();
                }
            } catch (Exception e) {
                extraJson = new JSONObject();
            }
        }
    }

    public String getExtraString() {
        ensureExtraJson();
        return extraJson.optString(StringDecryptor.decode(""));
    }

    public int getExtraInt() {
        ensureExtraJson();
        return extraJson.optInt(StringDecryptor.decode(""), 0);
    }

    public void setExtraCount(int count) {
        ensureExtraJson();
        try {
            extraJson.put(StringDecryptor.decode(""), count);
        } catch (Exception ignored) {}
    }

    public void setExtraFlag(boolean flag) {
        ensureExtraJson();
        try {
            extraJson.put(StringDecryptor.decode(""), flag ? 1 : 0);
        } catch (Exception ignored) {}
    }

    public boolean getExtraFlag() {
        ensureExtraJson();
        return extraJson.optInt(StringDecryptor.decode(""), 0) == 1;
    }

    public void updateElapsed() {
        if (startTimeMs == 0) return;
        long elapsed = SystemClock.uptimeMillis() - startTimeMs;
        if (durationMs < 0) durationMs = 0;
        if (elapsed > 0) durationMs = elapsed;
    }

    public void startNanoTimer() {
        if (nanoStart == 0) nanoStart = System.nanoTime();
    }

    public void resetNanoTimer() {
        nanoStart = 0;
    }

    public void accumulateCost(boolean final2) {
        long now = System.nanoTime();
        if (nanoStart <= 0) {
            if (final2) nanoStart = now;
            return;
        }
        long cost = now - nanoStart;
        if (final2) nanoStart = now;
        else nanoStart = 0;
        if (cost > 0) costNanos += cost;
    }

    private void parseSegmentUrls(String json) {
        if (TextUtils.isEmpty(json)) return;
        segmentsJson = json;
        try {
            JSONArray arr = new JSONArray(json);
            if (arr.length() > 0) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    String u = arr.optString(i);
                    if (!TextUtils.isEmpty(u)) urls.add(u);
                }
                backupUrls = urls;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildSegmentsJson() {
        if (segmentsJson == null && backupUrls != null && !backupUrls.isEmpty()) {
            try {
                JSONArray arr = new JSONArray();
                for (String u : backupUrls) {
                    if (!TextUtils.isEmpty(u)) arr.put(u);
                }
                segmentsJson = arr.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (segmentsJson == null) segmentsJson = "";
        return segmentsJson;
    }

    // Throttles status checks to one per 20 ms.
    public boolean isRefreshIntervalPassed() {
        long last = lastCheckTime.get();
        return last == 0 || SystemClock.uptimeMillis() - last > 20;
    }

    public void markRefreshed() {
        lastCheckTime.set(SystemClock.uptimeMillis());
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getResponseHeaders() {
        if (responseHeaders != null && responseHeaders.length() != 0) {
            return responseHeaders.toString();
        }
        return "";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decode(""), downloadId);
        values.put(StringDecryptor.decode(""), savePath);
        values.put(StringDecryptor.decode(""), dirPath);
        values.put(StringDecryptor.decode(""), fileName);
        values.put(StringDecryptor.decode(""), url);
        values.put(StringDecryptor.decode(""), chunkCount);
        values.put(StringDecryptor.decode(""), getStatusCode());
        values.put(StringDecryptor.decode(""), getDownloadedBytes());
        values.put(StringDecryptor.decode(""), totalBytes);
        values.put(StringDecryptor.decode(""), etag);
        values.put(StringDecryptor.decode(""), needsRefresh ? 1 : 0);
        values.put(StringDecryptor.decode(""), sizeUnknown ? 1 : 0);
        values.put(StringDecryptor.decode(""), firstChunkLength);
        values.put(StringDecryptor.decode(""), md5);
        values.put(StringDecryptor.decode(""), redirectUrl);
        values.put(StringDecryptor.decode(""), name);
        values.put(StringDecryptor.decode(""), rangeSupported ? 1 : 0);
        values.put(StringDecryptor.decode(""), errorCount);
        values.put(StringDecryptor.decode(""), allowSegment ? 1 : 0);
        values.put(StringDecryptor.decode(""), supportsContinue ? 1 : 0);
        values.put(StringDecryptor.decode(""), useOriginalName ? 1 : 0);
        values.put(StringDecryptor.decode(""), durationMs);
        values.put(StringDecryptor.decode(""), tempFileName2);
        values.put(StringDecryptor.decode(""), mediaKey);
        values.put(StringDecryptor.decode(""), hasIntegrityData ? 1 : 0);
        values.put(StringDecryptor.decode(""), pendingBytes);
        values.put(StringDecryptor.decode(""), status.ordinal());
        values.put(StringDecryptor.decode(""), noDelete ? 1 : 0);
        values.put(StringDecryptor.decode(""), encrypted ? 1 : 0);
        values.put(StringDecryptor.decode(""), targetUrl);
        values.put(StringDecryptor.decode(""), locked ? 1 : 0);
        values.put(StringDecryptor.decode(""), buildSegmentsJson());
        values.put(StringDecryptor.decode(""), segmentSize);
        values.put(StringDecryptor.decode(""), costNanos);
        values.put(StringDecryptor.decode(""), legacyFlag);
        values.put(StringDecryptor.decode(""), singleFile ? 1 : 0);
        String key = StringDecryptor.decode("");
        values.put(key, extraJson == null ? extraJsonString : extraJson.toString());
        return values;
    }

    public void bindTo(SQLiteStatement statement) {
        if (statement == null) return;
        bindIndex = 0;
        statement.clearBindings();
        statement.bindLong(++bindIndex, downloadId);
        statement.bindString(++bindIndex, savePath == null ? "" : savePath);
        statement.bindString(++bindIndex, dirPath == null ? "" : dirPath);
        statement.bindString(++bindIndex, fileName == null ? "" : fileName);
        statement.bindString(++bindIndex, url == null ? "" : url);
        statement.bindLong(++bindIndex, chunkCount);
        statement.bindLong(++bindIndex, getStatusCode());
        statement.bindLong(++bindIndex, getDownloadedBytes());
        statement.bindLong(++bindIndex, totalBytes);
        statement.bindString(++bindIndex, etag == null ? "" : etag);
        statement.bindLong(++bindIndex, needsRefresh ? 1 : 0);
        statement.bindLong(++bindIndex, sizeUnknown ? 1 : 0);
        statement.bindLong(++bindIndex, firstChunkLength);
        statement.bindString(++bindIndex, md5 == null ? "" : md5);
        statement.bindString(++bindIndex, redirectUrl == null ? "" : redirectUrl);
        statement.bindString(++bindIndex, name == null ? "" : name);
        statement.bindLong(++bindIndex, rangeSupported ? 1 : 0);
        statement.bindLong(++bindIndex, errorCount);
        statement.bindLong(++bindIndex, allowSegment ? 1 : 0);
        statement.bindLong(++bindIndex, supportsContinue ? 1 : 0);
        statement.bindLong(++bindIndex, useOriginalName ? 1 : 0);
        statement.bindLong(++bindIndex, durationMs);
        statement.bindString(++bindIndex, tempFileName2 == null ? "" : tempFileName2);
        statement.bindString(++bindIndex, mediaKey == null ? "" : mediaKey);
        statement.bindLong(++bindIndex, hasIntegrityData ? 1 : 0);
        statement.bindLong(++bindIndex, pendingBytes);
        statement.bindLong(++bindIndex, status.ordinal());
        statement.bindLong(++bindIndex, noDelete ? 1 : 0);
        statement.bindLong(++bindIndex, encrypted ? 1 : 0);
        statement.bindString(++bindIndex, targetUrl == null ? "" : targetUrl);
        statement.bindLong(++bindIndex, locked ? 1 : 0);
        statement.bindString(++bindIndex, buildSegmentsJson());
        statement.bindLong(++bindIndex, segmentSize);
        statement.bindLong(++bindIndex, costNanos);
        statement.bindLong(++bindIndex, legacyFlag);
        statement.bindLong(++bindIndex, singleFile ? 1 : 0);
        statement.bindString(++bindIndex, extraJson == null ? extraJsonString : extraJson.toString());
    }

    public int getBindIndex() {
        return bindIndex;
    }

    public boolean isCancelable() {
        return hasIntegrityData;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? url : name;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getTargetFilePath() {
        return DownloadUtils.joinPath(dirPath, fileName);
    }

    public String getTempFilePath() {
        return DownloadUtils.resolveTempPath(dirPath, url);
    }

    public String getUrlFileName() {
        return DownloadUtils.resolveFileName(url);
    }

    public int getDownloadId() {
        if (downloadId == 0) {
            downloadId = AppContextHolder.buildTaskId(url, savePath);
        }
        return downloadId;
    }

    public boolean isNoDelete() {
        return noDelete;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    // A raw status of -5 is reported as -2.
    public int getStatusCode() {
        int raw = statusCode != null ? statusCode.get() : 0;
        return raw == -5 ? -2 : raw;
    }

    public DownloadPriority getPriority() {
        return priority;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public boolean isPartial() {
        return partial;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isAllowMetered() {
        return allowMetered;
    }

    public void setAllowMetered(boolean allowMetered) {
        this.allowMetered = allowMetered;
    }

    public int getRawStatusCode() {
        return statusCode != null ? statusCode.get() : 0;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public String getMd5() {
        return md5;
    }

    public String getTempFileName() {
        return tempFileName2;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public List<Segment> getFileSegments() {
        return fileSegments;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getBaseLength() {
        return firstChunkLength;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public int getExpectedLength() {
        int total = firstChunkLength;
        if (backupUrls != null && !backupUrls.isEmpty()) {
            total += segmentSize * backupUrls.size();
        }
        return total;
    }

    public int getRemainingLength() {
        int remaining = pendingBytes;
        if (useSegments) {
            remaining += firstChunkLength;
            if (segmentIndex > 0) remaining += segmentIndex * segmentSize;
        }
        return remaining;
    }

    public List<String> getSegmentUrls() {
        return segmentUrls;
    }

    public void setSegmentUrls(List<String> urls, boolean skipFirst) {
        this.segmentUrls = urls;
        rebuildSegments(skipFirst);
    }

    private void rebuildSegments(boolean skipFirst) {
        int start = skipFirst ? 1 : 0;
        if (segmentUrls != null && segmentUrls.size() > start) {
            if (backupUrls == null) backupUrls = new ArrayList<>();
            else backupUrls.clear();
            useSegments = false;
            segmentIndex = 0;
            for (int i = start; i < segmentUrls.size(); i++) {
                backupUrls.add(segmentUrls.get(i));
            }
        }
    }

    public String getCurrentUrl() {
        String result = savePath;
        if (getStatusCode() == 8) {
            if (segmentUrls != null && !segmentUrls.isEmpty() && !useSegments) {
                return segmentUrls.get(0);
            }
        }
        if (useSegments && backupUrls != null && backupUrls.size() > 0) {
            if (segmentIndex >= 0 && segmentIndex < backupUrls.size()) {
                String seg = backupUrls.get(segmentIndex);
                if (!TextUtils.isEmpty(seg)) result = seg;
                return result;
            }
        }
        if (!TextUtils.isEmpty(savePath)
                && savePath.startsWith(StringDecryptor.decode(""))
                && useOriginalName && partial) {
            result = savePath.replaceFirst(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return result;
    }

    public boolean isUseSegments() {
        return useSegments;
    }

    public String getCurrentSegmentUrl() {
        if (useSegments && backupUrls != null && backupUrls.size() > 0) {
            if (segmentIndex >= 0 && segmentIndex < backupUrls.size()) {
                String seg = backupUrls.get(segmentIndex);
                if (!TextUtils.isEmpty(seg)) return seg;
            }
        }
        return "";
    }

    public boolean isAborted() {
        return aborted;
    }

    public boolean isSingleFile() {
        return singleFile;
    }

    public boolean isFromNetwork() {
        return fromNetwork;
    }

    public boolean isAllowParallel() {
        return allowParallel;
    }

    public boolean isCacheAllowed() {
        return cacheAllowed;
    }

    public boolean isNeedsRecheck() {
        return needsRecheck;
    }

    public boolean isSizeUnknown() {
        return sizeUnknown;
    }

    public long getDownloadedBytes() {
        return downloadedBytes != null ? downloadedBytes.get() : 0;
    }

    public void setDownloadedBytes(long bytes) {
        if (downloadedBytes != null) downloadedBytes.set(bytes);
        else downloadedBytes = new AtomicLong(bytes);
    }

    public void setDownloadedBytesIf(long bytes, boolean force) {
        if (force) setDownloadedBytes(bytes);
        else if (bytes > getDownloadedBytes()) setDownloadedBytes(bytes);
    }

    public CheckState getCheckState() {
        return checkState;
    }

    public void setCheckState(CheckState v) {
        this.checkState = v;
    }

    public void setAllowSegment(boolean v) {
        this.allowSegment = v;
    }

    public void setSupportsContinue(boolean v) {
        this.supportsContinue = v;
    }

    public void addDownloadedBytes(long bytes) {
        downloadedBytes.addAndGet(bytes);
    }

    public void setEtag(String e) {
        this.etag = e;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalBytes(long total) {
        this.totalBytes = total;
    }

    public void setStatusCode(int code) {
        if (statusCode != null) statusCode.set(code);
        else statusCode = new AtomicInteger(code);
    }

    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setTempFileName(String name) {
        this.tempFileName2 = name;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getEtag() {
        return etag;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String path) {
        this.tempPath = path;
    }

    public void setChunkCount(int count) {
        this.chunkCount = count;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int count) {
        this.errorCount = count;
    }

    public void setPendingReset(boolean v) {
        this.pendingReset = v;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    public boolean isRestartable() {
        return (!running && rangeSupported) || (running && (networkRetry || allowMetered));
    }

    public void setRedirectUrl(String url) {
        this.redirectUrl = url;
    }

    public boolean isRangeSupported() {
        return rangeSupported;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isUseOriginalName() {
        return useOriginalName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getPendingBytes() {
        return pendingBytes;
    }

    public boolean hasIntegrityData() {
        return hasIntegrityData;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void markForceDelete() {
        this.forceDelete = true;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPaused() {
        return paused;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public CacheStatus getCacheStatus() {
        return cacheStatus;
    }

    public boolean needsReset() {
        int code = getStatusCode();
        return code == 7
                || status == DownloadStatus.WAITING
                || code == 8
                || cacheStatus == CacheStatus.WAITING
                || cacheStatus == CacheStatus.DEFERRED
                || checkState == CheckState.PENDING;
    }

    public void normalizeStatus() {
        int code = getStatusCode();
        if (code == 7 || status == DownloadStatus.WAITING) {
            setStatus(DownloadStatus.RESUMED);
        }
        if (code == 8
                || cacheStatus == CacheStatus.WAITING
                || cacheStatus == CacheStatus.DEFERRED) {
            setCacheStatus(CacheStatus.RESOLVED);
        }
        if (checkState == CheckState.PENDING) {
            setCheckState(CheckState.HANDLED);
        }
    }

    public boolean isWaitingToResume() {
        return hasIntegrityData
                && getStatusCode() != -3
                && status == DownloadStatus.WAITING;
    }

    public void setStatus(DownloadStatus s) {
        this.status = s;
    }

    public boolean isPendingRetry() {
        return getStatusCode() != -3
                && cacheStatus == CacheStatus.WAITING;
    }

    public void setCacheStatus(CacheStatus s) {
        this.cacheStatus = s;
    }

    public void setRemainingBytes(int downloaded) {
        int target = useSegments ? segmentSize : firstChunkLength;
        this.pendingBytes = target - downloaded;
        if (this.pendingBytes < 0) this.pendingBytes = 0;
    }

    public long getElapsedMs() {
        return durationMs;
    }

    public long getCostMs() {
        return TimeUnit.NANOSECONDS.toMillis(costNanos);
    }

    public void copyFrom(DownloadInfo other, boolean syncStatus) {
        if (other == null) return;
        setChunkCount(other.getChunkCount());
        setTotalBytes(other.getTotalBytes());
        setDownloadedBytesIf(other.getDownloadedBytes(), true);
        this.costNanos = other.costNanos;
        if (other.needsReset() || this.needsReset()) {
            this.pendingBytes = other.getPendingBytes();
        } else {
            this.pendingBytes = 0;
            this.forceDelete = false;
            this.useSegments = false;
            this.segmentIndex = 0;
            this.partial = false;
        }
        setEtag(other.getEtag());
        if (syncStatus) {
            setStatusCode(other.getStatusCode());
        }
        this.allowSegment = other.isAllowSegment();
        this.supportsContinue = other.isSupportsContinue();
        this.status = other.getStatus();
        mergeExtras(other.extraJson);
    }

    private void mergeExtras(JSONObject src) {
        if (src == null) return;
        ensureExtraJson();
        try {
            for (Iterator<String> it = src.keys(); it.hasNext();) {
                String k = it.next();
                Object v = src.opt(k);
                if (!extraJson.has(k) && v != null) {
                    extraJson.put(k, v);
                }
            }
        } catch (Exception ignored) {}
    }

    public boolean isAllowSegment() {
        return allowSegment;
    }

    public boolean isSupportsContinue() {
        return supportsContinue;
    }

    public boolean isSameTask(DownloadInfo other) {
        if (other == null) return false;
        return savePath != null && savePath.equals(other.getSavePath())
                && dirPath != null && dirPath.equals(other.getDirPath());
    }

    public void setDownloadId(int id) {
        this.downloadId = id;
    }

    public boolean isSafeToStart() {
        if (this.needsRefresh) {
            return DownloadUtils.isNetworkConnected(AppContextHolder.getAppContext());
        }
        return true;
    }

    public boolean isStatusFinished() {
        return ResultCodes.isFinished(getStatusCode());
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public boolean isSizeValid() {
        return DownloadUtils.isValidSize(totalBytes);
    }

    public boolean isIgnoreHead() {
        return ignoreHead;
    }

    public int getMaxSegments() {
        return concurrency;
    }

    public long computeChunkSize(long total) {
        int parts = concurrency > 0 ? concurrency : 100;
        long size = total / (parts + 1);
        if (size <= 0) size = 1048576L;
        return size;
    }

    public int getMinChunkSize() {
        return minChunkSize < 1000 ? 1000 : minChunkSize;
    }

    public boolean canSplit() {
        return DownloadUtils.canSplit(this);
    }

    public boolean isInvalid() {
        return TextUtils.isEmpty(savePath)
                || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(dirPath);
    }

    public boolean advanceSegment() {
        if (useSegments) segmentIndex++;
        if (backupUrls == null || backupUrls.size() == 0 || segmentIndex < 0) return false;
        while (segmentIndex < backupUrls.size()) {
            if (!TextUtils.isEmpty(backupUrls.get(segmentIndex))) {
                useSegments = true;
                return true;
            }
            segmentIndex++;
        }
        return false;
    }

    public boolean hasMoreSegments() {
        if (backupUrls != null && backupUrls.size() > 0) {
            if (!useSegments) return true;
            if (segmentIndex >= 0 && segmentIndex < backupUrls.size() - 1) return true;
        }
        return false;
    }

    public boolean needsNameFix() {
        return !TextUtils.isEmpty(savePath)
                && savePath.startsWith(StringDecryptor.decode(""))
                && useOriginalName
                && !partial;
    }

    public void setPartial(boolean v) {
        this.partial = v;
    }

    public synchronized void addListener(IDownloadStateListener listener) {
        if (listener == null) return;
        try {
            String tag = StringDecryptor.decode("");
            String msg = StringDecryptor.decode("");
            DownloadLogger.debug(tag, msg);
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            listener.onStateChanged(new DownloadException(
                    1038,
                    DownloadUtils.buildErrorMessage(t, StringDecryptor.decode(""))));
        }
    }

    public void restartFrom(String etag) {
        setDownloadedBytesIf(0, true);
        this.setTotalBytes(0);
        setEtag(etag);
        setChunkCount(1);
        durationMs = 0;
        nanoStart = 0;
        costNanos = 0;
    }

    public void resetProgress() {
        setDownloadedBytesIf(0, true);
        this.totalBytes = 0;
        this.chunkCount = 1;
        this.durationMs = 0;
        this.nanoStart = 0;
        this.costNanos = 0;
    }

    public boolean isFileComplete() {
        if (isInvalid()) return false;
        File targetFile = new File(getTargetFilePath(), getUrlFileName());
        boolean exists = targetFile.exists();
        boolean isFile = !targetFile.isDirectory();
        if (!exists || !isFile) return false;

        long localLen = targetFile.length();
        long downloaded = getDownloadedBytes();
        if (localLen <= 0 || downloaded <= 0
                || totalBytes <= 0 || chunkCount <= 0
                || !(localLen >= downloaded && localLen <= totalBytes && downloaded < totalBytes)) {
            return false;
        }
        return true;
    }

    public boolean verifySegments() {
        if (chunkCount > 1) {
            DownloadDao dao = AppContextHolder.getDownloadDao();
            if (dao != null) {
                List<DownloadChunk> chunks = dao.getChunks(getDownloadId());
                if (chunks == null || chunks.size() != chunkCount) return false;
                long sum = 0;
                for (DownloadChunk ch : chunks) {
                    if (ch != null) sum += ch.getTotalDownloaded();
                }
                if (sum != getDownloadedBytes()) {
                    setDownloadedBytes(sum);
                }
            }
        }
        return true;
    }

    public synchronized boolean isNotifying() {
        return notifying;
    }

    public synchronized void setNotifying(boolean v) {
        notifying = v;
    }

    public synchronized void notifyListeners(boolean success, DownloadException error) {
        notifying = false;
        if (this.listeners == null) return;
        String tag = StringDecryptor.decode("");
        String msg = StringDecryptor.decode("") + success
                + StringDecryptor.decode("")
                + listeners.size();
        DownloadLogger.debug(tag, msg);
        for (IDownloadStateListener listener : this.listeners) {
            if (listener != null) {
                if (success) listener.onReset();
                else listener.onStateChanged(error);
            }
        }
    }

    public void setPaused(boolean v) {
        paused = v;
    }

    public boolean checkComplete() {
        if (!isFileComplete()) return false;
        return verifySegments();
    }

    public boolean needsDownload() {
        if (!allowSegment) return false;
        if (!TextUtils.isEmpty(getTargetFilePath())
                && !TextUtils.isEmpty(getUrlFileName())) {
            File f = new File(getTargetFilePath(), getUrlFileName());
            return !f.exists();
        }
        return false;
    }

    public DownloadRequest buildConfig() {
        return DownloadUtils.buildRequest(getDirPath(), getUrl(), mediaKey);
    }

    public boolean isStatusResumable() {
        int code = getStatusCode();
        return code == 4
                || code == 3
                || code == -1
                || code == 5
                || code == 8
                || ((code == 1 || code == 2)
                && getDownloadedBytes() > 0);
    }

    public boolean isStatusIdle() {
        return getStatusCode() == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.downloadId);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.savePath);
        dest.writeString(this.dirPath);
        dest.writeString(this.fileName);
        dest.writeByte((byte) (this.needsRefresh ? 1 : 0));
        dest.writeString(this.md5);
        dest.writeTypedList(this.fileSegments);
        dest.writeInt(this.threadCount);
        dest.writeStringArray(this.hostNames);
        dest.writeIntArray(this.chunkSizes);
        dest.writeInt(this.firstChunkLength);
        dest.writeInt(this.segmentSize);
        dest.writeByte((byte) (this.sizeUnknown ? 1 : 0));
        dest.writeByte((byte) (this.ignoreHead ? 1 : 0));
        dest.writeInt(this.concurrency);
        dest.writeInt(this.minChunkSize);
        dest.writeStringList(this.backupUrls);
        dest.writeByte((byte) (this.rangeSupported ? 1 : 0));
        dest.writeString(this.redirectUrl);
        dest.writeByte((byte) (this.useOriginalName ? 1 : 0));
        dest.writeString(this.tempFileName2);
        dest.writeString(this.mediaKey);
        dest.writeByte((byte) (this.hasIntegrityData ? 1 : 0));
        dest.writeByte((byte) (this.noDelete ? 1 : 0));
        dest.writeByte((byte) (this.encrypted ? 1 : 0));
        dest.writeString(this.targetUrl);
        dest.writeString(this.etag);
        dest.writeInt(this.pendingBytes);
        dest.writeInt(this.status.ordinal());
        dest.writeByte((byte) (this.aborted ? 1 : 0));
        dest.writeByte((byte) (this.pendingReset ? 1 : 0));
        dest.writeString(this.tempPath);
        dest.writeInt(this.segmentIndex);
        dest.writeInt(this.errorCount);
        dest.writeInt(this.chunkCount);
        dest.writeLong(this.getDownloadedBytes());
        dest.writeLong(this.totalBytes);
        dest.writeInt(this.getRawStatusCode());
        dest.writeLong(this.durationMs);
        dest.writeLong(this.costNanos);
        dest.writeByte((byte) (this.useSegments ? 1 : 0));
        dest.writeByte((byte) (this.partial ? 1 : 0));
        dest.writeString(this.responseHeaders != null ? this.responseHeaders.toString() : "");
        dest.writeByte((byte) (this.running ? 1 : 0));
        dest.writeByte((byte) (this.networkRetry ? 1 : 0));
        dest.writeByte((byte) (this.allowMetered ? 1 : 0));
        dest.writeStringList(this.segmentUrls);
        dest.writeByte((byte) (this.singleFile ? 1 : 0));
        dest.writeInt(this.priority.ordinal());
        dest.writeByte((byte) (this.allowParallel ? 1 : 0));
        dest.writeInt(this.retryCount);
        dest.writeString(this.extraInfo);
        dest.writeByte((byte) (this.notifying ? 1 : 0));
        dest.writeByte((byte) (this.forceDelete ? 1 : 0));
        dest.writeByte((byte) (this.cacheAllowed ? 1 : 0));
        dest.writeByte((byte) (this.needsRecheck ? 1 : 0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
        dest.writeByte((byte) (this.paused ? 1 : 0));
        dest.writeParcelable(this.error, flags);
        dest.writeInt(this.legacyFlag);
        dest.writeString(this.extraJson != null ? this.extraJson.toString() : this.extraJsonString);
        dest.writeByte((byte) (this.notifyEnabled ? 1 : 0));
    }

    public void readFromParcel(Parcel source) {
        this.downloadId = source.readInt();
        this.url = source.readString();
        this.name = source.readString();
        this.savePath = source.readString();
        this.dirPath = source.readString();
        this.fileName = source.readString();
        this.needsRefresh = source.readByte() != 0;
        this.md5 = source.readString();
        this.fileSegments = source.createTypedArrayList(Segment.CREATOR);
        this.threadCount = source.readInt();
        this.hostNames = source.createStringArray();
        this.chunkSizes = source.createIntArray();
        this.firstChunkLength = source.readInt();
        this.segmentSize = source.readInt();
        this.sizeUnknown = source.readByte() != 0;
        this.ignoreHead = source.readByte() != 0;
        this.concurrency = source.readInt();
        this.minChunkSize = source.readInt();
        this.backupUrls = source.createStringArrayList();
        this.rangeSupported = source.readByte() != 0;
        this.redirectUrl = source.readString();
        this.useOriginalName = source.readByte() != 0;
        this.tempFileName2 = source.readString();
        this.mediaKey = source.readString();
        this.hasIntegrityData = source.readByte() != 0;
        this.noDelete = source.readByte() != 0;
        this.encrypted = source.readByte() != 0;
        this.targetUrl = source.readString();
        this.etag = source.readString();
        this.pendingBytes = source.readInt();
        this.setStatusOrdinal(source.readInt());
        this.aborted = source.readByte() != 0;
        this.pendingReset = source.readByte() != 0;
        this.tempPath = source.readString();
        this.segmentIndex = source.readInt();
        this.errorCount = source.readInt();
        this.chunkCount = source.readInt();
        this.setDownloadedBytes(source.readLong());
        this.totalBytes = source.readLong();
        this.setStatusCode(source.readInt());
        this.durationMs = source.readLong();
        this.costNanos = source.readLong();
        this.useSegments = source.readByte() != 0;
        this.partial = source.readByte() != 0;
        try {
            if (this.responseHeaders == null) {
                this.responseHeaders = new StringBuffer(source.readString());
            } else {
                String hdr = source.readString();
                this.responseHeaders.delete(0, this.responseHeaders.length()).append(hdr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.running = source.readByte() != 0;
        this.networkRetry = source.readByte() != 0;
        this.allowMetered = source.readByte() != 0;
        this.segmentUrls = source.createStringArrayList();
        this.singleFile = source.readByte() != 0;
        this.setPriorityOrdinal(source.readInt());
        this.allowParallel = source.readByte() != 0;
        this.retryCount = source.readInt();
        this.extraInfo = source.readString();
        this.notifying = source.readByte() != 0;
        this.forceDelete = source.readByte() != 0;
        this.cacheAllowed = source.readByte() != 0;
        this.needsRecheck = source.readByte() != 0;
        this.locked = source.readByte() != 0;
        this.paused = source.readByte() != 0;
        this.error = source.readParcelable(DownloadException.class.getClassLoader());
        this.legacyFlag = source.readInt();
        this.extraJsonString = source.readString();
        this.notifyEnabled = source.readByte() != 0;
    }

    private void setStatusOrdinal(int ordinal) {
        if (ordinal == DownloadStatus.WAITING.ordinal()) {
            this.status = DownloadStatus.WAITING;
        } else if (ordinal == DownloadStatus.RESUMED.ordinal()) {
            this.status = DownloadStatus.RESUMED;
        } else if (ordinal == DownloadStatus.COMPLETED.ordinal()) {
            this.status = DownloadStatus.COMPLETED;
        } else {
            this.status = DownloadStatus.NONE;
        }
    }

    private void setPriorityOrdinal(int ordinal) {
        if (ordinal == DownloadPriority.HIGH.ordinal()) {
            this.priority = DownloadPriority.HIGH;
        } else if (ordinal == DownloadPriority.HIGHEST.ordinal()) {
            this.priority = DownloadPriority.HIGHEST;
        } else {
            this.priority = DownloadPriority.NORMAL;
        }
    }

    public DownloadException getError() {
        return this.error;
    }

    public void setError(DownloadException ex) {
        this.error = ex;
    }

    private void loadPrefs() {
        if (prefsJson == null) {
            Context ctx = AppContextHolder.getAppContext();
            if (ctx != null) {
                String prefsName = StringDecryptor.decode("");
                SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                String raw = sp.getString(Long.toString(getDownloadId()), "");
                if (!TextUtils.isEmpty(raw)) {
                    try {
                        prefsJson = new JSONObject(raw);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (prefsJson == null) prefsJson = new JSONObject();
        }
    }

    public void savePrefs() {
        if (prefsJson == null) return;
        Context ctx = AppContextHolder.getAppContext();
        if (ctx != null) {
            String prefsName = StringDecryptor.decode("");
            ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putString(Integer.toString(getDownloadId()), prefsJson.toString())
                    .apply();
        }
    }

    public void clearPrefs() {
        Context ctx = AppContextHolder.getAppContext();
        if (ctx != null) {
            try {
                String prefsName = StringDecryptor.decode("");
                ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .edit()
                        .remove(Integer.toString(getDownloadId()))
                        .apply();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public int getPrefsInt() {
        loadPrefs();
        return prefsJson.optInt(StringDecryptor.decode(""), 0);
    }

    public void setPrefsInt(int v) {
        loadPrefs();
        try {
            prefsJson.put(StringDecryptor.decode(""), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getPrefsLong() {
        loadPrefs();
        return prefsJson.optLong(StringDecryptor.decode(""), 0L);
    }

    public void setPrefsLong(long v) {
        loadPrefs();
        try {
            prefsJson.put(StringDecryptor.decode(""), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPrefsCount() {
        loadPrefs();
        return prefsJson.optInt(StringDecryptor.decode(""), 0);
    }

    public void setPrefsCount(int v) {
        loadPrefs();
        try {
            prefsJson.put(StringDecryptor.decode(""), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getPrefsTimestamp() {
        loadPrefs();
        return prefsJson.optLong(StringDecryptor.decode(""), 0L);
    }

    public void setPrefsTimestamp(long v) {
        loadPrefs();
        try {
            prefsJson.put(StringDecryptor.decode(""), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getExtraLong() {
        ensureExtraJson();
        return extraJson.optLong(StringDecryptor.decode(""), 0L);
    }

    public int getExtraIntOr(int defVal) {
        ensureExtraJson();
        return extraJson.optInt(StringDecryptor.decode(""), defVal);
    }

    public void putExtraInt(int v) {
        ensureExtraJson();
        try {
            extraJson.put(StringDecryptor.decode(""), v);
        } catch (Exception ignored) {}
    }

    public boolean getExtraBoolean() {
        ensureExtraJson();
        return extraJson.optBoolean(StringDecryptor.decode(""), false);
    }

    public void putExtraBoolean(boolean v) {
        ensureExtraJson();
        try {
            extraJson.put(StringDecryptor.decode(""), v);
        } catch (Exception ignored) {}
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("")
                + downloadId
                + StringDecryptor.decode("")
                + url + '\''
                + StringDecryptor.decode("")
                + name + '\''
                + StringDecryptor.decode("")
                + savePath + '\''
                + StringDecryptor.decode("")
                + dirPath + '\''
                + '}';
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR =
            new Creator<DownloadInfo>() {
                @Override
                public DownloadInfo createFromParcel(Parcel source) {
                    return new DownloadInfo(source);
                }

                @Override
                public DownloadInfo[] newArray(int size) {
                    return new DownloadInfo[size];
                }
            };

    public static class DownloadInfoBuilder {
        private String url;
        private String name;
        private String savePath;
        private String dirPath;
        private String fileName;
        private String md5;
        private boolean needsRefresh;
        private List<Segment> segments;
        private int threadCount;
        private int firstChunkLength;
        private int segmentSize;
        private boolean sizeUnknown;
        private String[] hostNames;
        private boolean ignoreHead = true;
        private int[] chunkSizes;
        private int concurrency;
        private int minChunkSize;
        private List<String> backupUrls;
        private String redirectUrl;
        private boolean rangeSupported;
        private boolean useOriginalName;
        private boolean running;
        private boolean networkRetry;
        private String tempFileName;
        private String mediaKey;
        private boolean hasIntegrityData;
        private boolean noDelete;
        private boolean encrypted;
        private String targetUrl;
        private boolean aborted;
        private boolean singleFile;
        private boolean locked;
        private boolean allowParallel;
        private boolean fromNetwork;
        private boolean cacheAllowed = true;
        private boolean needsRecheck;
        private DownloadPriority priority = DownloadPriority.NORMAL;
        private JSONObject extraJson;

        public DownloadInfoBuilder() {
        }

        public DownloadInfoBuilder(String savePath) {
            this.savePath = savePath;
        }

        public DownloadInfoBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadInfoBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public DownloadInfoBuilder withSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public DownloadInfoBuilder withDirPath(String dirPath) {
            this.dirPath = dirPath;
            return this;
        }

        public DownloadInfoBuilder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public DownloadInfoBuilder withNeedsRefresh(boolean b) {
            this.needsRefresh = b;
            return this;
        }

        public DownloadInfoBuilder withSegments(List<Segment> segments) {
            this.segments = segments;
            return this;
        }

        public DownloadInfoBuilder withFirstChunkLength(int v) {
            this.firstChunkLength = v;
            return this;
        }

        public DownloadInfoBuilder withSegmentSize(int v) {
            this.segmentSize = v;
            return this;
        }

        public DownloadInfoBuilder withSizeUnknown(boolean b) {
            this.sizeUnknown = b;
            return this;
        }

        public DownloadInfoBuilder withConcurrency(int v) {
            this.concurrency = v;
            return this;
        }

        public DownloadInfoBuilder withMinChunkSize(int v) {
            this.minChunkSize = v;
            return this;
        }

        public DownloadInfoBuilder withBackupUrls(List<String> urls) {
            this.backupUrls = urls;
            return this;
        }

        public DownloadInfoBuilder withRedirectUrl(String url) {
            this.redirectUrl = url;
            return this;
        }

        public DownloadInfoBuilder withUseOriginalName(boolean b) {
            this.useOriginalName = b;
            return this;
        }

        public DownloadInfoBuilder withRangeSupported(boolean b) {
            this.rangeSupported = b;
            return this;
        }

        public DownloadInfoBuilder withRunning(boolean b) {
            this.running = b;
            return this;
        }

        public DownloadInfoBuilder withNetworkRetry(boolean b) {
            this.networkRetry = b;
            return this;
        }

        public DownloadInfoBuilder withNoDelete(boolean b) {
            this.noDelete = b;
            return this;
        }

        public DownloadInfoBuilder withEncrypted(boolean b) {
            this.encrypted = b;
            return this;
        }

        public DownloadInfoBuilder withTempFileName(String name) {
            this.tempFileName = name;
            return this;
        }

        public DownloadInfoBuilder withMediaKey(String key) {
            this.mediaKey = key;
            return this;
        }

        public DownloadInfoBuilder withHasIntegrityData(boolean b) {
            this.hasIntegrityData = b;
            return this;
        }

        public DownloadInfoBuilder withTargetUrl(String url) {
            this.targetUrl = url;
            return this;
        }

        public DownloadInfoBuilder withAborted(boolean b) {
            this.aborted = b;
            return this;
        }

        public DownloadInfoBuilder withSingleFile(boolean b) {
            this.singleFile = b;
            return this;
        }

        public DownloadInfoBuilder withPriority(DownloadPriority p) {
            this.priority = p;
            return this;
        }

        public DownloadInfoBuilder withAllowParallel(boolean b) {
            this.allowParallel = b;
            return this;
        }

        public DownloadInfoBuilder withLocked(boolean b) {
            this.locked = b;
            return this;
        }

        public DownloadInfoBuilder withExtraJson(JSONObject json) {
            this.extraJson = json;
            return this;
        }

        public DownloadInfo build() {
            return new DownloadInfo(this);
        }
    }
}
