/*
 * Video playback controls built on the views BaseControllerView provides. The class implements the
 * Youtube interface's visibility setters, progress updates and reset, and wires the buttons,
 * overlays and seek bar to togglePlayback, toggleControls and the PlaybackCallbacks listener.
 * bindListeners runs in the constructor, so the inherited views must already exist when
 * super(context) returns. The listener is optional: every callback checks it for null, so events
 * that arrive before setControllerListener are dropped.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

public class VideoControllerView extends BaseControllerView implements Youtube {

    public VideoControllerView(Context context) {
        super(context);
        bindListeners();
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        // The two overlays always swap: while playing, pauseOverlay is shown and playOverlay
        // hidden, and the reverse when stopped, so exactly one is visible.
        pauseOverlay.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        playOverlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getControllerView() {
        return this;
    }

    @Override
    public void reset() {
        // Reset hides every control, zeroes both progress bars and shows a formatted zero as the
        // current time; the duration text keeps its last value.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);
        controllerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        progressBar.setProgress(0);
        seekBar.setProgress(0);
        currentTimeText.setText(AdUtils.formatTime(0L));
    }

    @Override
    public void setReplayButtonVisibility(boolean isVisible) {
        replayButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlayButtonVisibility(boolean isVisible) {
        playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPauseButtonVisibility(boolean isVisible) {
        pauseButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setControllerVisibility(boolean isVisible) {
        controllerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setControllerListener(PlaybackCallbacks listener) {
        controllerListener = listener;
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        // computeProgress takes the duration first and the position second, and the same value
        // drives both the thin progress bar and the seek bar.
        progressBar.setProgress(AdUtils.computeProgress(duration, currentPosition));
        seekBar.setProgress(AdUtils.computeProgress(duration, currentPosition));
        currentTimeText.setText(AdUtils.formatTime((long) currentPosition));
        durationText.setText(AdUtils.formatTime((long) duration));
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    public ImageView getPauseButton() {
        return pauseButton;
    }

    @Override
    public ImageView getRelayButton() {
        return replayButton;
    }

    public final void bindListeners() {
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback(true);
            }
        });
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After pausing, the play button is shown directly so the user has a way to
                // resume.
                togglePlayback(false);
                playButton.setVisibility(View.VISIBLE);
            }
        });
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback(true);
            }
        });
        pauseOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an overlay toggles the controls, not playback: the pause overlay passes
                // false and the play overlay passes true.
                toggleControls(false);
            }
        });
        playOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls(true);
            }
        });
        playOverlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read once into a local variable, so the null check and the call
                // use the same reference.
                PlaybackCallbacks listener = controllerListener;
                if (listener != null) {
                    listener.onPlaybackToggled(true);
                }
            }
        });
        pauseOverlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaybackCallbacks listener = controllerListener;
                if (listener != null) {
                    listener.onPlaybackToggled(false);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is reported only when the drag ends. Because onProgressChanged is empty,
                // the programmatic setProgress calls in updateProgress never trigger a seek.
                int progress = seekBar.getProgress();
                PlaybackCallbacks listener = controllerListener;
                if (listener != null) {
                    listener.onSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }
}
