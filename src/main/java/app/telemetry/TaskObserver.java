package app.telemetry;

import com.ss.android.socialbase.downloader.exception.a;
import com.ss.android.socialbase.downloader.chunk.c;

public interface TaskObserver {

    void pauseTask(c info);

    void pauseTask(c info, a ex);

    void startTask(c info);

    void startTask(c info, a ex);

    void cancelTask(c info);

    void cancelTask(c info, a ex);

    void retryTask(c info);

    void removeTask(c info);

    void finishTask(c info);

    void failTask(c info);

    void resumeTask(c info);
}
