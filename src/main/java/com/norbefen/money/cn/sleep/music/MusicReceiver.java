package com.norbefen.money.cn.sleep.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Logger8;
import app.telemetry.MusicPlayer2;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TrackingLogger;

public final class MusicReceiver extends BroadcastReceiver {
    public static final Companion companion = new Companion(null);
    private static String action = StringDecryptor.decode("");

    public static final String getAction() {
        return action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(intent, StringDecryptor.decode(""));
        // Intents carrying any other action fall through and do nothing.
        if (Preconditions2.areEqual((Object) intent.getAction(), (Object) action)) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            // Play mode 0 is reported with logHome and every other mode with logBack; restart runs
            // in both cases.
            if (MusicPlayer2.INSTANCE.getPlayMode() == 0) {
                TrackingLogger.INSTANCE.logHome();
            } else {
                TrackingLogger.INSTANCE.logBack();
            }
            MusicPlayer2.INSTANCE.restart();
        }
    }

    /**
     * Mirrors the static getAction so callers can reach the action through the companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getAction() {
            return MusicReceiver.getAction();
        }
    }
}
