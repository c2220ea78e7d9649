// Stand-in for the naga ad SDK's listener of a video view's playback (served by no registry).
package com.daltedex.ads.naga.internal;

public interface VideoCompleteListener {
    void onVideoPrepared(int duration);

    void onVideoStart();

    void onVideoBuffering();

    void onVideoProgress(int progress, int duration);

    void onVideoError(int what, int error);

    void onVideoComplete();
}
