package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public abstract class AbstractDownloadLogger implements TaskObserver {
    private static final String TAG = AbstractDownloadLogger.class.getSimpleName();

    public AbstractDownloadLogger() {
    }

    @Override
    public void startTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void pauseTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void cancelTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null && info.getTotalBytes() != 0L) {
            int percent = (int)((float)info.getDownloadedBytes() / (float)info.getTotalBytes() * (float)100);
            DownloadLogger.debug(TAG, info.getName() + StringDecryptor.decode("") + percent);
        }

    }

    @Override
    public void removeTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void retryTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void startTask(DownloadInfo info, DownloadException error) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), new Object[]{info.getName(), error != null?error.getErrorMessage():StringDecryptor.decode("")}));
        }

    }

    @Override
    public void failTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void finishTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void resumeTask(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }

    @Override
    public void pauseTask(DownloadInfo info, DownloadException error) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), new Object[]{info.getName(), error != null?error.getErrorMessage():StringDecryptor.decode("")}));
        }

    }

    @Override
    public void cancelTask(DownloadInfo info, DownloadException error) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), new Object[]{info.getName(), error != null?error.getErrorMessage():StringDecryptor.decode("")}));
        }

    }

    public void logSnapshot(DownloadInfo info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.getName());
        }

    }
}
