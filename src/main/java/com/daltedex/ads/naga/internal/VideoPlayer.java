/*
 * Wraps an Android MediaPlayer that draws to a TextureView surface. Completion, error, prepare,
 * start and pause events go to the base class's listener. initPlayer must run first, because the
 * other methods return early while mediaPlayer is null. openSource then sets the data source and
 * surface and starts asynchronous preparation, after which ready becomes true and the listener
 * gets the duration. Progress updates use the base class's handler and progressRunnable: play
 * starts them, and pause, completion and error stop them.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.telemetry.StringDecryptor;

public class VideoPlayer extends BaseVideoPlayer {
  public Context context;
  public MediaPlayer mediaPlayer;
  public TextureView textureView;

  public String url;
  /**
   * When above zero, openSource may rewrite a network url through UrlRedirector before playing it.
   */
  public int retries;

  public boolean muted = false;
  /**
   * Becomes true in onPrepared; nothing in this class sets it back to false.
   */
  public boolean ready = false;
  public SurfaceTexture surfaceTexture;

  public VideoPlayer(Context context) {
    this.context = context;
  }

  public View getView() {
    return textureView == null ? new TextureView(context) : textureView;
  }

  /**
   * Every callback wraps the listener call in a catch of Throwable, so an exception from a
   * listener never propagates into MediaPlayer.
   */
  public final void initPlayer() {
    mediaPlayer = new MediaPlayer();

    mediaPlayer.setScreenOnWhilePlaying(true);
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        stopProgress();
        try {
          if (listener != null) {
            listener.onVideoComplete();
          }
        } catch (Throwable ignored) {
        }
      }
    });
    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        stopProgress();
        try {
          if (listener != null) {
            listener.onVideoError(what, extra);
          }
        } catch (Throwable ignored) {
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
      }
    });
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        ready = true;
        int duration = mediaPlayer.getDuration();
        try {
          if (listener != null) {
            listener.onVideoPrepared(duration);
          }
        } catch (Throwable ignored) {
        }
      }
    });
  }

  public boolean isPlaying() {
    if (mediaPlayer != null) {
      return mediaPlayer.isPlaying();
    }
    return false;
  }

  /**
   * Acts only while playing. Progress stops and the listener hears onVideoPause before the player
   * actually pauses.
   */
  public void pause() {
    if (mediaPlayer == null) {
      return;
    }

    if (mediaPlayer.isPlaying()) {
      stopProgress();

      try {
        if (listener != null) {
          listener.onVideoPause();
        }
      } catch (Throwable ignored) {
      }

      mediaPlayer.pause();
    }
  }

  public void play() {
    if (mediaPlayer == null) {
      return;
    }

    // Calling removeCallbacks before post keeps at most one pending progress runnable, even if
    // play is called repeatedly. The listener gets onVideoStart before start is called.
    if (!mediaPlayer.isPlaying()) {
      handler.removeCallbacks(progressRunnable);
      handler.post(progressRunnable);

      try {
        if (listener != null) {
          listener.onVideoStart();
        }
      } catch (Throwable ignored) {
      }

      mediaPlayer.start();
    }
  }

  /**
   * Every failure is swallowed, so a bad url or surface just leaves the player unprepared with no
   * listener call. The redirect path only runs on a retry, for a network url that has a host.
   */
  public static void openSource(VideoPlayer instance, SurfaceTexture surfaceTexture) {
    try {
      if (instance.mediaPlayer == null) {
        return;
      }

      if (instance.retries > 0 && WebUtils.isNetworkUrl(instance.url)) {
        Uri uri = Uri.parse(instance.url);
        if (uri != null) {
          String host = uri.getHost();
          if (!TextUtils.isEmpty(host)) {
            // redirect unless the host check says otherwise or fails while running
            boolean canRedirect = true;
            // The host check is looked up by reflection. If its class or method is absent,
            // canRedirect stays true. Any other failure blocks the redirect, including a null
            // result that fails to unbox.
            try {
              Class<?> cls = Class.forName(StringDecryptor.decrypt(""));
              Object inst = cls.getMethod(StringDecryptor.decrypt("")).invoke(null);
              canRedirect = (Boolean) cls.getMethod(StringDecryptor.decrypt(""), String.class).invoke(inst, host);
            } catch (NoSuchMethodException | ClassNotFoundException ignored) {
            } catch (Throwable ignored) {
              canRedirect = false;
            }

            if (canRedirect) {
              instance.url = UrlRedirector.getInstance(instance.context).redirect(instance.url);
            }
          }
        }
      }

      StringDecryptor.decrypt("");

      // These steps run in order: source, then surface, then prepareAsync. onPrepared fires later
      // and sets ready.
      instance.mediaPlayer.setDataSource(instance.url);
      instance.mediaPlayer.setSurface(new Surface(surfaceTexture));
      instance.mediaPlayer.prepareAsync();
    } catch (Throwable throwable) {
      // failures while opening the source are ignored
    }
  }

  public void setMuted(boolean isMuted) {
    if (mediaPlayer == null) {
      return;
    }

    this.muted = isMuted;
    if (isMuted) {
      mediaPlayer.setVolume(1.0f, 1.0f);
    } else {
      mediaPlayer.setVolume(0.0f, 0.0f);
    }
  }
}
