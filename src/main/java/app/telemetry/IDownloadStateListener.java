package app.telemetry;

import com.ss.android.socialbase.downloader.exception.a;

public interface IDownloadStateListener {
    void onReset();

    void onStateChanged(a error);
}
