/*
 * Brings the host app to the foreground and copies a map of string extras onto the intent it
 * launches. On run it lists up to 100 running tasks and relaunches the top activity of the first
 * task whose top activity belongs to this package. If no task matches, or the lookup or launch
 * throws, it falls back to the package's launch intent. If that intent is also missing, it only
 * logs an error. SkipActionCommand starts it on a new thread and provides the static addExtras
 * helper.
 */
package com.vivo.push.command2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.util.LogUtil2;

import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

final class BringToFrontTask implements Runnable {

    final SkipActionCommand owner;
    final Context context;
    /**
     * Raw message parameters; addExtras skips any entry whose key is null.
     */
    final Map params;

    BringToFrontTask(SkipActionCommand owner, Context context, Map map) {
        this.owner = owner;
        this.context = context;
        this.params = map;
    }

    @Override
    public final void run() {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(StringDecryptor.decrypt(""));
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
            if (runningTasks != null) {
                // Only the first task whose top activity is in this package is used, and later
                // matches are ignored.
                for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                    ComponentName componentName = runningTaskInfo.topActivity;
                    if (componentName.getPackageName().equals(packageName)) {
                        LogUtil2.d(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(componentName.getClassName()).toString());
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setFlags(270532608);
                        Intent addExtras = SkipActionCommand.addExtras(intent, params);
                        context.startActivity(addExtras);
                        // Returning here skips the launch-intent fallback below. An exception
                        // anywhere in the scan or launch goes to the catch and then on to that
                        // fallback.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        // Reached when the task list was null, no task matched, or the scan threw.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        if (launchIntentForPackage != null) {
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent addExtras2 = SkipActionCommand.addExtras(launchIntentForPackage, params);
            context.startActivity(addExtras2);
            return;
        }
        LogUtil2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }
}
