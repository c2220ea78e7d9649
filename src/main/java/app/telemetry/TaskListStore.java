package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.c;

import java.util.List;

public interface TaskListStore {
    List<String> getNames();
    void saveTasks(List<c> tasks);
}
