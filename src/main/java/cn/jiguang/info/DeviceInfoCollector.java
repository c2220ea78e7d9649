/*
 * Builds a JSON object of device identifiers, running each threaded lookup on its own thread
 * behind a FutureTask with a 1 or 2 second timeout. getDeviceInfo first tries a primary task, with
 * a fallback task, behind a class-presence check, and parses that result as the whole JSON object.
 * When that yields nothing, it picks a path by Build.MANUFACTURER: either another collector's
 * JSON, or a vendor lookup stored under one key. It then adds a remote-service identifier under a
 * second key on every non-throwing path. The two service lookups bind to an external package, read
 * a string through a binder proxy and unbind, and the threaded lookups are skipped when called on
 * the main thread.
 */
package cn.jiguang.info;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import cn.jiguang.aidl.HuaweiServiceConnection;
import cn.jiguang.aidl.VersionStringProxy;
import cn.jiguang.log2.Logger2;
import cn.jiguang.remote.IdServiceConnection;
import cn.jiguang.remote.TokenStringProxy;
import cn.jiguang.primary.PrimaryInfoTask;
import cn.jiguang.fallback.FallbackInfoTask;

public final class DeviceInfoCollector {

    /**
     * Returns null, not an empty object, if anything throws, including a primary result that is
     * not valid JSON; otherwise the returned object carries the service key, possibly with an
     * empty value.
     */
    public static JSONObject getDeviceInfo(Context context) {
        try {
            String info = "";
            JSONObject result;
            // On the main thread the primary lookup is skipped and info stays empty, so control
            // falls through to the manufacturer branch.
            if (isMainThread()) {
                Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else if (isClassPresent()) {
                info = fetchPrimaryInfo(context);
                if (TextUtils.isEmpty(info)) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    info = "";
                }
            }
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + info);
            result = new JSONObject();
            // A non-empty primary result replaces the whole object, so the manufacturer branch is
            // skipped and only the service key is added on top.
            if (!TextUtils.isEmpty(info)) {
                result = new JSONObject(info);
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(manufacturer)) {
                    // The manufacturer is lowercased before comparing; a match whose other
                    // collector returns an empty string leaves the object empty at this point.
                    if (manufacturer.toLowerCase().equals(StringDecryptor.decode(""))) {
                        String infoJson = cn.jiguang.info2.DeviceInfoCollector.collectInfoJson(context);
                        if (!TextUtils.isEmpty(infoJson)) {
                            result = new JSONObject(infoJson);
                        }
                    } else {
                        // Any other non-empty manufacturer gets the vendor lookup, with an empty
                        // string stored when it times out or fails; an empty manufacturer adds no
                        // vendor key at all.
                        String vendorInfo = fetchVendorInfo(context);
                        result.put(StringDecryptor.decode(""), TextUtils.isEmpty(vendorInfo) ? "" : vendorInfo);
                    }
                }
            }
            // Reuses info for the service result; this step runs on every path, after the primary
            // and manufacturer steps.
            info = fetchServiceInfo(context);
            result.put(StringDecryptor.decode(""), TextUtils.isEmpty(info) ? "" : info);
            return result;
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }


    /**
     * Reports whether a class named by a decoded string can be loaded; any Throwable, including
     * linkage errors, counts as absent.
     */
    private static boolean isClassPresent() {
        try {
            Class<?> foundClass = Class.forName(StringDecryptor.decode(""));
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + foundClass.getName());
            return true;
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            return false;
        }
    }

    /**
     * Compares thread ids rather than Looper instances; if the check itself throws it answers
     * true, so callers treat the unknown case as the main thread and skip their blocking waits.
     */
    private static boolean isMainThread() {
        try {
            return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return true;
        }
    }


    /**
     * 先用主任务获取信息，失败时改用备用任务，每次最多等待 2 秒
     */
    private static String fetchPrimaryInfo(Context context) {
        try {
            // Class.forName throws when the class is missing, which sends control straight to the
            // fallback without starting a thread.
            Class.forName(StringDecryptor.decode(""));
            FutureTask task = new FutureTask(new PrimaryInfoTask(context));
            (new Thread(task)).start();
            // A timeout throws TimeoutException, which is caught below like any other failure and
            // triggers the fallback attempt.
            return (String) task.get(2, TimeUnit.SECONDS);
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);

            try {
                Class.forName(StringDecryptor.decode(""));
                FutureTask fallbackTask = new FutureTask(new FallbackInfoTask(context));
                (new Thread(fallbackTask)).start();
                return (String) fallbackTask.get(2, TimeUnit.SECONDS);
            } catch (Throwable e1) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e1);
                // Both attempts failing yields an empty string, which getDeviceInfo treats as no
                // primary result.
                return "";
            }
        }
    }

    /**
     * Runs VendorInfoTask on a fresh thread and waits at most one second; a main-thread call, a
     * timeout or any exception from the task all give an empty string.
     */
    private static String fetchVendorInfo(Context context) {
        try {
            if (isMainThread()) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            } else {
                FutureTask task = new FutureTask(new VendorInfoTask(context));
                (new Thread(task)).start();
                return (String) task.get(1, TimeUnit.SECONDS);
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return "";
        }
    }

    /**
     * Same one-second pattern as fetchVendorInfo, but through ServiceInfoTask, whose result ends
     * up under the service key.
     */
    private static String fetchServiceInfo(Context context) {
        try {
            if (isMainThread()) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            } else {
                FutureTask task = new FutureTask(new ServiceInfoTask(context));
                (new Thread(task)).start();
                return (String) task.get(1, TimeUnit.SECONDS);
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return "";
        }
    }

    /**
     * Reached through ServiceInfoTask on a worker thread; it refuses the main thread because the
     * binder wait below blocks until the connection supplies one.
     */
    static String fetchRemoteIdentifier(Context context) {
        if (isMainThread()) {
            Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        } else {
            try {
                // Checks that the target package is installed; a missing package ends the lookup
                // with an empty string before any binding.
                context.getPackageManager().getPackageInfo(StringDecryptor.decode(""), 0);
            } catch (Throwable e) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            }
            try {
                Intent intent = new Intent(StringDecryptor.decode(""));
                intent.setPackage(StringDecryptor.decode(""));
                IdServiceConnection connection = new IdServiceConnection();
                // bindService returning false means nothing is bound, so that path returns without
                // an unbind.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    String identifier;
                    try {
                        // failed is read right after binding; when it is false, take() waits until
                        // the connection puts a binder in its queue.
                        if (!connection.failed) {
                            TokenStringProxy proxy = new TokenStringProxy(connection.binderQueue.take());
                            // The debug line makes its own remote call, so the service is queried
                            // twice per successful lookup.
                            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + proxy.fetchRemoteString());
                            identifier = proxy.fetchRemoteString();
                            return identifier;
                        }

                        Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    } catch (Throwable e) {
                        identifier = "";
                        return identifier;
                    } finally {
                        // Unbinds on every path that bound successfully, including the returns and
                        // exceptions inside the try.
                        context.unbindService(connection);
                    }
                } else {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return "";
                }
            } catch (Throwable e) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
                return "";
            }
            // Reached only when the connection reports failure: the error is logged, the service
            // is unbound and an empty string results.
            return "";
        }
    }

    /**
     * Same install check, bind, read and unbind sequence as fetchRemoteIdentifier, with a
     * different connection and proxy type and no main-thread check of its own; its caller in this
     * package, VendorInfoTask, runs on the worker thread fetchVendorInfo starts.
     */
    static String fetchHuaweiIdentifier(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecryptor.decode(""), 0);
        } catch (Throwable e) {
            return "";
        }

        try {
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setPackage(StringDecryptor.decode(""));
            HuaweiServiceConnection connection = new HuaweiServiceConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                String identifier;
                try {
                    if (!connection.failed) {
                        VersionStringProxy proxy = new VersionStringProxy(connection.binderQueue.take());
                        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + proxy.fetchRemoteString());
                        identifier = proxy.fetchRemoteString();
                        return identifier;
                    }

                    Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } catch (Throwable e) {
                    identifier = "";
                    return identifier;
                } finally {
                    context.unbindService(connection);
                }
            } else {
                // Unlike fetchRemoteIdentifier, a refused bind does not return here but falls
                // through to the final empty return.
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            return "";
        }

        return "";
    }

}
