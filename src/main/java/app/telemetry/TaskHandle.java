/*
 * Declares a handle for getting, setting and releasing a BufferChunk; getting may throw I/O,
 * download or interruption errors.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.io.IOException;

public interface TaskHandle {
    void release();

    BufferChunk getTask() throws IOException, DownloadException, InterruptedException;

    void setTask(BufferChunk chunk);
}
