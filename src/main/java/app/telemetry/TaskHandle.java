package app.telemetry;

import com.ss.android.socialbase.downloader.exception.a;

import java.io.IOException;

public interface TaskHandle {
    void release();

    BufferChunk getTask() throws IOException, a, InterruptedException;

    void setTask(BufferChunk chunk);
}
