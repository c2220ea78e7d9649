/*
 * Finds the app's own broadcast receiver for an action supplied by StringDecryptor and
 * instantiates it by reflection as a WakedResultReceiver. It then hands the receiver a two-entry
 * map holding the Context and a rule id. After the first successful lookup the instance is kept in
 * a static field, so later wake calls skip the PackageManager query.
 */
package cn.jiguang.component;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.service.WakedResultReceiver;

import java.util.HashMap;
import java.util.List;

import cn.jiguang.log2.Logger2;
import app.telemetry.StringDecryptor;

public final class WakeBroadcaster {
    private static WakedResultReceiver cachedReceiver;

    private static WakedResultReceiver resolveReceiver(Context ctx) {
        if (cachedReceiver != null) {
            return cachedReceiver;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecryptor.decode(""));
            intent.setPackage(ctx.getPackageName());
            intent.addCategory(ctx.getPackageName());
            // The intent is limited to this package and to a category equal to the package name,
            // so only receivers the app itself declares match; the first match is used.
            List<ResolveInfo> list = ctx.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (list != null && list.size() != 0) {
                String name = list.get(0).activityInfo.name;
                // newInstance needs an accessible no-argument constructor, and a class that is not
                // a WakedResultReceiver fails the cast; any such error is logged and yields null.
                return (WakedResultReceiver) Class.forName(name).newInstance();
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(t.getMessage()).toString());
        }
        return null;
    }

    public static void wake(Context ctx, int ruleId) {
        if (ctx == null) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        // Storing a null result leaves the cache empty, so a failed lookup is tried again on the
        // next call.
        cachedReceiver = resolveReceiver(ctx);
        if (cachedReceiver == null) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>(2);
        data.put(StringDecryptor.decode(""), ctx);
        data.put(StringDecryptor.decode(""), ruleId);
        cachedReceiver.onWakeMap(data);
    }
}
