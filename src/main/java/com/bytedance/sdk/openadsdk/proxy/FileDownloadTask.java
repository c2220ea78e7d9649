/*
 * Downloads one resource into a local cache file. It resumes from the file's current length and
 * tries hosts from a HostRotator until one attempt returns normally. run acquires the file in the
 * cache, runs the host loop, catches every exception, records the elapsed time, releases the file
 * and then calls the callback. Each host attempt checks the length cap and the stored content
 * length, requests the remaining range and validates the response. It then appends 8 KiB reads to
 * the file while updating progress and waking waiters. A Builder checks the required inputs before
 * a task is created.
 */
package com.bytedance.sdk.openadsdk.proxy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.adnet.err.AdNetError;
import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.openadsdk.proxy.cache.BaseCache;
import com.bytedance.sdk.openadsdk.proxy.error.CancelException;
import com.bytedance.sdk.openadsdk.proxy.error.FatalException;
import com.bytedance.sdk.openadsdk.proxy.error.ResponseException;
import com.bytedance.sdk.openadsdk.net.stack.NetResponse;
import com.bytedance.sdk.openadsdk.proxy.store.CacheEntry;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.cache3.HttpUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

import app.telemetry.StringDecryptor;

/**
 * 文件下载任务：从网络读取数据并写入本地缓存文件。
 */
class FileDownloadTask extends BaseDownloadTask {
    /**
     * Byte cap for the file; a value of 0 or less turns off both cap checks in downloadChunk.
     */
    private final int maxLength;
    private final Callback2 callback;
    /**
     * When fileInfo is set, threads waiting on this task are woken with notifyAll after every
     * write.
     */
    final Object lock;
    final Object notifier;
    /**
     * Set by downloadLoop when a host attempt ends the loop with a fatal or write error; callers
     * read them through the getters after onComplete.
     */
    private volatile FatalException fatalError;
    private volatile ChunkWriter.WriteException failure;

    FileDownloadTask(Builder builder) {
        super(builder.adapter, builder.store);
        this.maxLength = builder.maxLength;
        this.callback = builder.callback;
        this.lock = this; // 复用自身作为锁
        this.url = builder.url;
        this.filePath = builder.filePath;
        this.headers = builder.headers;
        this.chunkSource = builder.chunkSource;
        this.fileInfo = builder.info;
        this.notifier = builder.lock;
    }

    @Override
    public void run() {
        // This acquire always pairs with the release below, because every Throwable from
        // downloadLoop is caught.
        cache.acquire(filePath);
        long startAt = SystemClock.elapsedRealtime();
        try {
            downloadLoop();
        } catch (CancelException e) {
            if (PreloadConfig.debugEnabled) {
                Log.w(StringDecryptor.decode(""), Log.getStackTraceString(e));
            }
        } catch (AdNetError e2) {
            e2.printStackTrace();
        } catch (VAdError v) {
            v.printStackTrace();
        } catch (Throwable t) {
            if (PreloadConfig.debugEnabled) {
                Log.e(StringDecryptor.decode(""), Log.getStackTraceString(t));
            }
        }
        // costTime covers the whole loop in milliseconds of elapsed realtime, including hosts that
        // failed.
        costTime.set(SystemClock.elapsedRealtime() - startAt);
        cache.release(filePath);
        // Called once per run, whether or not it succeeded; the callback tells failures apart
        // through getFailure and getFatalError.
        if (callback != null) {
            callback.onComplete(this);
        }
    }

    ChunkWriter.WriteException getFailure() {
        return failure;
    }

    FatalException getFatalError() {
        return fatalError;
    }

    /**
     * A normal return from downloadChunk counts as success, including its early returns for a
     * complete file or a null response. An exception raised after the response arrives leaves the
     * state at 1 through downloadChunk's finally block, so the next pass's checkCancelled throws
     * CancelException out to run.
     */
    private boolean downloadLoop() throws CancelException, VAdError {
        boolean ok = false;
        while (chunkSource.hasMore()) {
            checkCancelled();
            HostRotator.HostEntry target = chunkSource.nextHost();
            try {
                downloadChunk(target);
                ok = true;
                break;
            } catch (ResponseException e) {
                // A rejected response marks this host preferred, and the loop moves on if more
                // hosts remain.
                target.markPreferred();
                onError(Boolean.valueOf(isSpecialType()), url, e);
            } catch (IOException ioe) {
                // Timeouts mark the host as a fallback; other IO errors reach onError only while
                // the state is not 1.
                if (ioe instanceof SocketTimeoutException) {
                    target.markFallback();
                }
                if (isRunning()) {
                    if (PreloadConfig.debugEnabled) {
                        if (StringDecryptor.decode("").equalsIgnoreCase(ioe.getMessage())) {
                            Log.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        } else {
                            Log.e(StringDecryptor.decode(""), Log.getStackTraceString(ioe));
                        }
                    }
                } else {
                    onError(Boolean.valueOf(isSpecialType()), url, ioe);
                }
            } catch (ChunkWriter.WriteException e1) {
                // Write errors and fatal errors stop the loop; they are kept so the callback can
                // see them.
                failure = e1;
                onError(Boolean.valueOf(isSpecialType()), url, e1);
                break;
            } catch (FatalException e2) {
                fatalError = e2;
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e2));
                }
                break;
            } catch (Throwable t) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(t));
                }
                break;
            }
        }
        return ok;
    }

    private void downloadChunk(HostRotator.HostEntry hostEntry) throws IOException, ChunkWriter.WriteException, CancelException, FatalException, VAdError {
        File cacheFile = cache.getFile(filePath);
        long cachedLength = cacheFile.length();
        int endOffset = maxLength;
        // For example, with maxLength 512000 and a 600000-byte file, nothing is requested.
        if (endOffset > 0 && cachedLength >= endOffset) {
            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + filePath + StringDecryptor.decode("") + cachedLength + StringDecryptor.decode("") + endOffset);
            }
            return;
        }
        int chunkKind = getType();
        CacheEntry entry = monitor.getEntry(filePath, chunkKind);
        // If the file already reaches the stored entry's content length, the download is complete.
        if (entry != null && cachedLength >= entry.contentLength) {
            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + filePath);
            }
            return;
        }
        checkCancelled();
        // The request starts at the cached length so earlier bytes are kept; endOffset carries the
        // cap and is passed even when it is 0.
        int downloaded = (int) cachedLength;
        NetResponse response = buildRequest(hostEntry, downloaded, endOffset, StringDecryptor.decode(""));
        // Null means buildRequest consumed the cancelled flag; this returns as if the attempt had
        // succeeded.
        if (response == null) {
            return;
        }
        ChunkWriter openedWriter = null;
        // 未正常读到流末尾时，收尾阶段需要标记任务状态
        boolean markRunning = true;

        try {
            checkCancelled();
            // The flag passed to validateResponse is true only for tasks without fileInfo while
            // preloading is enabled; a non-null result describes the problem and rejects this
            // host.
            boolean restartRequired = fileInfo == null && PreloadConfig.enabled;
            String preCheck = HttpUtils2.validateResponse(response, restartRequired, true);
            if (preCheck != null) {
                throw new ResponseException(preCheck + StringDecryptor.decode("") + url + StringDecryptor.decode("") + hostEntry);
            }
            int totalSize = HttpUtils2.parseContentLength(response);
            // A total that differs from the stored entry ends the whole loop instead of moving to
            // another host.
            if (entry != null && entry.contentLength != totalSize) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.contentLength + StringDecryptor.decode("") + totalSize + StringDecryptor.decode("") + filePath);
                }
                throw new FatalException(StringDecryptor.decode("") + entry.contentLength + StringDecryptor.decode("") + totalSize + StringDecryptor.decode("") + url + StringDecryptor.decode("") + hostEntry + StringDecryptor.decode("") + entry.extra);
            }
            // The entry is created or refreshed from the response and then read again; with no
            // entry, declaredLength is 0 and updateProgress reports nothing.
            HttpUtils2.getOrCreateCacheEntry(response, monitor, filePath, chunkKind);
            CacheEntry entryRef = monitor.getEntry(filePath, chunkKind);
            int declaredLength = entryRef == null ? 0 : entryRef.contentLength;

            InputStream stream = response.getInputStream();
            openedWriter = new ChunkWriter(cacheFile, StringDecryptor.decode(PreloadConfig.verbose ? "" : ""));
            // Writing starts at the old end of the file, matching the range that was requested.
            openedWriter.seek(cachedLength);
            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + cachedLength);
            }
            byte[] buffer = new byte[8 * 1024];
            boolean reachedEof = false;
            while (true) {
                int read = stream.read(buffer);
                if (read < 0) {
                    reachedEof = true;
                    break;
                }
                checkCancelled();
                if (read > 0) {
                    openedWriter.write(buffer, 0, read);
                    downloaded += read;
                    // Waiters on the task are woken only for tasks that have fileInfo.
                    if (fileInfo != null) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                    attemptCount.addAndGet(read);
                    updateProgress(declaredLength, downloaded);
                }
                // The cap is checked after each whole read, so the file can end up to one buffer
                // past maxLength. For example, a cap of 100000 starting from 90000 stops after two
                // 8192-byte reads, at 106384.
                if (maxLength > 0 && downloaded >= maxLength) {
                    if (PreloadConfig.debugEnabled) {
                        Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + downloaded + StringDecryptor.decode("") + maxLength);
                    }
                    break;
                }
                checkCancelled();
            }
            // Only end of stream sets state 2; any other exit, including the cap break, leaves
            // markRunning true.
            if (reachedEof) {
                markRunning = false;
                markFinished();
                if (PreloadConfig.debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        } finally {
            // The stream and the writer are closed on every exit.
            HttpUtils2.closeQuietly(response.getInputStream());
            if (openedWriter != null) {
                openedWriter.close();
            }
            // Setting state 1 here makes later checkCancelled calls throw; it has no effect once
            // markFinished has set state 2.
            if (markRunning) {
                markRunning();
                if (PreloadConfig.debugEnabled) {
                    Log.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    }

    /**
     * Collects task inputs. adapter, store, url, filePath and chunkSource are required; the rest
     * may stay null or 0.
     */
    static final class Builder {
        BaseCache adapter;
        CacheStore store;
        String url;
        String filePath;
        HostRotator chunkSource;
        int maxLength;
        Callback2 callback;
        List<HttpConfigParser.ConfigLine> headers;
        HttpConfigParser info;
        Object lock;

        /**
         * Setters for required values throw IllegalArgumentException on empty or null input at
         * once.
         */
        Builder setUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.url = url;
            return this;
        }

        Builder setFilePath(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.filePath = filePath;
            return this;
        }

        Builder setChunkSource(HostRotator src) {
            if (src == null) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.chunkSource = src;
            return this;
        }

        Builder setAdapter(BaseCache adapter) {
            if (adapter == null) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.adapter = adapter;
            return this;
        }

        Builder setStore(CacheStore store) {
            if (store == null) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.store = store;
            return this;
        }

        Builder setHeaders(List<HttpConfigParser.ConfigLine> headers) {
            this.headers = headers;
            return this;
        }

        Builder setMaxLength(int length) {
            this.maxLength = length;
            return this;
        }

        Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        Builder setInfo(HttpConfigParser info) {
            this.info = info;
            return this;
        }

        Builder setLock(Object lock) {
            this.lock = lock;
            return this;
        }

        /**
         * Checks the required values again, since a caller can skip their setters.
         */
        FileDownloadTask build() {
            if (adapter == null
                    || store == null
                    || TextUtils.isEmpty(url)
                    || TextUtils.isEmpty(filePath)
                    || chunkSource == null) {
                throw new IllegalArgumentException();
            }
            return new FileDownloadTask(this);
        }
    }

    /**
     * Receives the finished task on the thread that ran it, after the cache file has been
     * released.
     */
    public interface Callback2 {
        void onComplete(FileDownloadTask task);
    }
}
