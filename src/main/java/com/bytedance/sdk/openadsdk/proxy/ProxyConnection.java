/*
 * Serves one proxied media request that arrives on a local socket. It parses the request and picks
 * a cache, then streams the response back. The body comes either from a cached file that a
 * background download fills, or straight from the network while the bytes are also copied into a
 * partial file. run drives the sequence: parseRequest builds a ChunkWriter, the cache is opened
 * for the file, processRequest tries hosts from a HostRotator until one succeeds, and then the
 * cache, the manager state and the socket are released. cacheTask is shared between the streaming
 * thread and the download callback. ChunkWriter's byte offset lets a retry against another host
 * resume where the client left off.
 */
package com.bytedance.sdk.openadsdk.proxy;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.sdk.adnet.err.AdNetException;
import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.openadsdk.executor.ExecutorFutureTask;
import com.bytedance.sdk.openadsdk.executor.ExecutorTask;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.proxy.cache.BaseCache;
import com.bytedance.sdk.openadsdk.proxy.error.CancelException;
import com.bytedance.sdk.openadsdk.proxy.error.FatalException;
import com.bytedance.sdk.openadsdk.proxy.error.ResponseException;
import com.bytedance.sdk.openadsdk.proxy.error.StreamException;
import com.bytedance.sdk.openadsdk.net.stack.NetResponse;
import com.bytedance.sdk.openadsdk.proxy.store.CacheEntry;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.proxy.util.ProxyHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import app.telemetry.StringDecryptor;

class ProxyConnection extends BaseDownloadTask {
    private final Socket socket;
    private final MediaPreloader cacheManager;
    private final Listener listener2;
    /**
     * Cleared after a RandomAccessWriter.WriteException, so later host attempts skip the cache
     * file and go through streamFromNetwork. It is volatile because it is read from several code
     * paths across retries.
     */
    private volatile boolean cacheEnabled = true;
    /**
     * Background download that fills the cache file while cacheAndStream reads it. It is replaced
     * in cacheAndStream and set to null by cancelCache, so each reader copies it into a local
     * before use.
     */
    private volatile FileDownloadTask cacheTask;

    ProxyConnection(Builder builder) {
        super(builder.baseCache, builder.cache);
        socket = builder.socket;
        listener2 = builder.listener;
        cacheManager = MediaPreloader.getInstance();
    }

    /**
     * Reads the request from the socket and chooses PreloadConfig.cacheLoader when spec.enabled is
     * 1, otherwise PreloadConfig.cache. It sets url, filePath, chunkSource and headers, which
     * every later method relies on. It returns null when no cache is configured or parsing fails,
     * and run then exits without notifying the listener.
     */
    private ChunkWriter parseRequest() {
        try {
            fileInfo = HttpConfigParser.parse(socket.getInputStream());
            OutputStream outputStream = socket.getOutputStream();
            BaseCache selectedCache;
            if (fileInfo.spec.enabled == 1) {
                selectedCache = PreloadConfig.cacheLoader;
            } else {
                selectedCache = PreloadConfig.cache;
            }
            if (selectedCache == null) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                return null;
            } else {
                cache = selectedCache;
                url = fileInfo.spec.primaryHost;
                filePath = fileInfo.spec.backupHost;
                chunkSource = new HostRotator(fileInfo.spec.paths);
                headers = fileInfo.headers;
                if (PreloadConfig.debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + fileInfo.toString());
                }
                // The writer's count starts at spec.start, so getCount is an absolute offset into
                // the resource. For example, start 1000 followed by 500 body bytes gives a count
                // of 1500.
                return new ChunkWriter(outputStream, fileInfo.spec.start);
            }
        } catch (IOException e) {
            ProxyHttpUtils.closeQuietly(socket);
            if (PreloadConfig.debugEnabled) {
                Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
            }
            // Passes null as the type flag while cache is still unset, because isSpecialType
            // depends on the chosen cache.
            onError(cache == null ? null : Boolean.valueOf(isSpecialType()), url, e);
        } catch (HttpConfigParser.RequestParseException e) {
            ProxyHttpUtils.closeQuietly(socket);
            if (PreloadConfig.debugEnabled) {
                Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
            }
            onError(cache == null ? null : Boolean.valueOf(isSpecialType()), url, e);
        }
        return null;
    }

    @Override
    public void run() {
        ChunkWriter writer = parseRequest();
        if (writer == null) {
            return;
        }

        Listener listener = this.listener2;
        if (listener != null) {
            listener.onStart(this);
        }

        // Paired with cache.close below. Every throwable from processRequest is caught, so the
        // close always runs once open has been reached.
        cache.open(filePath);
        // With a nonzero cacheMode, the file is reported to cacheManager as in progress when no
        // entry exists or the file is shorter than the recorded length. The call after processing
        // clears it by passing null.
        if (PreloadConfig.cacheMode != 0) {
            CacheEntry entry = monitor.getEntry(filePath, fileInfo.spec.enabled);
            if (entry == null || cache.getFile(filePath).length() < entry.length) {
                cacheManager.updateState(isSpecialType(), filePath);
            }
        }

        try {
            processRequest(writer);
        } catch (CancelException e) {
            if (PreloadConfig.debugEnabled) {
                Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
            }
        } catch (VAdError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            if (PreloadConfig.debugEnabled) {
                Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
            }
        }

        cache.close(filePath);
        cacheManager.updateState(isSpecialType(), null);
        // The override also calls cancelCache, which drops any background download that is still
        // attached.
        markRunning();
        ProxyHttpUtils.closeQuietly(socket);
        listener = this.listener2;
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    /**
     * Tries hosts in rotation until one serves the request. It returns true on success, and also
     * on StreamException, because the client side failed and no other host can help. It returns
     * false on FatalException or when the hosts run out. ResponseException and IOException move on
     * to the next host. A WriteException also disables the cache, so the next attempt streams from
     * the network.
     */
    private boolean processRequest(ChunkWriter writer) throws CancelException, VAdError {
        while (chunkSource.hasMore()) {
            // Checked before each host so a cancelled connection throws CancelException out to run
            // instead of starting another request.
            checkCancelled();
            HostRotator.HostEntry host = chunkSource.nextHost();
            try {
                routeRequest(writer, host);
                return true;
            } catch (ResponseException e) {
                host.markPreferred();
                onError(isSpecialType(), url, e);
            } catch (IOException e) {
                if (e instanceof SocketTimeoutException) {
                    // Only timeouts mark the host for fallback. Other IOExceptions leave the
                    // host's state unchanged.
                    host.markFallback();
                }

                // While isRunning is true the failure is only logged and the loop continues.
                // onError is reported only when that check is false.
                if (isRunning()) {
                    if (PreloadConfig.debugEnabled) {
                        // A message equal to a decoded constant is logged as a short warning
                        // instead of a stack trace. Both branches move on to the next host.
                        if (StringDecryptor.decode("").equalsIgnoreCase(e.getMessage())) {
                            Log.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            continue;
                        }
                        Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
                    }
                    continue;
                }

                onError(isSpecialType(), url, e);
            } catch (StreamException e) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
                }
                return true;
            } catch (RandomAccessWriter.WriteException e) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
                }

                // Once disabled, writeCachedResponse no longer reads the cache file for this
                // connection.
                cacheEnabled = false;
                onError(isSpecialType(), url, e);
            } catch (FatalException e) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
                }
                return false;
            } catch (AdNetException e) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
                }
            } catch (Exception e) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), Log.getStackTraceString(e));
                }
            }
        }
        return false;
    }

    private void routeRequest(ChunkWriter writer, HostRotator.HostEntry host) throws RandomAccessWriter.WriteException, StreamException, IOException, CancelException, FatalException, VAdError {
        // A request whose method equals a decoded constant, compared without case, gets only the
        // response header. Every other method gets header plus body.
        if (StringDecryptor.decode("").equalsIgnoreCase(fileInfo.header.method)) {
            writeFullResponse(writer, host);
        } else {
            writeCachedResponse(writer, host);
        }
    }

    /**
     * Sends header bytes only and no body. writeOnce keeps the header from being sent twice if
     * this runs again after a retry.
     */
    private void writeFullResponse(ChunkWriter writer, HostRotator.HostEntry host) throws IOException, StreamException, VAdError {
        CacheEntry entry = monitor.getEntry(filePath, fileInfo.spec.enabled);
        byte[] headerBytes = fetchBytes(entry, writer, host);
        if (headerBytes != null) {
            writer.writeOnce(headerBytes, 0, headerBytes.length);
        }
    }

    /**
     * Serves from the cache file when it already holds bytes past the writer's offset, and
     * otherwise streams from the network. For example, a 50000-byte file with count 20000 gives
     * remaining 30000 and goes to cacheAndStream. With count 50000 it falls through to
     * streamFromNetwork.
     */
    private void writeCachedResponse(ChunkWriter writer, HostRotator.HostEntry host) throws RandomAccessWriter.WriteException, StreamException, IOException, CancelException, FatalException, VAdError {
        if (cacheEnabled) {
            File file = cache.getFile(filePath);
            long fileLength = file.length();
            CacheEntry entry = monitor.getEntry(filePath, fileInfo.spec.enabled);
            int count = writer.getCount();
            int remaining = (int) (fileLength - count);
            int entryLength;
            if (entry == null) {
                entryLength = -1;
            } else {
                entryLength = entry.length;
            }

            if (fileLength > writer.getCount()) {
                if (PreloadConfig.debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + (fileLength - count));
                }

                reportRange(true, remaining, entryLength, (int) fileLength, count);
                cacheAndStream(entry, file, writer, host);
                return;
            }

            reportRange(false, remaining, entryLength, (int) fileLength, count);
        } else {
            reportRange(false, 0, 0, 0, writer.getCount());
        }

        streamFromNetwork(writer, host);
    }

    /**
     * With a known entry, the header is built from it without network access. Otherwise it
     * requests the resource from offset 0 with no end, validates the reply, records an entry
     * through getOrCreateCacheEntry and builds the header from that entry. It returns null when
     * buildRequest yields no response.
     */
    private byte[] fetchBytes(CacheEntry entry, ChunkWriter writer, HostRotator.HostEntry host) throws IOException, VAdError {
        if (entry != null) {
            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            return ProxyHttpUtils.buildRequestHeader(entry, writer.getCount()).getBytes(ProxyHttpUtils.CHARSET);
        } else {
            NetResponse response = buildRequest(host, 0, -1, StringDecryptor.decode(""));
            if (response == null) {
                return null;
            } else {
                try {
                    String error = ProxyHttpUtils.validateResponse(response, false, false);
                    if (error != null) {
                        throw new ResponseException(error + StringDecryptor.decode("") + url
                                + StringDecryptor.decode("") + host);
                    } else {
                        entry = ProxyHttpUtils.getOrCreateCacheEntry(response, monitor, filePath, fileInfo.spec.enabled);
                        if (PreloadConfig.debugEnabled) {
                            Log.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        }
                        return ProxyHttpUtils.buildRequestHeader(entry, writer.getCount()).getBytes(ProxyHttpUtils.CHARSET);
                    }
                } finally {
                    // Only the response headers are used here, so the body stream is closed
                    // without being read, on success and on a thrown ResponseException alike.
                    ProxyHttpUtils.closeQuietly(response.getContent());
                }
            }
        }
    }

    /**
     * Sends the header if none has gone out yet and makes sure a cache entry exists. While the
     * file is shorter than the entry length it starts a background FileDownloadTask. It then
     * copies from the file at the writer's offset to the client until chunkLimit, waiting on the
     * task's lock whenever the file has no new bytes yet.
     */
    private void cacheAndStream(CacheEntry entry, File file, ChunkWriter writer, HostRotator.HostEntry host) throws IOException, StreamException, RandomAccessWriter.WriteException, CancelException, FatalException, VAdError {
        byte[] headerBytes;
        if (!writer.isWritten()) {
            headerBytes = fetchBytes(entry, writer, host);
            checkCancelled();
            if (headerBytes == null) {
                return;
            }
            writer.writeOnce(headerBytes, 0, headerBytes.length);
        }

        if (entry == null) {
            entry = monitor.getEntry(filePath, fileInfo.spec.enabled);
            if (entry == null) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                // The returned header is discarded. The call is made so that getOrCreateCacheEntry
                // stores an entry, which is then read back.
                fetchBytes(null, writer, host);
                entry = monitor.getEntry(filePath, fileInfo.spec.enabled);
                if (entry == null) {
                    throw new ResponseException(StringDecryptor.decode("") + url + StringDecryptor.decode("") + host);
                }
            }
        }

        final int totalLength;
        ExecutorFutureTask pendingTask = null;
        if (file.length() < entry.length) {
            FileDownloadTask existing = this.cacheTask;
            // A new task is built when there is none or when the current one reports running or
            // finished. Otherwise the existing task keeps filling the file.
            if (existing == null || existing.isRunning() || existing.isFinished()) {
                // The HostRotator is given only the current host, so the background download uses
                // the same server as this attempt.
                existing = cacheTask = new FileDownloadTask.Builder().setAdapter(cache).setStore(monitor).setUrl(url).setFilePath(filePath).setChunkSource(new HostRotator(host.host)).setHeaders(headers).setInfo(fileInfo).setCallback(new FileDownloadTask.Callback() {
                    @Override
                    public void onComplete(FileDownloadTask task) {
                        // Adds the task's counters into this connection's totals and wakes a
                        // reader waiting on task.lock. A finished task also clears the in-progress
                        // state in cacheManager.
                        attemptCount.addAndGet(task.attemptCount.get());
                        costTime.addAndGet(task.costTime.get());
                        synchronized (task.lock) {
                            task.lock.notifyAll();
                        }
                        if (task.isFinished()) {
                            cacheManager.updateState(isSpecialType(), null);
                        }
                    }
                }).build();
                // Kept in pendingTask so the finally block can wait on get() for the background
                // download before this method returns.
                ExecutorFutureTask future = new ExecutorFutureTask<>(existing, null, 10, 1);
                pendingTask = future;
                TaskExecutor.getInstance().executeOnShortPool(new ExecutorTask() {
                    @Override
                    public void run() {
                        future.run();
                    }
                });
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }

        byte[] cacheBuffer = new byte[8192];
        totalLength = entry.length;
        RandomAccessWriter cacheWriter = null;
        try {
            cacheWriter = new RandomAccessWriter(file, StringDecryptor.decode(""));
            // Seeks to the writer's absolute offset so the bytes read from the file line up with
            // what the client has already received.
            cacheWriter.seek(writer.getCount());
            // A positive spec.end caps the copy. For example, a total of 100000 with end 40000
            // stops at 40000, and end 0 copies all 100000.
            int chunkLimit = fileInfo.spec.end > 0 ? Math.min(totalLength, fileInfo.spec.end) : totalLength;
            while (writer.getCount() < chunkLimit) {
                checkCancelled();
                // A read of zero or less means the file has no bytes past this position yet, so
                // the code below decides whether to wait or fail.
                int read = cacheWriter.read(cacheBuffer);
                if (read > 0) {
                    writer.write(cacheBuffer, 0, read);
                } else {
                    FileDownloadTask active = this.cacheTask;
                    if (active != null) {
                        // Errors recorded by the background task are rethrown here so
                        // processRequest handles them. A WriteException disables the cache and a
                        // FatalException ends the request.
                        FatalException fatalError = active.getFatalError();
                        if (fatalError != null) {
                            throw fatalError;
                        }
                        RandomAccessWriter.WriteException failure = active.getFailure();
                        if (failure != null) {
                            throw failure;
                        }
                    }
                    // Without a task that can still add data, the ResponseException sends
                    // processRequest on to the next host.
                    if (active == null || active.isRunning() || active.isFinished()) {
                        if (PreloadConfig.debugEnabled) {
                            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        }
                        throw new ResponseException(StringDecryptor.decode("") + url + StringDecryptor.decode("") + host);
                    }
                    checkCancelled();
                    // Wait for the background download to append more data to the file.
                    synchronized (active.lock) {
                        try {
                            // The one-second timeout makes sure cancellation is checked again even
                            // if no notify arrives.
                            active.lock.wait(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                checkCancelled();
            }

            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + writer.getCount() + StringDecryptor.decode("") + chunkLimit);
            }

            markFinished();
        } finally {
            if (cacheWriter != null) {
                cacheWriter.close();
            }
            // Waits for the background download even when copying failed. Exceptions from get are
            // only printed.
            if (pendingTask != null) {
                try {
                    pendingTask.get();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops any background cache task first, then requests from the writer's offset up to
     * spec.end. The body is copied to the client and, when possible, also into the partial cache
     * file. Byte and time counters are added in the finally block on every outcome.
     */
    private void streamFromNetwork(ChunkWriter writer, HostRotator.HostEntry host) throws StreamException, IOException, CancelException, FatalException, VAdError {
        cancelCache();
        long startElapsed = SystemClock.elapsedRealtime();
        int offset = writer.getCount();
        NetResponse response = buildRequest(host, offset, fileInfo.spec.end, StringDecryptor.decode(""));
        if (response == null) {
            return;
        }
        int downloaded = 0;
        RandomAccessWriter partialRaf = null;
        try {
            String error = ProxyHttpUtils.validateResponse(response, false, true);
            if (error != null) {
                throw new ResponseException(error + StringDecryptor.decode("") + url + StringDecryptor.decode("") + host);
            }
            CacheEntry entry = monitor.getEntry(filePath, getType());
            int contentLength = ProxyHttpUtils.parseContentLength(response);
            // A recorded length that differs from the reported content length ends the request
            // through FatalException. For example, an entry of 100000 against a content length of
            // 60000 stops all retries.
            if (entry != null && entry.length != contentLength) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.length + StringDecryptor.decode("") + contentLength + StringDecryptor.decode("") + filePath);
                }
                throw new FatalException(StringDecryptor.decode("") + entry.length + StringDecryptor.decode("") + contentLength + StringDecryptor.decode("") + url + StringDecryptor.decode("") + host + StringDecryptor.decode("") + entry.tag);
            }
            if (!writer.isWritten()) {
                String header = ProxyHttpUtils.buildRequestHeader(response, offset);
                checkCancelled();
                byte[] headerBytes = header.getBytes(ProxyHttpUtils.CHARSET);
                writer.writeOnce(headerBytes, 0, headerBytes.length);
            }
            checkCancelled();
            File partial = cache.getPartialFile(filePath);
            // The partial file is only extended when it already reaches the writer's offset, so
            // the write position starts at or inside data that exists.
            if (cacheEnabled && partial != null && partial.length() >= writer.getCount()) {
                ProxyHttpUtils.getOrCreateCacheEntry(response, monitor, filePath, fileInfo.spec.enabled);
                try {
                    partialRaf = new RandomAccessWriter(partial, StringDecryptor.decode(""));
                    partialRaf.seek(writer.getCount());
                } catch (RandomAccessWriter.WriteException e) {
                    e.printStackTrace();
                    partialRaf = null;
                }
                if (PreloadConfig.debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + partial.length() + StringDecryptor.decode("") + writer.getCount());
                }
            } else if (PreloadConfig.debugEnabled) {
                Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + (partial == null ? -1L : partial.length()) + StringDecryptor.decode("") + writer.getCount());
            }
            int knownLength = 0;
            CacheEntry cached = monitor.getEntry(filePath, getType());
            if (cached != null) {
                knownLength = cached.length;
            }
            byte[] buffer = new byte[8192];
            InputStream input = response.getContent();
            while (true) {
                int count = input.read(buffer);
                if (count < 0) {
                    break;
                }
                checkCancelled();
                if (count > 0) {
                    writer.write(buffer, 0, count);
                    downloaded += count;
                    // A failed write to the partial file closes it and sets it to null, and
                    // streaming to the client continues uncached.
                    if (partialRaf != null) {
                        try {
                            partialRaf.write(buffer, 0, count);
                        } catch (Throwable throwable) {
                            partialRaf.close();
                            if (PreloadConfig.debugEnabled) {
                                Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + Log.getStackTraceString(throwable));
                            }
                            partialRaf = null;
                        }
                    }
                    // knownLength stays 0 when no entry is recorded.
                    updateProgress(knownLength, writer.getCount());
                }
                checkCancelled();
            }
            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            markFinished();
        } finally {
            ProxyHttpUtils.closeQuietly(response.getContent());
            if (partialRaf != null) {
                partialRaf.close();
            }
            // Adds the bytes downloaded and the elapsed milliseconds of this attempt even when it
            // failed.
            attemptCount.addAndGet(downloaded);
            costTime.addAndGet(SystemClock.elapsedRealtime() - startElapsed);
        }
    }

    private void reportRange(boolean hasRange, int start, int cachedLength, int fileSize, int count) {
        // Intentionally does nothing.
    }

    /**
     * Also releases the background cache task so it is not left attached to a connection that has
     * ended.
     */
    @Override
    public void markRunning() {
        super.markRunning();
        cancelCache();
    }

    /**
     * Clears the field before calling markRunning on the task, so concurrent readers of cacheTask
     * see null from then on.
     */
    private void cancelCache() {
        FileDownloadTask task = this.cacheTask;
        this.cacheTask = null;
        if (task != null) {
            task.markRunning();
        }
    }

    /**
     * Both setCache and setSocket reject null. build throws when either was never set.
     */
    static final class Builder {
        BaseCache baseCache;
        CacheStore cache;
        Socket socket;
        Listener listener;

        Builder setCache(CacheStore store) {
            if (store == null) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.cache = store;
            return this;
        }

        Builder setSocket(Socket s) {
            if (s == null) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            this.socket = s;
            return this;
        }

        Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        ProxyConnection build() {
            if (cache != null && socket != null) {
                return new ProxyConnection(this);
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * count is an absolute resource offset that starts at the request's start and grows only with
     * body bytes. written records whether the header has been sent.
     */
    static class ChunkWriter {
        private final OutputStream stream;
        private int count;
        private boolean written;

        ChunkWriter(OutputStream stream, int start) {
            this.stream = stream;
            count = start;
        }

        boolean isWritten() {
            return written;
        }

        /**
         * Calls after the first successful write are ignored, and header bytes never change count.
         * An IOException becomes StreamException, which makes processRequest stop retrying.
         */
        void writeOnce(byte[] data, int offset, int length) throws StreamException {
            if (!written) {
                try {
                    stream.write(data, offset, length);
                    written = true;
                } catch (IOException e) {
                    throw new StreamException(e);
                }
            }
        }

        /**
         * count grows only after the stream write succeeds, so a failed write leaves the resume
         * offset unchanged.
         */
        void write(byte[] data, int offset, int length) throws StreamException {
            try {
                stream.write(data, offset, length);
                count += length;
            } catch (IOException e) {
                throw new StreamException(e);
            }
        }

        int getCount() {
            return count;
        }
    }

    /**
     * onStart fires after the request is parsed and onFinish after the socket is closed. Neither
     * fires when parseRequest returns null.
     */
    public interface Listener {
        void onStart(ProxyConnection connection);

        void onFinish(ProxyConnection connection);
    }
}
