// Stand-in for the naga ad SDK's base of its video player (served by no registry): its listener, and a tick on the main
// thread that tells the listener the playback position while a VideoPlayer plays.
package com.daltedex.ads.naga.internal;

import android.os.Handler;
import android.os.Looper;

public class BaseVideoPlayer {
    public PlayerListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (BaseVideoPlayer.this instanceof VideoPlayer) {
                VideoPlayer player = (VideoPlayer) BaseVideoPlayer.this;
                if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                    if (listener != null) {
                        listener.onVideoProgress(player.mediaPlayer.getCurrentPosition(), player.mediaPlayer.getDuration());
                    }
                    handler.postDelayed(this, 1000L);
                }
            }
        }
    };

    public void stopProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    public interface PlayerListener {
        void onVideoPrepared(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoProgress(int progress, int duration);

        void onVideoComplete();

        void onVideoError(int what, int extra);
    }
}
