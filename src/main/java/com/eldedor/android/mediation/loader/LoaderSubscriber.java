package com.eldedor.android.mediation.loader;

/**
 * Told when a loader it subscribed to finishes a load (with or without material).
 */
public interface LoaderSubscriber {
    void onStateChanged();
}
