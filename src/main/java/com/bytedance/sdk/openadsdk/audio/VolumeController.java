package com.bytedance.sdk.openadsdk.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.lang.ref.WeakReference;

import app.telemetry.StringDecryptor;

/**
 * 声音控制类
 */
public class VolumeController {

  private VolumeListener listener;
  private Context context;
  private AudioManager audioManager;
  private int savedVolume = -1;  // -1 = no volume saved
  private VolumeReceiver receiver;
  private boolean registered = false;
  // Set after this controller changed the system volume itself; read and cleared by
  // consumePendingChange().
  private boolean pendingChange = false;
  // Last volume reported to the listener; -1 until the first change broadcast.
  private int lastVolume = -1;

  /**
   * 构造函数
   *
   * @param context Context
   */
  public VolumeController(Context context) {
    this.context = context;
    audioManager = (AudioManager) context.getApplicationContext().getSystemService(
        StringDecryptor.decode(""));
  }

  public int getLastVolume() {
    return lastVolume;
  }

  public void setLastVolume(int v) {
    lastVolume = v;
  }

  public int getSavedVolume() {
    return savedVolume;
  }

  public void setSavedVolume(int v) {
    savedVolume = v;
  }

  /**
   * Returns true (and clears the flag) if this controller changed the system volume
   * since the last call.
   */
  public boolean consumePendingChange() {
    if (pendingChange) {
      pendingChange = false;
      return true;
    }
    return false;
  }

  /**
   * 获取最大声音
   *
   * @return 最大声音
   */
  public int getMaxVolume() {
    int ret = 15;
    try {
      if (audioManager != null) {
        ret = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      }
    } catch (Throwable e) {
      LogUtils2.logError(StringDecryptor.decode(""),
          StringDecryptor.decode(""), e);
    }
    return ret;
  }

  /**
   * 静音或取消
   *
   * @param state true，静音；false，取消静默
   */
  public void setMuted(boolean state) {
    applyMute(state, /* force= */ false);
  }

  /**
   * Mutes the music stream, or restores the volume saved before muting.
   *
   * @param state true = mute, false = restore the saved volume
   * @param force when true, unmutes even if no volume was saved
   */
  public void applyMute(boolean state, boolean force) {
    if (audioManager == null) {
      return;
    }
    if (state) {
      // Mute: remember the current volume unless it is already 0.
      int cur = getCurrentVolume();
      if (cur != 0) {
        savedVolume = cur;
      }
      LogUtils2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
      pendingChange = true;
    } else {
      int restoreVol;
      int flags;
      if (savedVolume == 0) {
        // Saved volume was 0: unmute to a fraction of the maximum and show the volume UI.
        int max = getMaxVolume();
        restoreVol = max / 15;
        flags = AudioManager.FLAG_SHOW_UI;
      } else if (savedVolume == -1) {
        // No volume saved.
        if (!force) {
          return;
        }
        int max = getMaxVolume();
        restoreVol = max / 15;
        flags = AudioManager.FLAG_SHOW_UI;
      } else {
        // Restore the volume saved before muting.
        restoreVol = savedVolume;
        flags = 0;
      }
      LogUtils2.logDebug(StringDecryptor.decode(""),
          StringDecryptor.decode("") + restoreVol
              + StringDecryptor.decode("") + savedVolume);
      savedVolume = -1;
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVol, flags);
      pendingChange = true;
    }
  }

  /**
   * 设置声音监听器
   */
  public void setListener(VolumeListener listener) {
    this.listener = listener;
  }

  /**
   * 注册广播接收器
   */
  public void registerReceiver() {
    try {
      receiver = new VolumeReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction(StringDecryptor.decode(""));
      context.registerReceiver(receiver, filter);
      registered = true;
    } catch (Throwable e) {
      LogUtils2.logError(StringDecryptor.decode(""),
          StringDecryptor.decode(""), e);
    }
  }

  /**
   * 注销广播接收器
   */
  public void unregisterReceiver() {
    if (!registered) {
      return;
    }
    try {
      context.unregisterReceiver(receiver);
      listener = null;
      registered = false;
    } catch (Throwable e) {
      LogUtils2.logError(StringDecryptor.decode(""),
          StringDecryptor.decode(""), e);
    }
  }

  /**
   * 获取当前声音大小
   */
  public int getCurrentVolume() {
    int ret = -1;
    try {
      if (audioManager != null) {
        ret = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      }
    } catch (Throwable e) {
      LogUtils2.logError(StringDecryptor.decode(""),
          StringDecryptor.decode(""), e);
    }
    return ret;
  }

  /**
   * 广播接收类
   */
  static class VolumeReceiver extends BroadcastReceiver {

    private WeakReference<VolumeController> controllerRef;

    /**
     * 构造函数
     */
    public VolumeReceiver(VolumeController volumeController) {
      controllerRef = new WeakReference<VolumeController>(volumeController);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        if (StringDecryptor.decode("")
            .equals(intent.getAction())) {
          int streamType = intent.getIntExtra(StringDecryptor.decode(""),
              -1);
          if (streamType == AudioManager.STREAM_MUSIC) {
            LogUtils2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            VolumeController controller = controllerRef.get();
            if (controller != null) {
              VolumeListener callbackListener = controller.getListener();
              if (callbackListener != null) {
                int volume = controller.getCurrentVolume();
                // Only notify the listener when the volume differs from the last reported one.
                if (volume != controller.getLastVolume()) {
                  controller.setLastVolume(volume);
                  if (volume >= 0) {
                    callbackListener.onVolumeChanged(volume);
                  }
                }
              }
            }
          }
        }
      } catch (Throwable e) {
        LogUtils2.logError(StringDecryptor.decode(""),
            StringDecryptor.decode(""), e);
      }
    }
  }

  public VolumeListener getListener() {
    return listener;
  }
}
