package com.eldedor.android.mediation.loader;

/**
 * Posted on a loader's handler to set its listener on the loader's own thread.
 */
final class ListenerBinding implements Runnable {
    private final BaseMaterialLoader loader;
    private final BaseMaterialLoader.LoaderListener listener;

    ListenerBinding(BaseMaterialLoader loader, BaseMaterialLoader.LoaderListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        loader.listener = listener;
    }
}
