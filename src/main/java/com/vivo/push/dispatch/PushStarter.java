/*
 * Delivers a PushCommand to another package. sendCommand first tries the PushConfig bundle channel
 * and falls back to an explicit intent when that channel is skipped or its send fails.
 * sendCommandToPackage builds its intent only after hasReceiver finds a matching broadcast
 * receiver. Both paths end in startTarget, which chooses between starting a service and launching
 * a proxy activity that carries the intent, and falls back to startService and then sendBroadcast
 * when a step throws. Failures are logged, not passed to callers.
 */
package com.vivo.push.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;
import com.vivo.push.PushConfig;
import com.vivo.push.cache.CacheManager;
import com.vivo.push.cache.SuitInfo;
import com.vivo.push.sdk.LinkProxyClientActivity;
import com.vivo.push.sdk.service.LinkProxyActivity;
import com.vivo.push.util.AppInfoUtils;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.PackageUtils;
import com.vivo.push.util.SystemUtils;

import java.util.List;

import app.telemetry.StringDecryptor;

public final class PushStarter {
    /**
     * clientCmd selects which PushConfig is obtained and which target class name the fallback
     * intent uses.
     */
    public static void sendCommand(Context context, String packageName, PushCommand cmd) {
        boolean clientCmd = cmd.isClientCommand();
        PushConfig config = PushConfig.obtain(context, StringDecryptor.decode(clientCmd ? "" : ""));
        boolean covered = config.isAvailable();
        // A command with no package is stamped with the caller's own package before it is packed,
        // so both the bundle and the intent carry a sender.
        if (TextUtils.isEmpty(cmd.getPackageName())) {
            cmd.setPackageName(context.getPackageName());
        }
        String suitePackage = StringDecryptor.decode("");
        // The bundle channel is skipped when the config is unavailable or the caller is the
        // decoded package. A successful send returns here; a failed send logs and falls through to
        // the intent path.
        if (covered && !suitePackage.equals(context.getPackageName())) {
            PushBundle pb = new PushBundle(cmd.getPackageName(), packageName, new Bundle());
            cmd.fillBundle(pb);
            if (config.send(pb.getData())) {
                return;
            }
            LogUtil2.logInfo(StringDecryptor.decode(""), StringDecryptor.decode(""));
            LogUtil2.logForApp(context, StringDecryptor.decode(""));
        }
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.setPackage(packageName);
        intent.setClassName(packageName, StringDecryptor.decode(clientCmd ? "" : ""));
        cmd.fillIntent(intent);
        try {
            // startTarget is passed false, so if it picks the proxy activity it uses
            // LinkProxyActivity rather than LinkProxyClientActivity. Its exceptions are caught and
            // logged here.
            startTarget(context, intent, false);
        } catch (Exception e) {
            LogUtil2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
    }

    /**
     * A null context throws. An intent addressed to the caller's own package always goes to
     * startService. For other packages, the cached suit tag and the system and app checks decide,
     * and the target's version code is the last resort.
     */
    private static void startTarget(Context context, Intent intent, boolean isClientCmd) throws Exception {
        if (context == null) {
            LogUtil2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new Exception(StringDecryptor.decode(""));
        }
        String targetPackage = intent.getPackage();
        boolean useService = true;
        if (!context.getPackageName().equals(targetPackage)) {
            SuitInfo suiteInfo = CacheManager.getInstance().getSuitInfo(context);
            String suiteTag = null;
            if (suiteInfo != null) {
                suiteTag = suiteInfo.getSuitTag();
                LogUtil2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                LogUtil2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            boolean forceService = false;
            // forceService holds when the suit tag differs from the first decoded value and either
            // equals the second, or service mode is supported and the target app is compatible, or
            // service mode is forced.
            if (!StringDecryptor.decode("").equals(suiteTag) && ((StringDecryptor.decode("").equals(suiteTag)
                    || (SystemUtils.isServiceModeSupported() && AppInfoUtils.isCompatible(context, targetPackage)) || SystemUtils.isServiceModeForced()))) {
                forceService = true;
            }
            useService = forceService;
            if (!forceService) {
                // The version code is only consulted when no rule has forced the service path.
                long appVersionCode = AppInfoUtils.getVersionCode(context, targetPackage);
                // Strip the offset carried by the version code before comparing it
                if (appVersionCode >= 100 && appVersionCode < 200) {
                    // For example, 130 becomes 30 and goes to the service. 1080 has an odd
                    // thousands digit, becomes 80 and goes to the proxy activity. 2080 has an even
                    // thousands digit, stays 2080 and also goes to the proxy activity.
                    appVersionCode -= 100;
                } else if ((appVersionCode / 1000) % 2 == 1) {
                    appVersionCode -= 1000;
                }
                // Low version codes are reached through the service, others through the proxy activity
                useService = appVersionCode < 50;
            }
        }
        if (useService) {
            try {
                context.startService(intent);
                return;
            } catch (Exception e) {
                LogUtil2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                // Clearing the component turns the explicit intent into a package-scoped
                // broadcast, the last fallback when startService throws.
                intent.setComponent(null);
                context.sendBroadcast(intent);
                return;
            }
        }
        try {
            Intent proxyIntent = new Intent();
            ComponentName proxyComponent = isClientCmd ? new ComponentName(targetPackage, LinkProxyClientActivity.class.getName()) : new ComponentName(targetPackage, LinkProxyActivity.class.getName());
            proxyIntent.setComponent(proxyComponent);
            // 268435456 and 134217728 are FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_MULTIPLE_TASK.
            // NEW_TASK is needed to start an activity from a non-activity context.
            proxyIntent.addFlags(268435456 | 134217728);
            // The original intent travels as an extra of the proxy intent under one decoded key.
            proxyIntent.putExtra(StringDecryptor.decode(""), intent);
            context.startActivity(proxyIntent);
        } catch (Exception e2) {
            // If the proxy activity cannot be started, the same service-then-broadcast fallback
            // used above is tried.
            LogUtil2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            try {
                context.startService(intent);
            } catch (Exception e1) {
                LogUtil2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e1);
                intent.setComponent(null);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Sends cmd to packageName through startTarget after checking that the package has a receiver
     * for the chosen action. An empty package name or a missing receiver raises an exception that
     * the outer catch only logs, so the caller never sees a failure.
     */
    public static void sendCommandToPackage(Context context, PushCommand cmd, String packageName) {
        try {
            // Whether packageName is a client package decides the action, the target class name
            // and which proxy activity startTarget would use.
            boolean useClient = PackageUtils.isClientPackage(context, packageName);
            String receiverAction = StringDecryptor.decode(useClient ? "" : "");
            if (TextUtils.isEmpty(packageName)) {
                LogUtil2.logForApp(context, StringDecryptor.decode(""));
                throw new Exception(StringDecryptor.decode(""));
            } else if (hasReceiver(context, receiverAction, packageName)) {
                if (TextUtils.isEmpty(cmd.getPackageName())) {
                    cmd.setPackageName(context.getPackageName());
                }
                Intent intent = new Intent();
                intent.setFlags(1048576);
                // The action is set only when it is non-empty; the target is still addressed
                // explicitly by package and class.
                if (!TextUtils.isEmpty(receiverAction)) {
                    intent.setAction(receiverAction);
                }
                intent.setPackage(packageName);
                intent.setClassName(packageName, StringDecryptor.decode(useClient ? "" : ""));
                // fillTargetIntent puts the command into the intent before a fixed decoded extra
                // is added.
                cmd.fillTargetIntent(intent);
                intent.putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""));
                startTarget(context, intent, useClient);
            } else {
                throw new Exception(StringDecryptor.decode(""));
            }
        } catch (Exception e) {
            LogUtil2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
    }

    /**
     * Returns true only when the package manager lists at least one broadcast receiver in
     * packageName for the action. A null or empty list, or any exception from the query, yields
     * false after logging.
     */
    private static boolean hasReceiver(Context context, String action, String packageName) {
        Intent testIntent = new Intent(action);
        testIntent.setPackage(packageName);
        try {
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(testIntent, 576);
            if (receivers != null && receivers.size() > 0) {
                return true;
            }
            LogUtil2.logInfo(StringDecryptor.decode(""), StringDecryptor.decode("") + action + StringDecryptor.decode("") + packageName);
            return false;
        } catch (Exception e) {
            LogUtil2.logInfo(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
    }
}
