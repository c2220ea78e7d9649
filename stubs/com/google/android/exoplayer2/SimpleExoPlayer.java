// Stands in for ExoPlayer 2.11's SimpleExoPlayer (com.google.android.exoplayer2:exoplayer-core, Google's Maven only):
// plays its source's items in order through Android's MediaPlayer, on a surface a PlayerView hands it, and tells its
// listeners the states, the moves to the next item and the errors as ExoPlayer does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike ExoPlayer, seekTo does nothing unless the current item is ready. setPlayWhenReady calls
 * onPlayerStateChanged even when nothing changed. An error moves the state to idle without a
 * state-change call. Each next item also opens a fresh MediaPlayer only after the last one
 * completes, right after onPositionDiscontinuity fires.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaSource.Item> items = new ArrayList<>();
    private boolean looping;
    private int index;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        items.clear();
        mediaSource.collectItems(items);
        looping = mediaSource.isLooping();
        index = 0;
        openCurrent();
    }

    private void openCurrent() {
        releaseMediaPlayer();
        if (items.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(mp -> {
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> onItemCompleted());
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(context, items.get(index).uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void onItemCompleted() {
        if (index + 1 < items.size() || looping) {
            index = (index + 1) % items.size();
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
            openCurrent();
        } else {
            setState(STATE_ENDED);
        }
    }

    private void fail(IOException cause) {
        releaseMediaPlayer();
        state = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && state == STATE_READY) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public Object getCurrentTag() {
        return index < items.size() ? items.get(index).tag : null;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void stop() {
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        state = STATE_IDLE;
        listeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
