package cn.jpush.android.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.asus.AsusPlatform;
import cn.jpush.android.cache.CacheSettings;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.config.Config2;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.notification.NotificationHelper;
import cn.jpush.android.notification.NotificationHelper2;
import cn.jpush.android.service.PushReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.telemetry.StringDecryptor;

public class ThirdPushManager2 {

    private static final Object instanceLock = new Object();
    private static ThirdPushManager2 instance;

    public static ThirdPushManager2 getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ThirdPushManager2();
                }
            }
        }
        return instance;
    }

    private boolean initialized;

    private static Map<String, Byte> romTypeMap = new HashMap<>();

    static {
        romTypeMap.put(StringDecryptor.decode(""), (byte) 3);
        romTypeMap.put(StringDecryptor.decode(""), (byte) 1);
        romTypeMap.put(StringDecryptor.decode(""), (byte) 2);
        romTypeMap.put(StringDecryptor.decode(""), (byte) 8);
        romTypeMap.put(StringDecryptor.decode(""), (byte) 4);
        romTypeMap.put(StringDecryptor.decode(""), (byte) 5);
        romTypeMap.put(AsusPlatform.class.getName(), (byte) 6);
    }

    private ExecutorService executor = null;

    private ThirdPushManager2() {
        executor = Executors.newSingleThreadExecutor();
        platforms = new ArrayList<>();
    }

    private List<JThirdPlatFormInterface> platforms;


    class ThirdPushMessage {
        String messageId;
        String text;
        byte romType;
        int code;

        @Override
        public String toString() {
            return StringDecryptor.decode("") + text + '\'' +
                    StringDecryptor.decode("") + code +
                    StringDecryptor.decode("") + messageId + '\'' +
                    StringDecryptor.decode("") + romType +
                    '}';
        }
    }

    private ThirdPushMessage parseMessage(Bundle bundle) {
        ThirdPushMessage msg = null;
        if (bundle != null) {
            msg = new ThirdPushMessage();
            msg.messageId = bundle.getString(StringDecryptor.decode(""));
            msg.text = bundle.getString(StringDecryptor.decode(""));
            msg.code = bundle.getInt(StringDecryptor.decode(""), 0);
            msg.romType = bundle.getByte(StringDecryptor.decode(""), (byte) -1);
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + msg);
        return msg;
    }

    private void clearTokenIfNeeded(Context context, JThirdPlatFormInterface platform) {
        if (null != platform) {
            if (platform.isNeedClearToken(context)) {
                byte romType = platform.getRomType(context);
                Sp.set(context, Key.ThirdPush_RegUpload(romType).set(false));
                Sp.set(context, Key.ThirdPush_RegID(romType).set(null));
            }
        }
    }

    private void requestToken(Context context, JThirdPlatFormInterface platform, String action) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + action);
        String reg_id = platform.getToken(context);
        if (!TextUtils.isEmpty(reg_id)) {
            handleToken(context, platform.getRomType(context), reg_id);
        } else {
            try {
                Intent intent = new Intent(context, PushReceiver.class);
                intent.setAction(action);
                Bundle b = new Bundle();
                b.putString(StringDecryptor.decode(""), StringDecryptor.decode(""));
                b.putByte(StringDecryptor.decode(""), platform.getRomType(context));
                intent.putExtras(b);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Throwable e) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + action + StringDecryptor.decode("") + e);
            }
        }
    }

    private void handleToken(Context appContext, byte romType, String reg_id) {
        Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode("") + reg_id + StringDecryptor.decode("") + romType);
        init2(appContext);
        for (JThirdPlatFormInterface platform : platforms) {
            if (platform.getRomType(appContext) == romType) {
                clearTokenIfNeeded(appContext, platform);
                if (needsUpload(appContext, romType, reg_id)) {
                    saveAndUploadToken(appContext, romType, reg_id);
                }
            }
        }
    }

    private boolean needsUpload(Context appContext, int romType_int, String reg_id) {
        byte romType = (byte) romType_int;
        if (!Sp.get(appContext, Key.ThirdPush_RegUpload(romType))) {
            Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        } else {
            String old_reg_id = Sp.get(appContext, Key.ThirdPush_RegID(romType));
            if (TextUtils.equals(old_reg_id, reg_id)) {
                Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            } else {
                Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return true;
            }
        }
    }

    private void saveAndUploadToken(Context appContext, byte romType, String reg_id) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + romType + StringDecryptor.decode("") + reg_id);
        Sp.set(appContext, Key.ThirdPush_RegUpload(romType).set(false));
        Sp.set(appContext, Key.ThirdPush_RegID(romType).set(reg_id));
        ThirdPushManager.getInstance().register(appContext, romType, reg_id);
    }

    private void initPlatforms(Context appContext) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        for (Map.Entry<String, Byte> entry : romTypeMap.entrySet()) {
            try {
                Class<?> clzz = appContext.getClassLoader().loadClass(entry.getKey());
                if (clzz != null) {
                    Object obj = clzz.newInstance();
                    if (obj != null && obj instanceof JThirdPlatFormInterface) {
                        ((JThirdPlatFormInterface) obj).init(appContext);
                        if (((JThirdPlatFormInterface) obj).isSupport(appContext)) {
                            platforms.add((JThirdPlatFormInterface) obj);
                        } else {
                            Byte romType = entry.getValue();
                            Sp.set(appContext, Key.ThirdPush_RegID(romType).set(null));
                            Sp.set(appContext, Key.ThirdPush_RegUpload(romType).set(false));
                        }
                    }
                }
            } catch (final Throwable e) {
                Byte romType = entry.getValue();
                Sp.set(appContext, Key.ThirdPush_RegID(romType).set(null));
                Sp.set(appContext, Key.ThirdPush_RegUpload(romType).set(false));
                if (e instanceof RuntimeException && e.getMessage() != null
                        && e.getMessage().contains(StringDecryptor.decode(""))
                        && JCoreManager.getDebugMode()) {
                    // 需要主动在线程中抛出异常
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            throw new RuntimeException(e);
                        }
                    }).start();
                }
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            }
        }

        //8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!platforms.isEmpty()) {
                NotificationHelper.createDefaultChannels(appContext);
            }
        }
    }

    public synchronized void init2(Context context) {
        if (initialized) {
            return;
        }
        if (context == null) {
            return;
        }
        //反射初始化可选组件
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecryptor.decode(""), new Class<?>[]{Context.class});
            method.invoke(null, new Object[]{context});
        } catch (Throwable e) {
            //可选组件不可用时忽略
        }
        initPlatforms(context);
        initialized = true;
    }

    public void sendTokenToService(Context context, byte romType, String token) {
        if (!Config2.isThirdEnabled()) {
            return;
        }
        if (context == null) {
            context = JPushConstants.mApplicationContext;
        }
        if (context != null) {
            Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode("") + token);
            init2(context);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decode(""), token);
            bundle.putByte(StringDecryptor.decode(""), romType);
            JCoreHelper.runActionWithService(context, StringDecryptor.decode(""), StringDecryptor.decode(""), bundle);
        } else {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void reportRomToken(Context context, int romType, String token) {
        try {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + romType + StringDecryptor.decode("") + token);
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecryptor.decode(""), romType);
            bundle.putString(StringDecryptor.decode(""), token);
            NotificationHelper2.sendMessageBroadcast(context, 10000, 0, "", bundle);
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
    }

    public void handleTokenBundle(Context context, Bundle bundle) {
        if (context == null) {
            context = JPushConstants.mApplicationContext;
        }
        if (context != null) {
            if (bundle != null) {
                byte romType = bundle.getByte(StringDecryptor.decode(""), (byte) 0);
                String token = bundle.getString(StringDecryptor.decode(""));
                handleToken(context, romType, token);
            } else {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } else {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void dispatchAction(final Context context, final String action, final Bundle bundle) {
        try {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + action + StringDecryptor.decode("") + bundle + StringDecryptor.decode("") + Config2.isThirdEnabled());
            if (!Config2.isThirdEnabled()) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(action)) {
                            if (action.equals(StringDecryptor.decode(""))) {
                                ThirdPushMessage thirdPushMessage = parseMessage(bundle);
                                if (thirdPushMessage != null) {
                                    NotificationLauncher.dispatchPush(context, thirdPushMessage.messageId, thirdPushMessage.text, thirdPushMessage.code, thirdPushMessage.romType, false);
                                }
                            } else if (action.equals(StringDecryptor.decode(""))) {
                                ThirdPushManager2.ThirdPushMessage thirdPushMessage = parseMessage(bundle);
                                if (thirdPushMessage != null) {
                                    NotificationLauncher.dispatchPush(context, thirdPushMessage.messageId, thirdPushMessage.text, thirdPushMessage.code, thirdPushMessage.romType, true);
                                }
                            } else if (action.equals(StringDecryptor.decode(""))) {
                                //忽略
                            } else if (action.equals(StringDecryptor.decode(""))) {
                                if (bundle != null) {
                                    String token = bundle.getString(StringDecryptor.decode(""));
                                    byte romType = bundle.getByte(StringDecryptor.decode(""), (byte) -1);
                                    sendTokenToService(context, romType, token);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
    }

    public void registerPlatforms(Context context) {
        if (Config2.isThirdEnabled()) {
            //初始化各个平台
            init2(context);
            //注册平台推送
            if (!CacheSettings.isPushStopped(context.getApplicationContext())) {
                for (JThirdPlatFormInterface platform : platforms) {
                    try {
                        platform.register(context);
                    } catch (Throwable e) {
                        Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                    }
                }
            } else {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
    }

    public void registerWithBundle(Context context, Bundle bundle) {
        if (!Config2.isThirdEnabled()) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        //初始化各个平台
        init2(context);
        byte romType = bundle.getByte(StringDecryptor.decode(""), (byte) -1);
        if (romType > 0) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + romType);
            for (JThirdPlatFormInterface platform : platforms) {
                if (platform.getRomType(context) == romType) {
                    String reg_id = platform.getToken(context);
                    if (!TextUtils.isEmpty(reg_id)) {
                        sendTokenToService(context, romType, reg_id);
                    } else {
                        platform.register(context);
                    }
                }
            }
        } else {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void resumePlatforms(Context context) {
        if (!Config2.isThirdEnabled()) {
            return;
        }
        init2(context);
        for (JThirdPlatFormInterface platform : platforms) {
            platform.resumePush(context);
        }
    }

    public void stopPlatforms(Context context) {
        if (!Config2.isThirdEnabled()) {
            return;
        }
        init2(context);
        for (JThirdPlatFormInterface platform : platforms) {
            platform.stopPush(context);
        }
    }

    public byte getRomTypeFlags(Context context) {
        if (!Config2.isThirdEnabled()) {
            return 0;
        }
        init2(context);
        byte romType_Flags = 0;
        for (JThirdPlatFormInterface platform : platforms) {
            byte romType = platform.getRomType(context);
            romType_Flags = (byte) (romType_Flags | romType);
            String reg_id = Sp.get(context, Key.ThirdPush_RegID(romType));
            boolean upload = Sp.get(context, Key.ThirdPush_RegUpload(romType));
            if (platform.getRomType(context) == 8) {
                romType_Flags = (byte) (romType_Flags | 0x8);
                if (upload && !TextUtils.isEmpty(reg_id)) {
                    romType_Flags = (byte) (romType_Flags | 0x20);
                }
            } else {
                if (platform.getRomType(context) == 2) {
                    romType_Flags = (byte) (romType_Flags | 0x40);
                }
                if (upload && !TextUtils.isEmpty(reg_id)) {

                } else {
                    romType_Flags = (byte) (romType_Flags | 0x80);
                }
            }
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + romType_Flags);
        return romType_Flags;
    }

    public String getRegId(Context context) {
        if (!Config2.isThirdEnabled()) {
            return null;
        }
        for (JThirdPlatFormInterface platform : platforms) {
            if (platform.getRomType(context) != 8) {
                return Sp.get(context, Key.ThirdPush_RegID(platform.getRomType(context)));
            }
        }
        return null;
    }

    public void clearAllTokens(Context context) {
        try {
            if (null != platforms && !platforms.isEmpty()) {
                for (JThirdPlatFormInterface platform : platforms) {
                    saveAndUploadToken(context, platform.getRomType(context), null);
                }
            } else {
                if (null != romTypeMap) {
                    for (Byte value : romTypeMap.values()) {
                        Sp.set(context, Key.ThirdPush_RegUpload(value).set(false));
                        Sp.set(context, Key.ThirdPush_RegID(value).set(null));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void requestTokens(Context context) {
        if (!Config2.isThirdEnabled()) {
            return;
        }
        if (context == null) {
            context = JPushConstants.mApplicationContext;
        }
        if (context != null) {
            init2(context);
            Logger.ii(StringDecryptor.decode(""), StringDecryptor.decode(""));
            for (JThirdPlatFormInterface platform : platforms) {
                requestToken(context, platform, StringDecryptor.decode(""));
            }
        } else {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void requestTokensNow(Context context) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
        init2(context);
        for (JThirdPlatFormInterface platform : platforms) {
            requestToken(context, platform, StringDecryptor.decode(""));
        }
    }

}
