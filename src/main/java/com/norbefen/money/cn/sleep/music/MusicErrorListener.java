package com.norbefen.money.cn.sleep.music;

import android.media.MediaPlayer;

import app.telemetry.Logger8;
import app.telemetry.MusicPlayer2;
import app.telemetry.StringDecryptor;

public final class MusicErrorListener implements MediaPlayer.OnErrorListener {
    MusicErrorListener() {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger8.log(StringDecryptor.decode("") + what + StringDecryptor.decode("") + extra, new Object[0]);
        MusicPlayer2.INSTANCE.notifyChanged();
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        return false;
    }
}
