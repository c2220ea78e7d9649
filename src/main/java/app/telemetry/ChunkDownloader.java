/*
 * Copies one byte range of a download from a ChunkSource's input stream into the task's temporary
 * file, starting at the chunk's saved progress. downloadChunk drives the work: a reader yields
 * buffers, each is written at currentOffset and counted on progressLock under its monitor, then
 * synced to disk and recorded through the DAO listeners or a DownloadManagerApi at intervals.
 * cancel and pause may be called from other threads; they set volatile flags that the loop polls,
 * and they close the source in the background. After the loop, the bytes read are checked against
 * rangeLength unless the task ignores the head.
 */
package app.telemetry;

import android.os.SystemClock;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.exception.d;
import com.ss.android.socialbase.downloader.exception.f;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 * 单个数据段的逐块下载任务。
 * <p>
 * 负责从输入流逐块读出当前 Range 段数据，写入输出文件，
 * 并按写入量和时间间隔同步进度、落盘。
 */
public class ChunkDownloader {

    private static String logTag = StringDecryptor.decode("");
    private final ActivityTracker7 speedMonitor;
    private final DownloadDispatcher progressLock;
    private final DownloadChunk blockInfo;
    private final DownloadInfo task;
    private final ChunkSource source;
    private DownloadDao downloadDao;
    private DownloadProgressDao primaryListener;
    private DownloadCacheDao secondaryListener;
    private ChunkFile outputFile;
    private long currentOffset;
    private long startOffset;
    private volatile long contentLength;
    /**
     * Expected byte count for this run; a negative value means unknown, which lets the loop read
     * to end of stream and skips the final length check.
     */
    private volatile long rangeLength;
    /**
     * Uptime in ms of the last flush attempt, set even when the sync failed; starting at 0 makes
     * the first elapsed time the whole uptime.
     */
    private volatile long lastFlushTime = 0;
    /**
     * currentOffset as of the last successful sync; its gap to currentOffset is the pending byte
     * count used by flushIfNeeded.
     */
    private volatile long lastSyncedOffset = 0;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private final DownloadSettings settings;
    /**
     * When on, flushes are paced by time alone, and both the force flag and the byte threshold are
     * ignored.
     */
    private final boolean timeBasedFlush;
    private final long fastFlushIntervalMs;
    private final long slowFlushIntervalMs;
    /**
     * When set, progress is reported and flushed only while not paused, checked under
     * progressLock.
     */
    private final boolean syncWrites;

    /**
     * Set by createChunkReader and copied to the task through setExtraFlag.
     */
    private boolean usesBufferedReader;

    // 仅当 DAO 为 DownloadStoreImpl 时才取得 primaryListener 与 secondaryListener。
    public ChunkDownloader(DownloadInfo task, ChunkSource source, DownloadChunk blockInfo, DownloadDispatcher progressLock) {
        this.task = task;
        this.downloadDao = AppContextHolder.getDownloadDao();
        if (this.downloadDao instanceof DownloadStoreImpl) {
            DownloadStoreImpl store = (DownloadStoreImpl) this.downloadDao;
            this.primaryListener = store.getProgressDao();
            this.secondaryListener = store.getCacheDao();
        }
        this.source = source;
        this.blockInfo = blockInfo;
        this.progressLock = progressLock;
        // Both offsets start at the chunk's saved progress, so currentOffset - startOffset counts
        // only bytes read by this run.
        this.currentOffset = blockInfo.getProgress();
        this.startOffset = currentOffset;
        if (blockInfo.isNew()) {
            this.rangeLength = blockInfo.getTimeout();
        } else {
            this.rangeLength = blockInfo.getRemainingTime(false);
        }
        this.contentLength = blockInfo.getEndOffset();
        this.speedMonitor = ActivityTracker7.getInstance();
        this.settings = DownloadSettings.getById(task.getDownloadId());

        // 基于时间间隔的刷写策略，间隔最小为 500ms
        this.timeBasedFlush = settings.getInt(StringDecryptor.decode(""), 0) == 1;
        if (timeBasedFlush) {
            long fastInterval = settings.getInt(StringDecryptor.decode(""), 5000);
            long slowInterval = settings.getInt(StringDecryptor.decode(""), 1000);
            // Configured intervals below 500 ms are raised to 500; for example 200 becomes 500,
            // while 5000 stays 5000.
            this.fastFlushIntervalMs = fastInterval < 500 ? 500 : fastInterval;
            this.slowFlushIntervalMs = slowInterval < 500 ? 500 : slowInterval;
        } else {
            this.fastFlushIntervalMs = 0;
            this.slowFlushIntervalMs = 0;
        }

        this.syncWrites = FlagChecker.hasFlag(65536);
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    private boolean isStopped() {
        return cancelled || paused;
    }

    public void cancel() {
        // Repeat calls return early, so the source is closed only once per cancel.
        if (cancelled) return;
        cancelled = true;
        scheduleCallback();
    }

    public void pause() {
        if (paused) return;
        // Taking the monitor means a loop iteration that holds progressLock finishes its report
        // before the flag changes; with syncWrites on, later iterations skip reporting.
        synchronized (progressLock) {
            paused = true;
        }
        scheduleCallback();
    }

    /**
     * Closes the source on the download executor instead of the calling thread; a read blocked in
     * the loop can then fail, and the catch blocks return quietly because the task is stopped.
     * Nothing happens without a source or an executor.
     */
    private void scheduleCallback() {
        if (source == null) return;
        ExecutorService svc = AppContextHolder.getDownloadExecutor();
        if (svc != null) {
            svc.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        source.close();
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    /**
     * Resets startOffset along with currentOffset, so the length check after downloadChunk counts
     * from this offset.
     */
    public void restoreState(long offset, long total, long range) {
        this.currentOffset = offset;
        this.startOffset = offset;
        this.contentLength = total;
        this.rangeLength = range;
    }

    public void setRangeLimits(long total, long range) {
        this.contentLength = total;
        this.rangeLength = range;
    }

    /**
     * Returns at once when stopped or without a chunk; otherwise the file is closed on every exit
     * path, and a stopped run returns before the length check.
     */
    public void downloadChunk() throws DownloadException {
        if (isStopped() || blockInfo == null) return;

        long responseLength = DownloadUtils.getResponseLength(source);
        // A zero response length fails before any file is opened.
        if (responseLength == 0) {
            throw new f(1004, StringDecryptor.decode(""));
        }

        long chunkStart = blockInfo.getStartOffset();
        TaskHandle reader = null;
        try {
            outputFile = DownloadUtils.createTargetFile(task.getTempPath(), task.getTempFileName(),
                    settings.getInt(StringDecryptor.decode(""), -1));

            try {
                // Seeking to currentOffset lets a resumed chunk continue where its saved progress
                // ended.
                outputFile.seek(currentOffset);
            } catch (IOException e) {
                throw new DownloadException(1054, e);
            }

            InputStream input = source.getInputStream();
            if (input == null) {
                throw new DownloadException(1042,
                        new IOException(StringDecryptor.decode("")));
            }
            task.startNanoTimer();

            reader = createChunkReader(input);
            task.setExtraFlag(usesBufferedReader);

            while (true) {
                // 已停止时直接结束，不再校验长度
                if (isStopped()) return;
                BufferChunk chunk = reader.getTask();
                int totalRead = chunk.bytesRead;
                if (totalRead == -1) break;

                // 非整段下载时，截掉超出 Range 末尾的字节。
                if (!task.isIgnoreHead() && rangeLength > (currentOffset - startOffset) && rangeLength < (currentOffset - startOffset) + totalRead) {
                    totalRead = (int) (rangeLength - (currentOffset - startOffset));
                }
                outputFile.write(chunk.data, 0, totalRead);
                // The chunk goes back to the reader only after its bytes are written.
                reader.setTask(chunk);

                currentOffset += totalRead;
                synchronized (progressLock) {
                    boolean needsFlush;
                    // With syncWrites, a pause that lands between the write and this block stops
                    // this buffer from being reported or flushed.
                    if (syncWrites) {
                        if (!paused) {
                            needsFlush = progressLock.onBytesWritten(totalRead);
                            notifyListener(primaryListener);
                            flushIfNeeded(needsFlush);
                        }
                    } else {
                        needsFlush = progressLock.onBytesWritten(totalRead);
                        notifyListener(primaryListener);
                        flushIfNeeded(needsFlush);
                    }
                }

                if (!task.isSafeToStart()) {
                    throw new d();
                }

                // 整段下载、Range 未知或尚未读满 Range 时继续读取。
                if (task.isIgnoreHead() || rangeLength < 0 || rangeLength > currentOffset - startOffset) {
                    continue;
                }
                break;
            }
        } catch (DownloadException de) {
            DownloadLogger.warn(logTag, StringDecryptor.decode("") + de);
            // A DownloadException is swallowed only when the boolean setting is on and the task is
            // stopped; in every other case it is rethrown.
            if (!settings.getBoolean(StringDecryptor.decode("")) || !isStopped()) {
                if (DownloadLogger.isLoggable()) de.printStackTrace();
                throw de;
            }
            return;
        } catch (Throwable t) {
            DownloadLogger.warn(logTag, StringDecryptor.decode("") + t);
            // Other errors after a stop are expected from the closed source and end the run
            // silently; otherwise they are handed to throwDownloadError.
            if (isStopped()) {
                // 已停止时不再校验长度
                return;
            } else {
                if (DownloadLogger.isLoggable()) {
                    t.printStackTrace();
                }
                DownloadUtils.throwDownloadError(t, StringDecryptor.decode(""));
            }
        } finally {
            if (reader != null) {
                reader.release();
            }
            // A last report and sync capture bytes written since the previous flush, including on
            // error and stop paths.
            try {
                if (syncWrites) {
                    synchronized (progressLock) {
                        if (!paused) {
                            notifyListener(primaryListener);
                            if (outputFile != null) {
                                flushAndNotify();
                            }
                        }
                    }
                } else {
                    notifyListener(primaryListener);
                    if (outputFile != null) {
                        flushAndNotify();
                    }
                }
            } finally {
                // The inner finally closes the file even if the final report throws.
                if (outputFile != null) {
                    try {
                        outputFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Range 预期明确且实际读取长度不一致时判错。
        if (!task.isIgnoreHead()) {
            long actualRead = currentOffset - startOffset;
            // For example, rangeLength 1000 with 800 bytes read throws 1051; a negative
            // rangeLength or a negative byte count skips this check.
            if (actualRead >= 0 && rangeLength >= 0 && rangeLength != actualRead) {
                throw new DownloadException(1051, String.format(
                        StringDecryptor.decode(""),
                        actualRead, responseLength, rangeLength, chunkStart, contentLength, currentOffset, startOffset));
            }
        }
    }

    /**
     * Chooses the prefetch reader only when its setting is on, the task has one chunk and more
     * than 20 MB; otherwise, or if its constructor throws, a single-buffer reader of the same
     * buffer size is used.
     */
    private TaskHandle createChunkReader(InputStream stream) {
        int bufSize = AppContextHolder.getBufferSize();
        // 开关打开、单分段且文件大于 20MB 时使用预取读取器。
        if (settings.getInt(StringDecryptor.decode(""), 0) == 1
                && task.getChunkCount() == 1 && task.getTotalBytes() > 20971520) {
            // Number of slices for the prefetch reader, 4 unless configured.
            int slices = settings.getInt(StringDecryptor.decode(""), 4);
            try {
                PrefetchBufferReader pr = new PrefetchBufferReader(stream, bufSize, slices);
                usesBufferedReader = true;
                return pr;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        SingleBufferReader sr = new SingleBufferReader(stream, bufSize);
        usesBufferedReader = false;
        return sr;
    }

    // 按时间间隔或待同步字节数决定是否落盘。
    private void flushIfNeeded(boolean force) {
        long now = SystemClock.uptimeMillis();
        long timeSinceLast = now - lastFlushTime;

        if (timeBasedFlush) {
            // When speedMonitor reports background, the first interval (default 5000 ms) applies;
            // otherwise the second (default 1000 ms).
            long interval = speedMonitor.isBackground() ? fastFlushIntervalMs : slowFlushIntervalMs;
            if (timeSinceLast > interval) {
                flushAndNotify();
                lastFlushTime = now;
            }
        } else {
            long pendingBytes = currentOffset - lastSyncedOffset;
            // force comes from progressLock.onBytesWritten, so the dispatcher can demand a flush
            // before the byte and time limits are reached.
            if (force || shouldFlush(pendingBytes, timeSinceLast)) {
                flushAndNotify();
                lastFlushTime = now;
            }
        }
    }

    public long getLastSyncedOffset() {
        return lastSyncedOffset;
    }

    /**
     * Progress is recorded only after a successful sync, so stored offsets never run ahead of data
     * on disk; a failed sync leaves lastSyncedOffset unchanged and the pending count keeps
     * growing.
     */
    private void flushAndNotify() {
        boolean synced = false;
        try {
            outputFile.sync();
            synced = true;
        } catch (Exception ignored) {
        }
        if (synced) {
            task.accumulateCost(true);
            // With several chunks, the chunk's progress also goes to secondaryListener, and the
            // fallback records the task's total downloaded bytes by download id; with one chunk,
            // it records currentOffset by chunk index.
            boolean multiChunk = task.getChunkCount() > 1;
            DownloadManagerApi storeImpl = SinkFactory.getManager(AppContextHolder.getAppContext());

            if (multiChunk) {
                notifyListener(secondaryListener);
                if (storeImpl != null) {
                    storeImpl.persistTask(task);
                } else {
                    secondaryListener.findInfoByTime(task.getDownloadId(), task.getDownloadedBytes());
                }
            } else {
                if (storeImpl != null) {
                    storeImpl.persistTask(task);
                } else {
                    secondaryListener.findInfoByTime(blockInfo.getIndex(), currentOffset);
                }
            }
            lastSyncedOffset = currentOffset;
        }
    }

    /**
     * Reports currentOffset for the chunk. A DownloadCache listener writes through the manager
     * instead, and the report is dropped when no manager exists.
     */
    private void notifyListener(DownloadDao listener) {
        if (listener == null) return;

        DownloadManagerApi storeImpl = null;
        boolean isCacheDao = listener instanceof DownloadCache;
        if (isCacheDao) {
            storeImpl = SinkFactory.getManager(AppContextHolder.getAppContext());
            if (storeImpl == null) {
                return;
            }
        }

        // A new chunk reports through its first chunk; otherwise the chunk itself is updated.
        DownloadChunk target = blockInfo.isNew() ? blockInfo.getFirstChunk() : blockInfo;
        if (target != null) {
            target.setCurrentBytes(currentOffset);

            if (isCacheDao && storeImpl != null) {
                storeImpl.updateChunkBytes(target.getIndex(), target.getThreadId(), target.getStatus(), currentOffset);
            } else {
                listener.updateBytes(target.getIndex(), target.getThreadId(), target.getStatus(), currentOffset);
            }

            if (target.isHeadOfQueue()) {
                boolean clipped = false;
                // A stalled head chunk whose next-chunk bytes lie past currentOffset records that
                // larger value: with currentOffset 4000 and 6000 there, 6000 is stored instead of
                // 4000.
                if (target.isStalled()) {
                    long earlyEnd = target.getNextChunkBytes();
                    if (earlyEnd > currentOffset) {
                        if (isCacheDao && storeImpl != null) {
                            storeImpl.updateChunkOffset(target.getIndex(), target.getStatus(), earlyEnd);
                        } else {
                            listener.updateChunkProgress(target.getIndex(), target.getStatus(), earlyEnd);
                        }
                        clipped = true;
                    }
                }
                if (!clipped) {
                    if (isCacheDao && storeImpl != null) {
                        storeImpl.updateChunkOffset(target.getIndex(), target.getStatus(), currentOffset);
                    } else {
                        listener.updateChunkProgress(target.getIndex(), target.getStatus(), currentOffset);
                    }
                }
            }
        } else if (blockInfo.isNew()) {
            if (isCacheDao && storeImpl != null) {
                storeImpl.updateChunkOffset(blockInfo.getIndex(), blockInfo.getThreadId(), currentOffset);
            } else {
                listener.updateChunkProgress(blockInfo.getIndex(), blockInfo.getThreadId(), currentOffset);
            }
        }
    }

    // 待同步字节超过 64KB 且距上次落盘超过 500ms 时需要落盘。
    private boolean shouldFlush(long pendingBytes, long timeSinceLastFlush) {
        // With 70000 pending bytes and 600 ms elapsed this returns true; 70000 bytes after 400 ms
        // returns false, so bursts within half a second are batched.
        return pendingBytes > 65536 && timeSinceLastFlush > 500;
    }
}
