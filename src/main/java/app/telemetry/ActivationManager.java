package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.config.SettingId;
import com.daltedex.eden.ActivateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActivationManager {

    private static ActivationManager instance;
    private static boolean activated = false;
    private long activateStartTime;
    private ActivateType activateType;
    private final ArrayList<TokenListener> listeners = new ArrayList<>();
    private volatile boolean activating = false;
    private Context context;
    private Activator strategy;
    private AppInfoProvider2 requestInfo;
    private Handler handler;
    private Timer timer;

    public interface TokenListener {
        void onTokenAvailable(String token);
    }

    private ResultCallback2 callback = new ResultCallback2() {
        @Override
        public void onBooleanResult(boolean success) {
            activated = success;
            bbase.cba(StringDecryptor.decode("") + success);
            bbase.caz.caz(bbase.BBaseInitStatus.COMPLETE);
            if (success) {
                try {
                    ServerLocator.saveDefaultRegion(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStringResult(String result) {
            bbase.cba(StringDecryptor.decode("") + result);
            handleToken(result);
        }
    };

    private ActivationManager(Context context) {
        this.context = context.getApplicationContext();
        if (ActivationManager2.isVersionChanged(this.context)) {
            String oldToken = parseToken(bbase.cbb().cbj());
            if (!TextUtils.isEmpty(oldToken)) {
                SettingsCache.getInstance(this.context).putStringSetting(SettingId.ACTIVATE_OLD_TOKEN, oldToken);
            } else {
                String tempToken = SettingsCache.getInstance(this.context).getStringSetting(SettingId.ACTIVATE_TOKEN);
                if (!TextUtils.isEmpty(tempToken)) {
                    SettingsCache.getInstance().putStringSetting(SettingId.ACTIVATE_OLD_TOKEN, tempToken);
                }
            }
            SettingsCache.getInstance().putStringSetting(SettingId.ACTIVATE_TOKEN, null);
        }
        initHandlerThread(this.context);
    }

    public static synchronized ActivationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ActivationManager(context);
        }
        return instance;
    }

    public void addListener(TokenListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(TokenListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void notifyTokenListeners(String token) {
        Object[] _listeners = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                _listeners = listeners.toArray();
            }
        }
        if (_listeners != null) {
            for (Object item : _listeners) {
                ((TokenListener) item).onTokenAvailable(token);
            }
        }
    }

    private void initHandlerThread(Context context) {
        HandlerThread ht = new HandlerThread(StringDecryptor.decode(""));
        ht.start();
        handler = new Handler(ht.getLooper());
        initRequestInfo(context);
    }

    private void initRequestInfo(Context context) {
        requestInfo = new AppInfoProvider2(context);
        EdenManager.setAssist(requestInfo);
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    OaidUploader.getInstance().scheduleUpload(bbase.cca(), false);
                }
            }, 15 * 1000, 30 * 1000);
        }
    }

    public String getCurrentToken() {
        if (requestInfo != null) {
            return requestInfo.getToken();
        }
        return null;
    }

    public synchronized void activate() {
        if (activating) {
            bbase.cba(StringDecryptor.decode(""));
            return;
        }
        activating = true;
        if (strategy != null) {
            activateStartTime = SystemClock.elapsedRealtime();
            bbase.cba(StringDecryptor.decode(""));
            strategy.activate(new Activator.ActivateCallback() {
            });
        } else {
            handler.post(this::doActivate);
        }
    }

    private void doActivate() {
        activateStartTime = SystemClock.elapsedRealtime();
        bbase.cba(StringDecryptor.decode(""));
        activateType = resolveActivateType();
        bbase.cbl().cay(StringDecryptor.decode(""), activateType.name());
        reportActivateType(activateType);
        EdenManager.setActivateType(activateType, context);
        EdenManager.initialize(context, callback);
        EdenManager.activate(context, callback);
    }

    private void reportActivateType(ActivateType activateType) {
        if (activateType == ActivateType.NEW) {
            return;
        }
        String token = SettingsCache.getInstance(context).getStringSetting(SettingId.ACTIVATE_OLD_TOKEN);
        EdenManager.handleUrl(StringDecryptor.decode("") + token, context);
    }

    private synchronized void handleToken(String token) {
        //激活成功后需要放置再重新激活状态
        handler.postDelayed(resetActivatingRunnable, 3 * 1000);
        //一旦token返回，就解析出核心的token
        String origin = parseToken(token);
        String oldToken = SettingsCache.getInstance(context).getStringSetting(SettingId.ACTIVATE_OLD_TOKEN);
        bbase.cba(StringDecryptor.decode("") + token);
        bbase.cba(StringDecryptor.decode("") + oldToken);
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecryptor.decode(""), origin);
        extras.put(StringDecryptor.decode(""), oldToken);
        extras.put(StringDecryptor.decode(""), activated);
        extras.put(StringDecryptor.decode(""), SystemClock.elapsedRealtime() - activateStartTime);
        extras.put(StringDecryptor.decode(""), activateType);
        extras.put(StringDecryptor.decode(""), ActivationReporter.INSTANCE.hasPermission());
        if (!TextUtils.isEmpty(origin) && !origin.equals(oldToken)) {
            bbase.cbl().cay(StringDecryptor.decode(""), extras);
            ActivationReporter.INSTANCE.report(activateType.name());
            int versionCode = DeviceInfo4.getVersionCode(context);
            bbase.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + versionCode);
            SettingsCache.getInstance(context).putIntSetting(SettingId.LAST_ACTIVATE_VERSION, versionCode);
            // 保存token
            SettingsCache.getInstance(context).putStringSetting(SettingId.ACTIVATE_TOKEN, origin);
            SettingsCache.getInstance(context).putStringSetting(SettingId.ACTIVATE_OLD_TOKEN, origin);
            SettingsCache.getInstance(context).putLong(StringDecryptor.decode(""), System.currentTimeMillis());
            notifyTokenListeners(origin);
        } else {
            bbase.cbl().cay(StringDecryptor.decode(""), extras);
        }
    }

    Runnable resetActivatingRunnable = new Runnable() {
        @Override
        public void run() {
            activating = false;
        }
    };

    public static synchronized void refresh() {
        OaidUploader.getInstance().scheduleUpload(bbase.cca(), true);
    }

    private String parseToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        String[] m = token.split(StringDecryptor.decode(""));
        if (m != null) {
            for (String tk : m) {
                if (tk != null) {
                    String[] t = tk.split(StringDecryptor.decode(""));
                    if (t != null && t.length > 1) {
                        int pos = 0;
                        String key = t[pos].trim();
                        pos = 1;
                        String value = t[pos].trim();
                        if (StringDecryptor.decode("").equals(key)) {
                            return value.replace(StringDecryptor.decode(""), "");
                        }
                    }
                }
            }
        }
        return token.replace(StringDecryptor.decode(""), "");
    }

    private ActivateType resolveActivateType() {
        String oldToken = SettingsCache.getInstance(context).getStringSetting(SettingId.ACTIVATE_OLD_TOKEN);
        return TextUtils.isEmpty(oldToken) ? ActivateType.NEW : ActivateType.UPGRADE;
    }

    public void onTokenReceived(String token) {
        String oldToken = parseToken(token);
        if (!TextUtils.isEmpty(oldToken) && !oldToken.equals(ActivationManager2.getToken(bbase.cbd()))) {
            SettingsCache.getInstance(context).putIntSetting(SettingId.LAST_ACTIVATE_VERSION, DeviceInfo4.getVersionCode(context));
            SettingsCache.getInstance(context).putStringSetting(SettingId.ACTIVATE_TOKEN, oldToken);
            SettingsCache.getInstance(context).putStringSetting(SettingId.ACTIVATE_OLD_TOKEN, oldToken);
            handler.post(() -> saveToken(oldToken));
        }
    }

    /**
     * 激活地址告诉EdenManager
     */
    private void saveToken(String token) {
        EdenManager.handleUrl(token, context);
        notifyTokenListeners(token);
    }
}
