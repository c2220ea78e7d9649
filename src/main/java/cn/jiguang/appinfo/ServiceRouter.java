/*
 * Finds the app's service component that extends JCommonService and sends actions to it, either on
 * the caller's thread or on a pool thread. getServiceName resolves the class and getProcessName
 * derives the process it runs in, both cached in static fields that are never reset here. An empty
 * string records that no service was found, so the search is not repeated. routeToService hands
 * the action to MessageRouter.sendMessage, or to Launcher when no such service exists, and
 * dispatchAsync runs it through ThreadPoolManager.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.ThreadPoolManager;
import cn.jpush.android.service.JCommonService;

import java.util.List;

import app.telemetry.StringDecryptor;

/**
 * 按照应用信息让指定进程做事情
 */
public final class ServiceRouter {
    
    private static volatile ServiceRouter instance = null;
    
    private static final Object lock = new Object();
    
    private static String serviceName;
    
    private static String processName;
    
    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }
    
    /**
     * 获取core所在的进程名
     */
    public static String getProcessName(Context context) {
        // A non-null cached value is returned without another lookup; this includes the empty
        // string stored when no service exists.
        if (processName != null) {
            return processName;
        }
        String serviceName = getServiceName(context);
        
        if (TextUtils.isEmpty(serviceName)) {
            processName = "";
            return processName;
        }
        // The value from DeviceUtils is cached as is, and only a non-null value stops later
        // lookups.
        processName = DeviceUtils.getServiceProcessName(context, serviceName);
        Logger2.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + processName);
        return processName;
    }
    
    /**
     * 调用core能力
     */
    public static void routeToService(Context context, String action, Bundle data) {
        try {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + action + StringDecryptor.decode("") + (data == null ? StringDecryptor.decode("") : data.toString()));
            String serviceName = getServiceName(context);
            // With no JCommonService subclass registered, the action is dispatched in-process
            // through Launcher instead of MessageRouter.
            if (TextUtils.isEmpty(serviceName)) {
                Launcher.dispatchInternalAction(context, action, data);
                return;
            }
            MessageRouter.getInstance().sendMessage(context, serviceName, action, data);
        } catch (Throwable t) {
            Logger2.info(StringDecryptor.decode(""),
                    StringDecryptor.decode(""), t);
        }
    }
    
    /**
     * 获取app注册的core，只遍历一次
     */
    public static String getServiceName(Context context) {
        try {
            if (null != serviceName) {
                return serviceName;
            }
            Intent i = new Intent();
            // Queries services in this package that answer a fixed action. Only the first match is
            // checked, and it is accepted only if it extends JCommonService; otherwise later
            // matches are ignored and the manifest scan below runs.
            i.setAction(StringDecryptor.decode(""));
            i.setPackage(context.getPackageName());
            List<String> clazzNames = DeviceUtils.queryServiceNames(context, i, "");
            if (clazzNames.size() > 0) {
                Class clazz = Class.forName(clazzNames.get(0));
                if (JCommonService.class.isAssignableFrom(clazz)) {
                    serviceName = clazzNames.get(0);
                    Logger2.infoPublic(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + serviceName + StringDecryptor.decode(""));
                }
            }
            
        } catch (Throwable t) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
        if (TextUtils.isEmpty(serviceName)) {
            // 从清单中查找继承JCommonService的组件
            ComponentInfo componentInfo = DeviceUtils.findComponentInfo(context, context.getPackageName(), JCommonService.class);
            if (null != componentInfo) {
                serviceName = componentInfo.name;
                Logger2.infoPublic(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + serviceName + StringDecryptor.decode(""));
                
            }
        }
        // Storing the empty string marks the lookup as done, so the null check above returns it at
        // once on later calls.
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = "";
        }
        return serviceName;
        
    }
    
    /**
     * 异步执行
     */
    public final void dispatchAsync(Context context, final String action, final Bundle data) {
        try {
            Logger2.info(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + action + StringDecryptor.decode("") + (data == null ? StringDecryptor.decode("") : data.toString()));
            // The context from JConstants.getAppContext is the one handed to the pool task.
            // routeToService catches its own errors, so the outer catch only covers failures
            // before or during submission.
            final Context msgContext = JConstants.getAppContext(context);
            ThreadPoolManager.execute2(StringDecryptor.decode(""), new Runnable() {
                @Override
                public void run() {
                    routeToService(msgContext, action, data);
                }
            });
        } catch (Throwable t) {
            Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
        }
    }
}
