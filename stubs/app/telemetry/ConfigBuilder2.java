// Stand-in for Pangle downloader's entry point (socialbase.downloader.downloader.Downloader): looks tasks up in the project's download cache.
package app.telemetry;

import android.content.Context;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public class ConfigBuilder2 {
    private static volatile ConfigBuilder2 instance;
    private final DownloadCache cache = new DownloadCache();

    public static ConfigBuilder2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigBuilder2.class) {
                if (instance == null) {
                    AppContextHolder.init(context);
                    instance = new ConfigBuilder2();
                }
            }
        }
        return instance;
    }

    public DownloadInfo getDownloadInfo(int id) {
        return cache.getDownloadInfo(id);
    }
}
