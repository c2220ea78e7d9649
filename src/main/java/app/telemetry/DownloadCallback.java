package app.telemetry;

import com.ss.android.socialbase.downloader.exception.a;
import com.ss.android.socialbase.downloader.chunk.c;

@Deprecated
public interface DownloadCallback {
    void onDownloadEvent(c info, a e, int eventType);
}
