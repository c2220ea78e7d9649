// Stand-in for Pangle downloader's default cache (socialbase.downloader.impls DefaultDownloadCache), which puts a memory cache in front of the SQL one: here the SQL cache (DownloadCache) alone, with no memory cache before it.
package app.telemetry;

public class DownloadStoreImpl extends DownloadCache {

    /** The memory cache: this build has none. */
    public DownloadProgressDao getProgressDao() {
        return null;
    }

    /** The SQL cache: this store itself. */
    public DownloadCacheDao getCacheDao() {
        return this;
    }
}
