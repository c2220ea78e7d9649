package app.telemetry;

import com.ss.android.socialbase.downloader.exception.a;
import com.ss.android.socialbase.downloader.chunk.c;

public abstract class AbstractDownloadLogger implements TaskObserver {
    private static final String TAG = AbstractDownloadLogger.class.getSimpleName();

    public AbstractDownloadLogger() {
    }

    @Override
    public void startTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void pauseTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void cancelTask(c info) {
        if(DownloadLogger.isLoggable() && info != null && info.cde() != 0L) {
            int percent = (int)((float)info.cdc() / (float)info.cde() * (float)100);
            DownloadLogger.debug(TAG, info.cbf() + StringDecryptor.decode("") + percent);
        }

    }

    @Override
    public void removeTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void retryTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void startTask(c info, a error) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), new Object[]{info.cbf(), error != null?error.b():StringDecryptor.decode("")}));
        }

    }

    @Override
    public void failTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void finishTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void resumeTask(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }

    @Override
    public void pauseTask(c info, a error) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), new Object[]{info.cbf(), error != null?error.b():StringDecryptor.decode("")}));
        }

    }

    @Override
    public void cancelTask(c info, a error) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, String.format(StringDecryptor.decode(""), new Object[]{info.cbf(), error != null?error.b():StringDecryptor.decode("")}));
        }

    }

    public void logSnapshot(c info) {
        if(DownloadLogger.isLoggable() && info != null) {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + info.cbf());
        }

    }
}
