// Stand-in for the naga ad SDK's video view (com.daltedex.ads.naga.core.view.video.VideoView, served by no registry): it
// plays its url with the SDK's own VideoPlayer on a TextureView and tells its listener; a url that cannot be played shows
// nothing and reaches the listener as an error.
package com.daltedex.ads.naga.core.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.daltedex.ads.naga.internal.AdContext;
import com.daltedex.ads.naga.internal.BaseVideoPlayer;
import com.daltedex.ads.naga.internal.VideoCompleteListener;
import com.daltedex.ads.naga.internal.VideoPlayer;
import com.daltedex.ads.naga.internal.VideoSlot;

public class VideoView extends FrameLayout {
    public VideoSlot slot;
    public AdContext tracker;
    public String videoUrl;
    public VideoCompleteListener listener;
    public VideoPlayer player;
    public final Controller controller;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new Controller(context);
    }

    public VideoView setListener(VideoCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public void init() {
        player = new VideoPlayer(getContext());
        player.url = videoUrl;
        player.initPlayer();
        player.listener = new BaseVideoPlayer.PlayerListener() {
            @Override
            public void onVideoPrepared(int duration) {
                if (listener != null) {
                    listener.onVideoPrepared(duration);
                }
                player.play();
            }

            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoProgress(int progress, int duration) {
                if (listener != null) {
                    listener.onVideoProgress(progress, duration);
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(int what, int extra) {
                if (listener != null) {
                    listener.onVideoError(what, extra);
                }
            }
        };
        TextureView textureView = new TextureView(getContext());
        player.textureView = textureView;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                player.surfaceTexture = surface;
                VideoPlayer.openSource(player, surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(controller, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public BaseVideoPlayer getPlayer() {
        return player;
    }

    public Controller getController() {
        return controller;
    }

    public void release() {
        if (player != null && player.mediaPlayer != null) {
            player.stopProgress();
            player.mediaPlayer.release();
            player.mediaPlayer = null;
        }
    }

    /** The SDK's playback controls: here its buffering spinner. */
    public static class Controller extends FrameLayout {
        public final ProgressBar progress;

        public Controller(Context context) {
            super(context);
            progress = new ProgressBar(context);
            progress.setVisibility(GONE);
            addView(progress);
        }

        public void setProgressVisibility(boolean visible) {
            progress.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
