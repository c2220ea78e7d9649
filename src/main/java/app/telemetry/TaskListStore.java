/*
 * Reads back a list of names and saves a list of download records.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

public interface TaskListStore {
    List<String> getNames();
    void saveTasks(List<DownloadInfo> tasks);
}
