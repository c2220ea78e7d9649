// Stand-in for Pangle downloader's in-memory task and chunk cache (socialbase.downloader.impls DownloadMemoryCache), a store of the same calls as the SQL one.
package app.telemetry;

public interface DownloadProgressDao extends DownloadDao {
}
