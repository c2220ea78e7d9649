/*
 * Forwards video playback events to a VideoAdView2. Pausing and starting refresh its state, and
 * starting also shows the progress bar. When the video is ready, the end panel is shown only if
 * the host state is 0 or 2. On completion, a resumable action handler is notified first; then the
 * placeholder and end panel are shown and the progress and play controls are hidden.
 */
package com.daltedex.ads.naga.internal;

import android.view.View;

public class VideoListenerAdapter extends VideoCompleteListener {
    public final VideoAdView2 host;

    public VideoListenerAdapter(VideoAdView2 o) {
        host = o;
    }

    @Override
    public void onVideoPaused() {
        host.refreshState();
    }

    @Override
    public void onVideoStarted() {
        host.videoView.getController().setProgressVisibility(true);
        host.refreshState();
    }

    @Override
    public void onVideoReady() {
        if (host.state == 0 || host.state == 2) {
            host.showEndPanel();
        }
    }

    @Override
    public void onVideoComplete() {
        // A null handler fails the instanceof check, so only a ResumableActionHandler is told that
        // playback ended.
        if (host.actionHandler instanceof ResumableActionHandler) {
            ((ResumableActionHandler) host.actionHandler).onVideoComplete();
        }

        host.videoView.setPlaceHolderVisibility(true);
        host.endPanel.setVisibility(View.VISIBLE);
        host.videoView.getController().setProgressVisibility(false);
        host.videoView.getController().setPlayButtonVisibility(false);
    }
}
