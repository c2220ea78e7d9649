package com.norbefen.money.cn.sleep.music;

import app.telemetry.Logger8;
import app.telemetry.MusicPlayer2;
import app.telemetry.StringDecryptor;

final class PostDelayTask implements Runnable {

    public static final PostDelayTask instance = new PostDelayTask();

    PostDelayTask() {
    }

    @Override
    public final void run() {
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
        MusicPlayer2.INSTANCE.notifyChanged();
    }
}
