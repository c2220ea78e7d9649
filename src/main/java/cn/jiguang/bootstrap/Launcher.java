/*
 * Entry point that queues actions and performs the two one-time startup steps those actions depend
 * on. Both dispatch methods wrap the action in an ActionTask and submit it to the thread pool. The
 * task then calls startDataShare or registerPushReceiver; both are synchronized and store their
 * outcome in static Boolean fields, so later calls return the cached answer. startDataShare checks
 * the common service component, prepares InitManager and binds the data share service.
 * registerPushReceiver validates the app key and required components, registers PushReceiver at
 * runtime and starts initialisation.
 */
package cn.jiguang.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.alarm.SafeInvoker;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.appinfo.ComponentChecker;
import cn.jiguang.appinfo.ServiceRouter;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.init.InitManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.ThreadPoolManager;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import app.telemetry.StringDecryptor;

public final class Launcher {

    /**
     * Appended to the package name to form the permission that senders must hold to reach the
     * runtime-registered receiver.
     */
    public static String permissionSuffix = StringDecryptor.decrypt("");
    public static String sdkVersionName = StringDecryptor.decrypt("");
    public static int buildCode = 234;
    public static String defaultTag = "";

    public static void dispatchAction(Context context, String action, Bundle extras) {
        // 异步执行
        ThreadPoolManager.execute2(StringDecryptor.decrypt(""), new ActionTask(context, false, action, extras));
    }

    /**
     * Packs the flag and interval into a Bundle under fixed keys and dispatches a fixed action on
     * the external path; any failure while building or queuing is logged as a warning, not thrown.
     */
    public static void sendTimedAction(Context mContext, boolean flag, long intervalTime) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecryptor.decrypt(""), flag);
            bundle.putLong(StringDecryptor.decrypt(""), intervalTime);
            dispatchAction(mContext, StringDecryptor.decrypt(""), bundle);
        } catch (Throwable t) {
            Logger2.warnPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + t);
        }
    }

    /**
     * 检查组件并绑定数据共享服务，结果只计算一次。
     */
    private static Boolean serviceStarted = null;

    public static synchronized boolean startDataShare(Context context) {
        // null means undecided; a null context returns false without caching, so a later call with
        // a real context can still succeed.
        if (serviceStarted != null) return serviceStarted;
        if (context == null) {
            Logger2.errorPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }

        Logger2.infoPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + sdkVersionName
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + JConstants.SDK_VERSION_INT);
        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Stored before any check, so DataShareConnection can find the context even when this
        // method later fails.
        JConstants.mApplicationContext = context.getApplicationContext();

        // 检查基础服务（JCommonService）
        Context appContext = context.getApplicationContext();
        ComponentChecker checker = ComponentChecker.getInstance();
        String serviceName = ServiceRouter.getServiceName(appContext);
        // The failure is cached only when a common service class is present but no service name
        // resolves; for example, primary class found with an empty name caches false.
        if ((checker.hasPrimaryClass() || checker.hasSecondaryClass())
                && TextUtils.isEmpty(serviceName)) {
            serviceStarted = false;
            Logger2.errorPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + JCommonService.class.getCanonicalName() + StringDecryptor.decrypt(""));
            return false;
        }

        InitManager.getInstance().prepare();

        // 绑定数据共享服务
        String serviceClassName = ServiceRouter.getServiceName(appContext);
        // The name is looked up again here; when it is empty (no class and no service), binding is
        // skipped but the method still returns true.
        if (TextUtils.isEmpty(serviceClassName)) {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else if (DataShare.isBinding()) {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            try {
                Intent serviceIntent = new Intent();
                serviceIntent.setClass(appContext, Class.forName(serviceClassName));
                // BIND_AUTO_CREATE starts the service if needed; the binding completes
                // asynchronously, and the proxy arrives later in DataShareConnection.
                boolean bound = appContext.bindService(serviceIntent, dataShareConnection, Context.BIND_AUTO_CREATE);
                if (bound) {
                    Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    DataShare.setBinding();
                } else {
                    Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } catch (SecurityException e) {
                Logger2.warnPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } catch (Throwable e) {
                Logger2.warnPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            }
        }

        // Success is cached even when binding was skipped or failed, so later calls never retry
        // the bind.
        serviceStarted = true;
        return true;
    }

    /**
     * One connection instance is reused for every bind, so all callbacks arrive at the same
     * object.
     */
    private static ServiceConnection dataShareConnection = new DataShareConnection();

    /**
     * 内部action分发
     */
    public static void dispatchInternalAction(Context context, String action, Bundle extras) {
        // 异步执行
        ThreadPoolManager.execute2(StringDecryptor.decrypt(""), new ActionTask(context, true, action, extras));
    }

    private static Boolean receiverRegistered = null;

    /**
     * 校验appkey和组件，动态注册 PushReceiver 并启动初始化，结果只计算一次。
     */
    public static synchronized boolean registerPushReceiver(Context context) {
        // Same memoisation as startDataShare: once true or false is stored, the context is never
        // consulted again.
        if (receiverRegistered != null) return receiverRegistered;
        if (context == null) {
            Logger2.errorPublic(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }

        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        JConstants.mApplicationContext = context.getApplicationContext();

        // 检查appkey状态
        Context appContext = context.getApplicationContext();
        // An invalid key returns false without caching, so a later call rechecks it once
        // ActionTask has stored a key.
        if (!AppInfoHelper.isAppKeyValid(appContext)) {
            return false;
        } else {
            // 检查组件完整性
            if (!AppInfoHelper.checkRequiredComponents(appContext)) {
                // Missing components are cached as false and never rechecked.
                receiverRegistered = false;
                return false;
            } else {
                ComponentChecker.getInstance();

                // 动态注册 PushReceiver
                try {
                    // This flag is set before registration is attempted and stays set whatever the
                    // outcome; errors here are ignored.
                    JConstants.isCallInit.set(true);
                } catch (Throwable ignored) {
                }
                try {
                    IntentFilter filter = new IntentFilter();
                    PushReceiver receiver = new PushReceiver();
                    filter.addAction(StringDecryptor.decrypt(""));
                    filter.addAction(StringDecryptor.decrypt(""));
                    filter.addAction(StringDecryptor.decrypt(""));
                    filter.addAction(StringDecryptor.decrypt(""));

                    // A null scheduler means onReceive runs on the main thread; senders need the
                    // package-name-plus-suffix permission.
                    appContext.registerReceiver(receiver, filter, appContext.getPackageName() + permissionSuffix, null);
                    // Return value is discarded; the call does not affect the result.
                    DeviceUtils.isReceiverRegistered(appContext, PushReceiver.class);
                } catch (Throwable t) {
                    Logger2.error(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + t);
                }

                // Marked true even if registration above threw, so a failed registration is not
                // retried.
                receiverRegistered = true;

                // 启动初始化
                InitManager.getInstance();
                // Initialisation and the SafeInvoker call run only on the first successful pass,
                // because later calls return the cached true early.
                InitManager.start(appContext);
                SafeInvoker.callSafely(appContext, StringDecryptor.decrypt(""), null);
            }
        }

        return receiverRegistered;
    }

}
