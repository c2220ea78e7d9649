/*
 * Runs one queued action on a worker thread and takes one of two paths based on the internal flag.
 * On the internal path, one specific action first goes through an app key check. That check may
 * report events, publish the key globally and replace the action name. The internal action is then
 * forwarded asynchronously, but only once push receiver registration succeeds. External actions
 * are routed straight to a service once data share startup has succeeded. Any Throwable is caught
 * and logged, so a failing action does not propagate out of the executor thread.
 */
package cn.jiguang.bootstrap;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.alarm.ActionDispatcher;
import cn.jiguang.alarm.AppInfoUpdater;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.appinfo.ServiceRouter;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.status.StatusHelper;
import cn.jiguang.internal.JConstants;

import app.telemetry.StringDecryptor;

/**
 * The fields are package-private and mutable, and run() may overwrite action before forwarding it,
 * so the forwarded name can differ from the one the caller passed in.
 */
final class ActionTask implements Runnable {
    boolean internal;
    String action;
    Bundle extras;
    Context context;

    ActionTask(Context context, boolean internal, String action, Bundle extras) {
        this.context = context;
        this.internal = internal;
        this.action = action;
        this.extras = extras;
    }

    @Override
    public final void run() {
        try {
            if (internal) {
                if (action.equals(StringDecryptor.decrypt(""))) {
                    ActionDispatcher.getInstance().onEvent(context, 2001, 1, "");
                    // This preference write happens before the key checks, so it is stored even
                    // when the key is rejected below.
                    SpHelper.putValues(context, new PrefEntry[]{PrefEntry.booleanTrueAlt().withValue(Boolean.valueOf(true))});

                    // extras must be non-null on this path; a null Bundle throws here and ends in
                    // the catch block's log.
                    String newAppKey = extras.getString(StringDecryptor.decrypt(""));
                    // A missing or empty key reports code 10003 and stops without forwarding
                    // anything.
                    if (TextUtils.isEmpty(newAppKey)) {
                        ActionDispatcher.getInstance().onEvent(context, 0, 10003, StringDecryptor.decrypt(""));
                        return;
                    }

                    String storedAppKey = AppInfoHelper.loadAppKey(context);
                    // Only a stored key that differs from the new one is rejected (code 10002); no
                    // stored key or an identical key passes.
                    if (!TextUtils.isEmpty(storedAppKey) && !storedAppKey.equals(newAppKey)) {
                        ActionDispatcher.getInstance().onEvent(context, 0, 10002, StringDecryptor.decrypt(""));
                        return;
                    }

                    DeviceUtils.cancelNotification(context);
                    // The key is published in the shared constant before the update call, and it
                    // stays set even if that update fails.
                    JConstants.APP_KEY = newAppKey;

                    // Both outcomes replace action with a decrypted name; on failure, the status
                    // reason is first reported as event 2001 with result 0, but only when a reason
                    // exists.
                    if (AppInfoUpdater.updateStoredAppKey(context)) {
                        action = StringDecryptor.decrypt("");
                    } else {
                        String errorMsg = StatusHelper.getReason(context);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ActionDispatcher.getInstance().onEvent(context, 2001, 0, errorMsg);
                        }
                        action = StringDecryptor.decrypt("");
                    }
                } else if (action.equals(StringDecryptor.decrypt(""))) {
                    ActionDispatcher.getInstance().onEvent(context, 2000, 0, StringDecryptor.decrypt(""));
                }

                // registerPushReceiver caches a definite result, so after the first success every
                // internal action is forwarded without repeating the checks.
                if (Launcher.registerPushReceiver(context)) {
                    ServiceRouter.getInstance().dispatchAsync(context, action, extras);
                }
            } else if (Launcher.startDataShare(context)) {
                // The getInstance result is discarded; routeToService is invoked statically.
                ServiceRouter.getInstance();
                ServiceRouter.routeToService(context, action, extras);
            }
        } catch (Throwable t) {
            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + t.getMessage());
        }
    }
}
