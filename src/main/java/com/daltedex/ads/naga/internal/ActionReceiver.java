/*
 * Receives broadcasts that control downloads and hands each one to the shared DownloadManager2
 * instance. register subscribes a fresh receiver to four actions, and createIntent builds a
 * broadcast that carries a string extra. onReceive maps the incoming action to an index from 0 to
 * 3 and, for indexes 1 to 3, reads the URL extra and calls pause, resume or cancel with it.
 */
package com.daltedex.ads.naga.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.telemetry.StringDecryptor;

public final class ActionReceiver extends BroadcastReceiver {

    /**
     * Each call registers a new receiver instance, so calling it twice delivers every matching
     * broadcast twice. An IllegalArgumentException thrown during registration is swallowed, which
     * leaves the receiver unregistered without any signal to the caller.
     */
    public static void register(final Context context) {
        try {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecryptor.decode(""));
            intentFilter.addAction(StringDecryptor.decode(""));
            intentFilter.addAction(StringDecryptor.decode(""));
            intentFilter.addAction(StringDecryptor.decode(""));
            // From Android 13 a runtime-registered receiver must state whether it is exported, and
            // RECEIVER_NOT_EXPORTED stops other apps from sending to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(new ActionReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new ActionReceiver(), intentFilter);
            }
        } catch (final IllegalArgumentException e) {
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A broadcast with no action is ignored.
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        // index stays -1 unless the action matches one of the four names. The hash switch narrows
        // the choice and equals confirms it, so a string with a colliding hash still ends with -1
        // and no effect.
        int index = -1;
        switch (action.hashCode()) {
            case -573855260:
                if (action.equals(StringDecryptor.decode(""))) {
                    index = 0;
                }
                break;
            case -562165166:
                if (action.equals(StringDecryptor.decode(""))) {
                    index = 1;
                }
                break;
            case -186355887:
                if (action.equals(StringDecryptor.decode(""))) {
                    index = 2;
                }
                break;
            case -619653730:
                if (action.equals(StringDecryptor.decode(""))) {
                    index = 3;
                }
                break;
        }
        // Cases 1 to 3 pass the extra to the manager even when it is null. Any index other than 0
        // to 3 does nothing.
        switch (index) {
            case 0: {
                final String url = intent.getStringExtra(StringDecryptor.decode(""));
                DownloadManager2.getInstance(context);
                if (url != null) {
                    url.startsWith(StringDecryptor.decode(""));
                }
                break;
            }
            case 1: {
                final String url = intent.getStringExtra(StringDecryptor.decode(""));
                DownloadManager2.getInstance(context).pause(url);
                break;
            }
            case 2: {
                final String url = intent.getStringExtra(StringDecryptor.decode(""));
                DownloadManager2.getInstance(context).resume(url);
                break;
            }
            case 3: {
                final String url = intent.getStringExtra(StringDecryptor.decode(""));
                DownloadManager2.getInstance(context).cancel(url);
                break;
            }
        }
    }

    /**
     * No component or package is set, so the intent reaches only receivers whose filter includes
     * this action, such as one set up by register. param goes into a string extra.
     */
    public static Intent createIntent(final String param, final String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(StringDecryptor.decode(""), param);
        return intent;
    }
}
