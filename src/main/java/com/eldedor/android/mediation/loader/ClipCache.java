package com.eldedor.android.mediation.loader;

/**
 * Posted on a loader's handler when more material was cached while its load still waits for more: tells the loader's
 * listener that more material arrived.
 */
final class ClipCache implements Runnable {
    private final BaseMaterialLoader loader;

    ClipCache(BaseMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.listener != null) {
            loader.listener.onMoreMaterial();
        }
    }
}
