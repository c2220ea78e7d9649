package app.telemetry;

import android.os.Process;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.exception.RetryResult;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.chunk.Segment;

import java.io.IOException;
import java.util.List;

public class DownloadWorker implements Runnable {

    private static final String TAG = DownloadWorker.class.getSimpleName();
    private final DownloadBuilder2 config;
    private DownloadInfo taskInfo;
    private final DownloadDispatcher dispatcher;
    private DownloadDao speedRecorder;

    private ChunkSource response;
    private boolean responseReused = false;

    private ChunkDownloader progressListener;
    private volatile boolean paused, cancelled;

    private DownloadChunk initialTask;
    private DownloadChunk currentTask;

    public DownloadWorker(DownloadChunk task, DownloadBuilder2 config, DownloadDispatcher dispatcher) {
        this.initialTask = task;
        this.config = config;
        if (config != null) {
            taskInfo = config.getDownloadInfo();
        }
        this.dispatcher = dispatcher;
        this.speedRecorder = AppContextHolder.getDownloadDao();
        initialTask.setListener(this);
    }

    public DownloadWorker(DownloadChunk task, DownloadBuilder2 config, ChunkSource response, DownloadDispatcher dispatcher) {
        this(task, config, dispatcher);
        this.response = response;
    }

    private String getUrl() {
        return taskInfo.getCurrentUrl();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        currentTask = initialTask;
        try {
            while (true) {
                currentTask.setListener(this);
                if (!processTask(currentTask)) {
                    currentTask.setEnded(false);
                    return;
                }
                currentTask.setEnded(false);
                if (isStopped()) {
                    return;
                }
                currentTask = dispatcher.getTask(currentTask.getThreadId());
                if (isStopped() || currentTask == null) {
                    return;
                }
                try {
                    Thread.sleep(50L);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } finally {
            if (currentTask != null) currentTask.setEnded(false);
            releaseResponse();
            dispatcher.onTaskFinished(this);
        }
    }

    public void onProgress(long offset, long length) {
        if (progressListener == null) return;
        progressListener.setRangeLimits(offset, length);
    }

    private boolean processTask(DownloadChunk chunk) {
        while (true) {
            DownloadChunk restoredChunk = null;
            if (chunk.isNew() && chunk.hasChildren()) {
                DownloadChunk firstChild = chunk.getFirstChunk();
                if (firstChild != null && firstChild.getThreadId() == chunk.getThreadId()) {
                    restoredChunk = firstChild;
                }
            }
            if (restoredChunk != null && restoredChunk.isStalled()) return true;
            long startOffset = chunk.getProgress();
            long endOffset = chunk.getEndOffset();
            long restoredOffset = chunk.getProgress();
            if (restoredChunk != null) {
                restoredOffset = restoredChunk.getProgress();
                startOffset = restoredChunk.getProgress();
                endOffset = restoredChunk.getEndOffset();
            }
            boolean newResponse = false;

            try {
                if (isStopped()) return false;
                String url = getUrl();
                responseReused = response != null;
                chunk.setPaused(responseReused);
                try {
                    if (!responseReused) {
                        List<Segment> fileSegments = DownloadUtils.buildRangeHeaders(
                                taskInfo.getFileSegments(),
                                taskInfo.getEtag(),
                                startOffset,
                                endOffset
                        );
                        fileSegments.add(new Segment(
                                StringDecryptor.decode(""),
                                String.valueOf(chunk.getThreadId())
                        ));
                        response = AppContextHolder.createChunkSource(
                                taskInfo.isNoDelete(),
                                taskInfo.getThreadCount(),
                                url,
                                fileSegments
                        );
                    }
                } catch (DownloadException e) {
                    throw e;
                } catch (Throwable e) {
                    DownloadUtils.throwDownloadError(e, StringDecryptor.decode(""));
                } finally {
                    if (response != null && dispatcher != null) {
                        try {
                            int code = response.getStatusCode();
                            if (code < 200 || code >= 300) {
                                dispatcher.addSegment(response);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
                if (isStopped()) return false;
                if (response == null) {
                    throw new DownloadException(1022, new IOException(StringDecryptor.decode("")));
                }
                if (!responseReused) {
                    try {
                        int code = response.getStatusCode();
                        if (!DownloadUtils.isSuccessOrPartial(code)) {
                            throw new DownloadException(1002, String.format(StringDecryptor.decode(""), String.valueOf(code)));
                        }
                    } catch (DownloadException e) {
                        throw e;
                    } catch (Throwable e) {
                        DownloadUtils.throwDownloadError(e, StringDecryptor.decode(""));
                    }
                }
                progressListener = new ChunkDownloader(taskInfo, response, chunk, dispatcher);
                if (restoredChunk != null) {
                    long restoredEnd = restoredChunk.getRemainingTime(false);
                    if (endOffset != 0 && endOffset >= startOffset) {
                        restoredEnd = (endOffset - startOffset) + 1;
                    }
                    progressListener.restoreState(restoredChunk.getProgress(), restoredChunk.getEndOffset(), restoredEnd);
                }
                newResponse = true;
                progressListener.downloadChunk();
                return true;
            } catch (DownloadException e) {
                if (isStopped()) return true;
                if (DownloadUtils.isFileSizeMismatchError(e)) {
                    dispatcher.markError(e, false);
                    return false;
                }
                boolean canRetry = dispatcher.canRetry(e);
                if (canRetry) {
                    boolean isPermanent = DownloadUtils.isRangeNotSatisfiableError(e);
                    if (isPermanent) {
                        dispatcher.markError(e, true);
                        return false;
                    } else {
                        long lastDownloadedBytes = 0;
                        if (newResponse) {
                            if (progressListener == null) {
                                dispatcher.handleError(e);
                                return false;
                            } else {
                                if (FlagChecker.hasFlag(32)) {
                                    lastDownloadedBytes = progressListener.getCurrentOffset() - progressListener.getLastSyncedOffset();
                                    if (lastDownloadedBytes > 0) {
                                        recordProgress(chunk, progressListener.getLastSyncedOffset());
                                    } else if (lastDownloadedBytes < 0) {
                                        lastDownloadedBytes = 0;
                                    }
                                } else {
                                    lastDownloadedBytes = progressListener.getCurrentOffset() - restoredOffset;
                                    recordProgress(chunk, restoredOffset);
                                }
                            }
                        }
                        RetryResult retryResult = FlagChecker.hasFlag(16)
                                ? dispatcher.handleRetryWithTask(chunk, e, lastDownloadedBytes)
                                : dispatcher.handleRetry(e, lastDownloadedBytes);
                        if (retryResult == RetryResult.STOP) {
                            return false;
                        } else {
                            chunk.setPaused(false);
                            releaseResponse();
                            // retry this chunk with DownloadException new connection
                            continue;
                        }
                    }
                } else {
                    boolean status = taskInfo.isLocked()
                            && !taskInfo.isNeedsRecheck()
                            && taskInfo.getChunkCount() > 1
                            && DownloadUtils.canRetryTask(e, taskInfo);
                    if (status) {
                        dispatcher.scheduleRetry(e);
                        return false;
                    } else {
                        dispatcher.handleError(e);
                        return false;
                    }
                }
            } catch (Throwable throwable) {
                if (isStopped()) return true;
                try {
                    DownloadUtils.throwDownloadError(throwable, StringDecryptor.decode(""));
                } catch (DownloadException e) {
                    dispatcher.handleError(e);
                }
                return false;
            } finally {
                releaseResponse();
            }
        }
    }

    private void recordProgress(DownloadChunk chunk, long bytesRead) {
        DownloadChunk target = chunk.isNew() ? chunk.getFirstChunk() : chunk;
        if (target != null) {
            if (target.isHeadOfQueue()) {
                speedRecorder.updateChunkProgress(target.getIndex(), target.getStatus(), bytesRead);
            }
            target.setCurrentBytes(bytesRead);
            speedRecorder.updateBytes(target.getIndex(), target.getThreadId(), target.getStatus(), bytesRead);
        } else if (chunk.isNew()) {
            speedRecorder.updateChunkProgress(chunk.getIndex(), chunk.getThreadId(), bytesRead);
        }
    }

    private void releaseResponse() {
        if (response != null) {
            response.close();
            response = null;
        }
    }

    private boolean isStopped() {
        return paused || cancelled;
    }

    public void pause() {
        paused = true;
        if (progressListener != null) {
            progressListener.pause();
        }
    }

    public void cancel() {
        cancelled = true;
        if (progressListener != null) {
            progressListener.cancel();
        }
    }
}
