package com.huawei.updatesdk.sdk.service.download;

import android.content.Context;
import android.os.Process;

import com.huawei.updatesdk.sdk.service.download.bean.DownloadProgress;
import com.huawei.updatesdk.sdk.service.download.bean.DownloadTask;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.util.FileUtils;
import com.huawei.updatesdk.sdk.util.StringUtils2;
import com.huawei.updatesdk.sdk.network.info.NetworkState;

import app.telemetry.StringDecryptor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.Future;

import javax.net.ssl.SSLProtocolException;

public class DownloadTaskRunner implements Runnable {
    private static final int BUFFER = 8192;
    private static final int BUFFER_SIZE = 1024 * 1024;
    private static final int RETRY_DELAY_STEP = 2 * 1000;
    private static final int MAX_RETRY_TIMES = 2;
    private static final int INVALID_RESPONSE_CODE = -1;
    private static final int HTTP_OK = 200;
    private static final int HTTP_PARTIAL = 206;
    private static final int HTTP_REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    private long startTime = 0;
    private long endTime = 0;
    String host = "";
    String currentUrl = "";
    private DownloadTask task;
    private DownloadProgress progress;
    private DownloadCallback2 listener = null;
    private volatile boolean finished = false;
    private volatile boolean running = true;
    private volatile boolean idle = true;
    private Future<?> future = null;
    private boolean succeeded = false;
    private int retryCount = 0;

    public DownloadTaskRunner(DownloadTask task, DownloadProgress progress, DownloadCallback2 listener) {
        this.task = task;
        this.progress = progress;
        this.listener = listener;
        this.running = true;
    }

    private long computeRangeEnd(long startOffset, long totalLength, boolean useProxyMode) {
        long rangeEnd;
        if (useProxyMode) {
            // Range request in chunks
            rangeEnd = Math.min(startOffset + BUFFER_SIZE / 2, totalLength);
        } else {
            rangeEnd = totalLength;
        }
        return rangeEnd;
    }

    private void checkResponse(int responseCode, long startOffset, long endByte) throws DownloadException {
        if (INVALID_RESPONSE_CODE == responseCode) {
            String errorMessage = StringDecryptor.decrypt("") + currentUrl;
            Logger.warn(StringDecryptor.decrypt(""), errorMessage);
            throw new DownloadException(108, errorMessage);
        }
        if (HTTP_REQUESTED_RANGE_NOT_SATISFIABLE == responseCode) {
            String logMsg = StringDecryptor.decrypt("") + task.getName() + StringDecryptor.decrypt("")
                    + task.getFileSize() + StringDecryptor.decrypt("") + startOffset + StringDecryptor.decrypt("")
                    + endByte + StringDecryptor.decrypt("") + currentUrl + StringDecryptor.decrypt("");
            Logger.warn(StringDecryptor.decrypt(""), logMsg);
            throw new DownloadException(106, logMsg);
        }
        if (HTTP_OK != responseCode && HTTP_PARTIAL != responseCode)
        {
            String logMsg = StringDecryptor.decrypt("") + responseCode + StringDecryptor.decrypt("") + currentUrl
                    + StringDecryptor.decrypt("");
            Logger.warn(StringDecryptor.decrypt(""), logMsg);
            throw new DownloadException(109, logMsg);
        }
    }

    private void checkContentLength(int responseCode, HttpURLConnection connection) throws DownloadException {
        if (null == connection) {
            return;
        }
        long length = -1L;
        boolean isPartial = false;
        if (HTTP_PARTIAL == responseCode) {
            isPartial = true;
            length = HttpConnector.parseTotalLength(connection.getHeaderField(StringDecryptor.decrypt("")));
        } else if (HTTP_OK == responseCode) {
            isPartial = false;
            length = (long) connection.getContentLength();
        }
        if (length > 0L && length != this.task.getFileSize()) {
            String message = StringDecryptor.decrypt("") + this.task.getName() + StringDecryptor.decrypt("") + isPartial
                    + StringDecryptor.decrypt("") + length + StringDecryptor.decrypt("") + this.task.getFileSize()
                    + StringDecryptor.decrypt("") + this.currentUrl + StringDecryptor.decrypt("");
            Logger.warn(StringDecryptor.decrypt(""), message);
            throw new DownloadException(106, message);
        }
    }

    private void waitRetry(long delayMillis) throws DownloadException {
        if (delayMillis > 0L) {
            try {
                this.checkNetwork();
                this.checkCancelled();
                Logger.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + delayMillis);
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Logger.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }

    }

    private void notifyError(DownloadException error) {
        if (this.running) {
            synchronized (this.listener) {
                this.listener.onDownloadFailed(error);
            }
        }

    }

    private void transferData(BufferedInputStream inputStream, RandomAccessFile file) throws IOException, DownloadException {
        byte[] readBuffer = new byte[BUFFER];
        byte[] writeBuffer = new byte[BUFFER_SIZE];
        int len = 0;
        long refreshTime = System.currentTimeMillis() - 500L;

        while (true) {
            this.checkCancelled();
            int readLen = inputStream.read(readBuffer);
            this.checkCancelled();
            // a successful read resets the retry counter
            this.retryCount = 0;
            if (-1 == readLen) {
                break;
            }
            this.checkCancelled();
            // flush when the buffer would overflow or at least once a second
            if (readLen + len > BUFFER_SIZE || System.currentTimeMillis() > refreshTime + 1000L) {
                try {
                    file.write(writeBuffer, 0, len);
                    refreshTime = System.currentTimeMillis();
                    this.checkCancelled();
                    this.progress.setDownloadedSize(len + this.progress.getDownloadedSize());
                    this.notifyProgress();
                    len = 0;
                } catch (IOException e) {
                    Logger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    throw new DownloadException(121, e.getMessage());
                }
            }

            System.arraycopy(readBuffer, 0, writeBuffer, len, readLen);
            len += readLen;
        }

        if (len > 0) {
            try {
                file.write(writeBuffer, 0, len);
                this.checkCancelled();
                this.progress.setDownloadedSize(this.progress.getDownloadedSize() + len);
                this.notifyProgress();
            } catch (IOException e) {
                Logger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                throw new DownloadException(121, e.getMessage());
            }
        }

    }

    private boolean isRetryableError(IOException error) {
        return error instanceof SocketTimeoutException || error instanceof SSLProtocolException;
    }

    private void checkCancelled() throws DownloadException {
        if (!this.running) {
            throw new DownloadException(103, StringDecryptor.decrypt(""));
        } else if (this.task.interrupted) {
            if (this.task.getInterruptReason() == 3) {
                throw new DownloadException(104, StringDecryptor.decrypt(""));
            } else {
                throw new DownloadException(105, StringDecryptor.decrypt(""));
            }
        }
    }

    private boolean isIncomplete() {
        return this.progress.getEndPosition() - this.progress.getStartPosition() + 1L > this.progress.getDownloadedSize();
    }

    private void notifyProgress() {
        synchronized (this.listener) {
            this.listener.onProgressUpdate();
        }
    }

    private void checkNetwork() {
        Context context = NetworkManager.getInstance().getContext();
        if (null != context && !NetworkState.isNetworkConnected(context)) {
            Logger.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            this.task.setInterrupted(true, 2);
        }
    }

    private void download() throws DownloadException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        BufferedInputStream bufferedStream = null;
        RandomAccessFile file = null;
        int retryDelay = 0;
        this.retryCount = 0;
        this.host = "";
        this.currentUrl = "";
        Logger.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.task.getName());
        while (true) {
            try {
                this.checkCancelled();
                this.waitRetry(retryDelay);
                this.checkCancelled();
                long startOffset = this.progress.getStartPosition() + this.progress.getDownloadedSize();
                long totalLength = this.progress.getEndPosition();

                boolean useProxyMode = NetworkState.isProxyMode(NetworkManager.getInstance().getContext());
                long endOffset = this.computeRangeEnd(startOffset, totalLength, useProxyMode);

                // the previous attempt's connection is already closed
                connection = null;
                connection = HttpConnector.getInstance().openConnection(this.task.getUrl(), true);
                connection.setRequestProperty(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + startOffset + StringDecryptor.decrypt("") + endOffset);
                Logger.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.task.getName()
                        + StringDecryptor.decrypt("") + this.task.getId() + StringDecryptor.decrypt("") + startOffset
                        + StringDecryptor.decrypt("") + endOffset);

                this.currentUrl = this.task.getUrl();
                HttpConnector.ConnectResult connectResult = HttpConnector.connectWithTimeout(null, connection, false);

                this.checkCancelled();
                if (!connectResult.isConnected()) {
                    throw connectResult.getError();
                }
                inputStream = connection.getInputStream();

                this.currentUrl = connection.getURL().toString();
                this.host = connection.getURL().getHost();

                if (!StringUtils2.matches2(this.host)) {
                    this.host = IpAddressResolver.resolveRemoteIp(connection);
                }

                int responseCode = connection.getResponseCode();
                this.retryCount = 0;

                this.checkResponse(responseCode, startOffset, endOffset);
                if (!DownloadWorker.isHttps(this.task.getUrl())) {
                    this.checkContentLength(responseCode, connection);
                }

                bufferedStream = new BufferedInputStream(inputStream);
                try {
                    file = new RandomAccessFile(new File(this.task.getFilePath()), StringDecryptor.decrypt(""));
                    file.seek(startOffset);
                } catch (IOException e) {
                    Logger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    throw new DownloadException(110, e.getMessage());
                }

                this.transferData(bufferedStream, file);
                break;
            } catch (IOException e) {
                Logger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.currentUrl, e);
                if (this.isRetryableError(e)) {
                    if (++this.retryCount > MAX_RETRY_TIMES) {
                        throw new DownloadException(112, e.getMessage());
                    }
                    retryDelay = e instanceof SSLProtocolException ? 200 : RETRY_DELAY_STEP * this.retryCount;
                } else {
                    throw new DownloadException(113, e.getMessage());
                }
            } catch (Exception e) {
                throw new DownloadException(111, e.getMessage());
            } finally {
                FileUtils.closeQuietly(file);
                FileUtils.closeQuietly(inputStream);
                FileUtils.closeQuietly(bufferedStream);
                if (null != connection) {
                    connection.disconnect();
                }

            }
        }
    }

    private void notifySuccess() {
        if (this.running) {
            synchronized (this.listener) {
                this.listener.onDownloadSuccess();
            }
        }

    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public boolean isSuccess() {
        return this.succeeded;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void cancel() {
        this.running = false;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    @Override
    public void run() {
        Process.setThreadPriority(10);
        Logger.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.task.getName()
                + StringDecryptor.decrypt("") + Thread.currentThread().getId() + StringDecryptor.decrypt("")
                + this.progress.getStartPosition());
        this.idle = false;
        this.startTime = System.currentTimeMillis();
        boolean done = false;

        while (!done) {
            try {
                this.download();
                if (this.running) {
                    done = !this.isIncomplete();
                } else {
                    done = true;
                }
            } catch (DownloadException e) {
                this.finished = true;
                this.notifyError(e);
                Logger.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.task.getName()
                        + StringDecryptor.decrypt("") + e.getMessage());
                this.endTime = System.currentTimeMillis();
                return;
            }
        }

        this.finished = true;
        this.succeeded = true;
        this.notifySuccess();
        this.endTime = System.currentTimeMillis();
        Logger.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.task.getName()
                + StringDecryptor.decrypt("") + Thread.currentThread().getId());
    }
}
