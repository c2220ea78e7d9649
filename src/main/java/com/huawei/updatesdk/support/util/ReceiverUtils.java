/*
 * Wraps receiver registration and removal so that null arguments or an unusable context turn the
 * call into a no-op, and an IllegalArgumentException from the Context call is logged rather than
 * thrown. registerReceiver also checks isContextUnusable before registering, while
 * unregisterReceiver checks only for nulls.
 */
package com.huawei.updatesdk.support.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import app.telemetry.StringDecryptor;

public abstract class ReceiverUtils {
    public ReceiverUtils() {
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver != null && context != null) {
            try {
                // Android throws IllegalArgumentException when the receiver is not registered, for
                // example on a second unregister; the exception is logged and swallowed.
                context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            }

        }
    }

    public static void registerReceiver(Context context, IntentFilter intentFilter, BroadcastReceiver broadcastReceiver) {
        if (intentFilter != null && broadcastReceiver != null) {
            if (isContextUnusable(context)) {
                return;
            }

            try {
                context.registerReceiver(broadcastReceiver, intentFilter);
            } catch (IllegalArgumentException e) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            }

        }
    }

    // A missing context or a finishing/destroyed activity can't take receivers.
    public static boolean isContextUnusable(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices are checked for finishing
            // alone; non-Activity contexts are always treated as usable.
            if (activity.isFinishing() || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + activity);
                return true;
            }
        }
        return false;
    }
}
