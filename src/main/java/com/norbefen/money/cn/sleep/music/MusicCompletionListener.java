/*
 * Completion callback for MediaPlayer that only writes a decoded log message when a track ends;
 * MusicService installs its single shared instance on every play.
 */
package com.norbefen.money.cn.sleep.music;

import android.media.MediaPlayer;

import app.telemetry.Logger8;
import app.telemetry.StringDecryptor;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    public static final MusicCompletionListener instance = new MusicCompletionListener();

    MusicCompletionListener() {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
    }
}
