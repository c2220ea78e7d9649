package app.telemetry;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.chunk.b;
import com.ss.android.socialbase.downloader.chunk.c;

import java.util.List;

public interface DownloadCacheDao extends DownloadDao {
    void loadCache(SparseArray<c> downloadMap, SparseArray<List<b>> chunkMap, CompletionCallback2 callback);
}
