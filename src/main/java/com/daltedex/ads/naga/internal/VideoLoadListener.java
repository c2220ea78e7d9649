/*
 * When an asset preload succeeds, builds a VideoView for the context's ad, centres it in the
 * container and hands it to the callback holder. The ad context, its data, info, creative and slot
 * must all be present; if any is missing the callback does nothing. The finish and error callbacks
 * do nothing.
 */
package com.daltedex.ads.naga.internal;

import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.daltedex.ads.naga.core.view.video.VideoView;

import app.telemetry.StringDecryptor;

public class VideoLoadListener implements AssetPreloader.PreloadListener {

    public final VideoCallbackHolder callbackHolder;
    public final AdContainer2 container;
    public final AdContext adContext;

    public VideoLoadListener(VideoCallbackHolder callbackHolder, AdContainer2 container, AdContext adContext) {
        this.callbackHolder = callbackHolder;
        this.container = container;
        this.adContext = adContext;
    }

    @Override
    public void onSuccess() {
        if (adContext == null) {
            return;
        }
        AdData3 data = adContext.adData;
        if (data == null) {
            return;
        }
        AdInfo info = data.info;
        if (info != null && data.creative != null && info.slot != null) {
            String time = String.valueOf(SystemClock.elapsedRealtime());
            adContext.track(StringDecryptor.decode(""), time);
            // VideoEventListener reports the player's events back to the same callback holder.
            VideoView view = new VideoView(container.getContext()).setVideoListener(new VideoEventListener(callbackHolder));
            view.slot = data.info.slot;
            view.adContext = adContext;
            view.settings = data.creative.videoSettings;
            VideoView videoView = view.build();
            // The holder gets the view before it is attached, so the play call below has a target.
            callbackHolder.videoView = videoView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            ((VideoPlayerImpl) videoView.getPlayer()).getView().setClickable(false);
            params.gravity = Gravity.CENTER;
            container.addView(videoView, params);
            // play now if it was requested before the view existed
            if (callbackHolder.playRequested) {
                // Replays the request with the mode saved when play was first asked for.
                callbackHolder.play(callbackHolder.playMode);
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(AdError2 error) {

    }
}
