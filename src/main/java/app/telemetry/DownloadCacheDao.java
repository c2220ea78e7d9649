package app.telemetry;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

public interface DownloadCacheDao extends DownloadDao {
    void loadCache(SparseArray<DownloadInfo> downloadMap, SparseArray<List<DownloadChunk>> chunkMap, CompletionCallback2 callback);

    boolean isPaused(int downloadId);

    void pauseAll();
}
