// Stand-in for the naga ad SDK's callback of an ad's app download (served by no registry). Its one implementer here,
// VideoEventReporter, takes the events it names; the download events only AdDownloadListener names go nowhere by default.
package com.daltedex.ads.naga.internal;

public interface DownloadCallback {
    void reportProgress(long current, long total);

    void reportPause(long current, long total);

    void reportComplete(long current, long total);

    void onResume();

    void onPause();

    void onStart();

    default void onDownloadStarted() {
    }

    default void onProgress(long finished, long total) {
    }

    default void onFailed(long finished, long total) {
    }

    default void onFinished() {
    }

    default void onPaused(long finished, long total) {
    }

    default void onInstalled() {
    }
}
