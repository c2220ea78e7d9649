// Stand-in for the naga ad SDK's download worker (served by no registry). The SDK fetches the ad's file from its
// server; no request leaves this machine here, so the worker fetches nothing and never reports a finished file.
package com.daltedex.ads.naga.internal;

import java.io.File;

public class DownloadTask2 implements Runnable {
    public interface DownloadListener2 {
    }

    public final String url;
    public final File file;
    public final String key;
    public volatile boolean canceled;
    public DownloadListener2 listener;

    public DownloadTask2(String url, File file, String key) {
        this.url = url;
        this.file = file;
        this.key = key;
    }

    @Override
    public void run() {
    }
}
