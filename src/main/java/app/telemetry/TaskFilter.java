package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.c;

public interface TaskFilter {

    boolean shouldRetry(c info);

    boolean shouldResume(c info);

}
