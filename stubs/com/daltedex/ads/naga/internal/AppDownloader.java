// Stand-in for the naga ad SDK's app downloader (served by no registry): it keeps each url's listener and finds a
// downloaded file by the url's key in the app's download folder; the SDK's download itself is in no file, so nothing is
// downloaded here and a listener hears only what a real download would tell it.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltedex.ads.naga.AppDownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppDownloader implements AdUnit {
    public final Context context;
    public final Map<String, AppDownloadListener> listeners = new HashMap<>();

    public AppDownloader(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void register(String url, String requestId, AppDownloadListener listener) {
        listeners.put(url, listener);
    }

    public void resume(String url, String adId, AppDownloadListener listener) {
        listeners.put(url, listener);
    }

    public String getFilePath(String url) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir == null ? context.getFilesDir() : dir, AdUtils.toKey(url) + ".apk").getPath();
    }

    public boolean isDownloaded(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    @Override
    public void install(String filePath) {
        if (!isDownloaded(filePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        try {
            AdUtils.launch(context, intent);
        } catch (RuntimeException ignored) {
        }
    }
}
