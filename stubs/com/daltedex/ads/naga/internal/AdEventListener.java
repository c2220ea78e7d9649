// Stand-in for the naga ad SDK's download event listener (served by no registry).
package com.daltedex.ads.naga.internal;

import java.io.File;

public interface AdEventListener {
    void onFinished(String url, AdTask task, AdFailure result);

    void onPaused(String url, AdTask task, long downloadedBytes, long totalBytes, File file);

    void onResumed(String url, AdTask task, long downloadedBytes, long totalBytes, File file);
}
