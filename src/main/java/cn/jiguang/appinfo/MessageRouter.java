/*
 * Delivers an action and Bundle to a named receiver or service class. If the target process is the
 * current one, the class runs directly; otherwise the call crosses process boundaries.
 * routeMessage picks the path: invokeLocal in-process, otherwise invokeDataShare through an
 * IDataShare obtained for the target process, then invokeProvider through a ContentProvider call.
 * sendMessage finds the target process from the class's manifest entry; when routing yields null,
 * it falls back to sendIntent, an explicit broadcast or startService. A null Bundle means failure
 * at every stage, so each stage can hand off to the next, and authorityCache is the only state
 * kept across calls.
 */
package cn.jiguang.appinfo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.alarm.HeartbeatManager2;
import cn.jiguang.android.IDataShare;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.log.Logger2;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * 信息传递
 */
public class MessageRouter {
    private static MessageRouter instance;
    
    /**
     * Provider URI strings keyed by target process name. invokeProvider fills an entry only when
     * it finds a provider declared in that process, and entries are never cleared, so a process
     * without one is looked up again on each call.
     */
    private static Map<String, String> authorityCache = new HashMap<String, String>();
    
    private MessageRouter() {
    }
    
    /**
     * @param action   动作
     * @param category 分类
     * @param obj      对象
     * @param process  目标进程名
     */
    private static Bundle invokeDataShare(String action, String category, Bundle obj, String process) {
        String wanted = action + StringDecryptor.decode("") + category;
        try {
            // A null instance means no share is available for that process, and returning null
            // lets routeMessage try the provider path instead.
            IDataShare dataShare = DataShare.getInstance(process);
            if (dataShare == null) {
                Logger2.debug(StringDecryptor.decode(""), process + StringDecryptor.decode("") + wanted);
                return null;
            }
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + wanted);
            // Only one fixed action runs synchronously and returns the callee's Bundle. Any other
            // action goes to onAction with no result, and an empty Bundle is returned so the
            // caller still counts it as delivered.
            if (StringDecryptor.decode("").equals(action)) {
                return dataShare.execute(action, category, obj);
            } else {
                dataShare.onAction(action, category, obj);
                return new Bundle();
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + wanted + StringDecryptor.decode("") + t);
            // Any thrown error is reported as null, the same as an unavailable share, so routing
            // continues with the next path.
            return null;
        }
    }
    
    public static MessageRouter getInstance() {
        if (instance == null) {
            synchronized (MessageRouter.class) {
                if (instance == null) {
                    instance = new MessageRouter();
                }
            }
        }
        return instance;
    }
    
    
    /**
     * Fallback delivery through the framework: a receiver class gets an explicit broadcast and a
     * service class gets startService, both limited to this package. Returns false for a null
     * class, for a class of any other kind, when startService returns null because the system
     * found no such service, or on any thrown error.
     */
    private static boolean sendIntent(Context context, Class<?> clazz, String action, Bundle data) {
        if (clazz == null) return false;
        String wanted = clazz.getName() + StringDecryptor.decode("") + action;
        try {
            Intent i = new Intent();
            i.setClass(context, clazz);
            i.setAction(action);
            i.setPackage(context.getPackageName());
            if (data != null) {
                i.putExtras(data);
            }
            if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                context.sendBroadcast(i);
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + wanted);
                return true;
            } else if (Service.class.isAssignableFrom(clazz)) {
                if (context.startService(i) != null) {
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + wanted);
                    return true;
                } else {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + wanted + StringDecryptor.decode(""));
                }
                
            }
            
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + wanted + StringDecryptor.decode("") + t);
        }
        return false;
        
    }
    
    
    /**
     * 本地进程调用方法
     */
    public static Bundle invokeLocal(Context context, String category, String action, Bundle obj) {
        // Runs the target in the calling process and thread. Returns a result Bundle for the
        // built-in heartbeat query and an empty Bundle once an action is handed off. Returns null
        // for an unloadable class, for a class that is neither receiver nor service, or on any
        // thrown error.
        try {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
            // One fixed category names no class and answers only one fixed action, reporting in
            // the Bundle whether HeartbeatManager2 is running; any other action under it gets
            // null.
            if (StringDecryptor.decode("").equals(category)) {
                if (action.equals(StringDecryptor.decode(""))) {
                    boolean isHeartbeat = HeartbeatManager2.getInstance().isRunning();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(StringDecryptor.decode(""), isHeartbeat);
                    return bundle;
                } else {
                    Logger2.error(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
                    return null;
                }
            }
            
            Class<?> clazz = Class.forName(category);
            
            boolean isReceiver = BroadcastReceiver.class.isAssignableFrom(clazz);
            
            boolean isService = Service.class.isAssignableFrom(clazz);
            
            if (!isReceiver && !isService) {
                Logger2.error(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
                return null;
            }
            // JCommonService subclasses are not instantiated; instead the action and Bundle go to
            // JCoreInternalHelper as an event.
            if (JCommonService.class.isAssignableFrom(clazz)) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
                JCoreInternalHelper.getInstance().onEvent(context, StringDecryptor.decode(""), 2, true, action, obj);
                return new Bundle();
            }
            final Intent i = new Intent(action);
            i.setClass(context, clazz);
            if (obj != null) {
                i.putExtras(obj);
            }
            i.setPackage(context.getPackageName());
            i.addCategory(context.getPackageName());
            
            
            // PushReceiver subclasses are not instantiated here. The intent goes to ActionManager
            // with a message id read from the Bundle, or a null id when no Bundle was given.
            if (PushReceiver.class.isAssignableFrom(clazz)) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
                
                String msgId = null;
                if (obj != null) {
                    msgId = obj.getString(StringDecryptor.decode(""));
                }
                ActionManager.getInstance().handleMessage(context, msgId, i);
                
            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
                // Other receivers are created with their no-argument constructor and their
                // onReceive runs directly on this thread. If the constructor is missing or throws,
                // control ends in the catch and the method returns null.
                BroadcastReceiver receiver = (BroadcastReceiver) clazz.newInstance();
                receiver.onReceive(context, i);
                
            } else {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + category + StringDecryptor.decode("") + action);
                // A fresh service instance gets onStartCommand with zero flags and start id,
                // called directly rather than started by the system.
                Service service = (Service) clazz.newInstance();
                service.onStartCommand(i, 0, 0);
            }
            return new Bundle();
        } catch (Throwable t) {
            Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
        return null;
        
    }
    
    /**
     * 通过目标进程中的ContentProvider调用
     */
    private static Bundle invokeProvider(Context context, String category, String action, Bundle extra, String process) {
        String wanted = category + StringDecryptor.decode("") + action;
        try {
            // ContentResolver.call exists only from API 11, so older platforms skip this path with
            // null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                return null;
            }
            
            // On a cache miss, two provider authorities are tried in turn, each the package name
            // plus a fixed suffix. The first whose declared processName equals the target is
            // wrapped into a URI string and cached. Example: if the first provider runs in another
            // process and the second in the target, the second one is cached for that process.
            String authority = authorityCache.get(process);
            if (TextUtils.isEmpty(authority)) {
                String dcAuthority = context.getPackageName() + StringDecryptor.decode("");
                ProviderInfo info = DeviceUtils.findProviderByAuthority(context, context.getPackageName(), dcAuthority);
                String dcProcess = null;
                if (info != null) {
                    dcProcess = info.processName;
                }
                // process is non-null here because routeMessage returns early on an empty process
                // before calling this method.
                if (process.equals(dcProcess)) {
                    authority = StringDecryptor.decode("") + dcAuthority + StringDecryptor.decode("");
                    authorityCache.put(process, authority);
                } else {
                    String dcNAuthority = context.getPackageName() + StringDecryptor.decode("");
                    info = DeviceUtils.findProviderByAuthority(context, context.getPackageName(),
                            dcNAuthority);
                    dcProcess = null;
                    if (info != null) {
                        dcProcess = info.processName;
                    }
                    if (process.equals(dcProcess)) {
                        authority = StringDecryptor.decode("") + dcNAuthority + StringDecryptor.decode("");
                        authorityCache.put(process, authority);
                    }
                }
            }
            if (!TextUtils.isEmpty(authority)) {
                Uri uri = Uri.parse(authority);
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + authority + StringDecryptor.decode("") + wanted);
                // The provider's call method receives category as the method name and action as
                // the string argument, and its returned Bundle, possibly null, becomes the result.
                return context.getContentResolver().call(uri, category, action, extra);
            } else {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
        return null;
    }
    
    
    /**
     * Returns null when the target process is empty or the current process name cannot be read;
     * otherwise the same-process check below selects local or cross-process delivery.
     */
    public final Bundle routeMessage(Context context, String category, String action, Bundle data, String process) {
        String currentProcess;
        if (TextUtils.isEmpty(process)) {
            return null;
        }
        if (TextUtils.isEmpty(currentProcess = DeviceUtils.getProcessName(context))) {
            return null;
        }
        
        if (currentProcess.equals(process)) {
            // 目标就是当前进程，直接本地处理
            return invokeLocal(context, category, action, data);
            
        } else {
            // Cross-process order is IDataShare first and ContentProvider second; the first
            // non-null Bundle wins, and null means neither path reached the target.
            Bundle extra = invokeDataShare(category, action, data, process);
            if (extra != null) {
                return extra;
            }
            extra = invokeProvider(context, category, action, data, process);
            if (extra != null) {
                return extra;
            }
            return null;
        }
    }
    
    public final boolean sendMessage(Context context, String className, String action, Bundle data) {
        String wanted = className + StringDecryptor.decode("") + action;
        Class<?> clazz = null;
        String process = null;
        try {
            // The target process comes from the class's manifest entry, looked up as a service or
            // a receiver according to its type. If loading fails, clazz and process stay null, so
            // routeMessage returns null and sendIntent returns false.
            clazz = Class.forName(className);
            if (Service.class.isAssignableFrom(clazz)) {
                process = DeviceUtils.getServiceProcessName(context, className);
            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                process = DeviceUtils.getReceiverProcessName(context, className);
            }
        } catch (Throwable ignored) {
            Logger2.debug(StringDecryptor.decode(""), wanted + StringDecryptor.decode("") + ignored);
        }
        try {
            // A null routing result falls back to a direct intent; only when both fail is the
            // error logged and false returned.
            Bundle bundle = routeMessage(context, className, action, data, process);
            if (bundle != null) {
                return true;
            }
            if (sendIntent(context, clazz, action, data)) {
                return true;
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + wanted + StringDecryptor.decode("") + t);
        }
        Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + wanted);
        return false;
    }
}
