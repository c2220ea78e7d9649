package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获取和存储应用缓存下来的设备ID
 */
public class DeviceIdManager {

    private static final ThreadLocal<Boolean> sendingFlag = new ThreadLocal<Boolean>();

    private static final Map<String, Object> extraParams = new HashMap<String, Object>();

    private static volatile boolean sending;

    private static volatile boolean sent;

    private static final Object sendLock = new Object();

    private static List<WeakReference<ReportSdk.ErrorListener>> listeners = new ArrayList<WeakReference<ReportSdk.ErrorListener>>();
    private static volatile String customId;
    private final Object waitLock = new Object();

    private final Context context;

    private final SharedPreferences prefs;

    private JSONObject requestJson;

    private ReportThread reportThread;
    private String androidId;

    private String uuid;

    private String secondaryId;

    private String serverDid;

    private String cachedPrefsId;

    private boolean stopped;

    private long lastSuccessTime;

    private long lastAttemptTime;

    private long lastResumeTime;

    private long lastSendTime;

    private int lastVersion;

    public DeviceIdManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
    }

    /**
     * 获取AndroidId，如果值为null、无效或小于13位都会生成随机id，并且保存；
     *
     * @param context 上下文
     * @return AndroidId
     */
    private static String loadOrCreateAndroidId(Context context, boolean fromFile) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decode(""));
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
        try {
            // 系统返回的androidId无效时，使用本地生成并保存的随机id
            if (androidId == null || androidId.equals(StringDecryptor.decode("")) || androidId.length() < 13) {
                SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
                String storedId = prefs.getString(StringDecryptor.decode(""), null);
                if (!isValidId(storedId)) {
                    SecureRandom rand = new SecureRandom();
                    storedId = new BigInteger(64, rand).toString(16);
                    if (storedId.charAt(0) == '-') {
                        storedId = storedId.substring(1);
                    }
                    int zeroLen = 13 - storedId.length();
                    if (zeroLen > 0) {
                        StringBuilder sb = new StringBuilder();
                        while (zeroLen > 0) {
                            sb.append('F');
                            zeroLen--;
                        }
                        sb.append(storedId);
                        storedId = sb.toString();
                    }

                    if (fromFile) {
                        String tempAndroidId = syncIdWithExternalFile(StringDecryptor.decode(""), storedId);
                        if (isValidId(tempAndroidId)) {
                            storedId = tempAndroidId;
                        }
                    }

                    SharedPreferences.Editor prefsEdit = prefs.edit();
                    prefsEdit.putString(StringDecryptor.decode(""), storedId);
                    prefsEdit.commit();
                }
                androidId = storedId;
            }
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
        return androidId;
    }

    // 与外部存储中的ID文件同步：文件中已有有效ID时返回它，否则写入并返回传入的ID
    private static String syncIdWithExternalFile(String idKey, String inputId) {
        String ret = inputId;

        String state = Environment.getExternalStorageState();
        if (!StringDecryptor.decode("").equals(state)) {
            return ret;
        }

        String dir = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decode("");
        String idPath = dir + StringDecryptor.decode("") + idKey;
        RandomAccessFile idFile = null;
        FileLock fileLock = null;

        try {
            File parent = new File(dir);
            if (!parent.exists()) {
                if (!parent.mkdirs()) {
                    return ret;
                }
            }

            File idF = new File(idPath);
            idFile = new RandomAccessFile(idF, StringDecryptor.decode(""));
            fileLock = idFile.getChannel().lock();

            byte[] tempData = null;
            if (idF.isFile()) {
                byte[] data = new byte[129];
                int len = idFile.read(data, 0, 129);
                if (len > 0 && len < 129) {
                    final String s = new String(data, 0, len, StringDecryptor.decode(""));
                    if (isValidId(s)) {
                        tempData = null;
                        ret = s;
                    } else {
                        tempData = inputId.getBytes(StringDecryptor.decode(""));
                    }
                } else {
                    tempData = inputId.getBytes(StringDecryptor.decode(""));
                }
            } else {
                tempData = inputId.getBytes(StringDecryptor.decode(""));
            }

            if (null != tempData) {
                idFile.setLength(0);
                idFile.write(tempData);
            }
        } catch (Exception ex) {
            AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + ex);
        } finally {
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (Exception e1) {
                }
            }

            if (null != idFile) {
                try {
                    idFile.close();
                } catch (Exception e2) {
                }
            }
        }

        return ret;
    }

    private static boolean isValidId(String id) {
        if (id == null) {
            return false;
        }
        final int len = id.length();
        if (len < 13 || len > 128) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            char c = id.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')
                    || c == '-')) {
                return false;
            }
        }
        return true;
    }

    public static void addExtraParams(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            synchronized (extraParams) {
                extraParams.putAll(params);
            }
        }
    }

    public static void setCustomId(String customId) {
        if (StringUtils2.isEmpty(customId)) {
            return;
        }
        if (customId.equals(DeviceIdManager.customId)) {
            return;
        }
        DeviceIdManager.customId = customId;
    }

    public static String getCustomId() {
        return customId;
    }

    private static String loadOrCreateUuid(Context context) {
        String uuid = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
            uuid = prefs.getString(StringDecryptor.decode(""), null);
            if (!isValidId(uuid)) {
                uuid = UUID.randomUUID().toString();
                final String tempUuid = syncIdWithExternalFile(StringDecryptor.decode(""), uuid);
                if (isValidId(tempUuid)) {
                    uuid = tempUuid;
                }

                SharedPreferences.Editor prefsEdit = prefs.edit();
                prefsEdit.putString(StringDecryptor.decode(""), uuid);
                prefsEdit.commit();
            }
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            return "";
        }
        return uuid;
    }

    /**
     * AndroidId
     */
    public String getAndroidId() {
        if (StringUtils2.isEmpty(androidId)) {
            androidId = loadOrCreateAndroidId(context, true);
        }
        return androidId;
    }

    /**
     * uuid
     */
    public String getUuid() {
        if (StringUtils2.isEmpty(uuid)) {
            uuid = loadOrCreateUuid(context);
        }
        return uuid;
    }

    public String getStoredDeviceId() {
        return readStoredId(prefs);
    }

    private String readStoredId(SharedPreferences prefs) {
        if (prefs == null && !TextUtils.isEmpty(cachedPrefsId)) {
            return cachedPrefsId;
        }
        try {
            String ret = null;
            if (prefs != null) {
                ret = prefs.getString(StringDecryptor.decode(""), "");
            }
            if (!StringUtils2.isEmpty(ret)
                    && StringUtils2.isEqual(ret, cachedPrefsId)) {
                return cachedPrefsId;
            }
            cachedPrefsId = ret;
            return cachedPrefsId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSecondaryId() {
        if (StringUtils2.isEmpty(secondaryId)) {
            secondaryId = prefs.getString(StringDecryptor.decode(""), "");
        }
        return secondaryId;
    }

    public String getServerDid() {
        if (StringUtils2.isEmpty(serverDid)) {
            serverDid = prefs.getString(StringDecryptor.decode(""), "");
        }
        return serverDid;
    }

    public void start3() {
        requestJson = new JSONObject();
        boolean fillResult = DeviceInfoCollector.fillParams(context, requestJson);
        if (!fillResult) {
            if (AppLog2.isDebugEnabled()) {
                // 如果上报请求填充参数不全，判断是否为调试模式，如果调试模式则抛出错误，否在静默上报
                throw new RuntimeException(StringDecryptor.decode(""));
            }
        }
        reportThread = new ReportThread();
        reportThread.start();
    }

    public void stop() {
        if (reportThread == null) {
            return;
        }
        synchronized (waitLock) {
            stopped = true;
            waitLock.notifyAll();
        }
    }

    public static void addErrorListener(ReportSdk.ErrorListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(new WeakReference<ReportSdk.ErrorListener>(listener));
    }

    public void markResumed() {
        lastResumeTime = System.currentTimeMillis();
    }

    private void notifyEvent(String event, Bundle params) {
        ReportSdk.EventListener2 listener = Config2.getListener();
        if (listener != null) {
            listener.onEventData(event, params);
        }
    }

    private void emitEvent(final Context context, final String value, final String event,
                           final String label, final long duration, final long extValue, final JSONObject extJson) {
        ReportSdk.EventListener2 listener = Config2.getListener();
        if (listener != null) {
            listener.onEvent(context, value, event, label, duration, extValue, extJson);
        }
    }

    private void loadState() {
        long now = System.currentTimeMillis();

        lastVersion = prefs.getInt(StringDecryptor.decode(""), 0);
        if (lastVersion == DeviceInfoCollector.getVersionCode()) {
            lastSuccessTime = prefs.getLong(StringDecryptor.decode(""), 0);
            if (lastSuccessTime > now) {
                lastSuccessTime = now;
            }
        }

        serverDid = prefs.getString(StringDecryptor.decode(""), "");
    }

    private void notifyListenersActive(boolean isStart) {
        Iterator<WeakReference<ReportSdk.ErrorListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ReportSdk.ErrorListener> listenerRef = iterator.next();
            if (listenerRef == null) {
                iterator.remove();
                continue;
            }
            ReportSdk.ErrorListener l = listenerRef.get();
            if (l == null) {
                iterator.remove();
                continue;
            }
            try {
                l.onStarted(isStart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyListenersIdChanged(boolean success, boolean firstStart) {
        Iterator<WeakReference<ReportSdk.ErrorListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ReportSdk.ErrorListener> listenerRef = iterator.next();
            if (listenerRef == null) {
                iterator.remove();
                continue;
            }
            ReportSdk.ErrorListener l = listenerRef.get();
            if (l == null) {
                iterator.remove();
                continue;
            }
            try {
                l.onResult(success, firstStart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean canUseSigner() {
        return Config2.isEnabled();
    }

    private void notifyIdsChanged() {
        DeviceInfoCollector.putCustomParam(StringDecryptor.decode(""), serverDid);
        DeviceInfoCollector.putCustomParam(StringDecryptor.decode(""), getStoredDeviceId());
        DeviceInfoCollector.putCustomParam(StringDecryptor.decode(""), secondaryId);
        Iterator<WeakReference<ReportSdk.ErrorListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ReportSdk.ErrorListener> listenerRef = iterator.next();
            if (listenerRef == null) {
                iterator.remove();
                continue;
            }
            ReportSdk.ErrorListener l = listenerRef.get();
            if (l == null) {
                iterator.remove();
                continue;
            }
            try {
                l.onCrash(getStoredDeviceId(), serverDid, secondaryId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ReportThread extends Thread {

        int attempts = 0;

        ReportThread() {
            super(StringDecryptor.decode(""));
        }

        @Override
        public void run() {
            super.run();

            final String customId = requestJson.optString(StringDecryptor.decode(""), null);
            final boolean starterByCustomId = !StringUtils2.isEmpty(customId);
            notifyListenersActive(starterByCustomId);
            loadState();

            while (true) {
                if (stopped) {
                    break;
                }
                long now = System.currentTimeMillis();
                boolean newVersion = (lastVersion == DeviceInfoCollector.getVersionCode());
                long delayTime = Config2.isDebug() || lastResumeTime >= 0 || !newVersion ? 21600000 : 43200000;
                long retryTime = newVersion ? 180000 : 60000;
                if (shouldRetry()) {
                    retryTime = 30000;
                }
                long delayMin = delayTime - (now - lastSuccessTime);
                long retryMin = retryTime - (now - lastAttemptTime);
                long delay = delayMin > retryMin ? delayMin : retryMin;

                if (AppLog2.isDebugEnabled()) {
                    if (delay >= 0) {
                        now += delay;
                    }
                    AppLog2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("")
                                    + DateFormat.getDateTimeInstance().format(new Date(now)));
                }

                synchronized (waitLock) {
                    try {
                        if (delay > 0 && !stopped) {
                            waitLock.wait(delay);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (stopped) {
                        break;
                    }
                }

                sendReport();
            }
            if (AppLog2.isDebugEnabled()) {
                AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }

        private void sendReport() {
            if (sending) {
                return;
            }
            try {
                lastAttemptTime = System.currentTimeMillis();

                if (!NetworkUtils.cay(context)) {
                    return;
                }

                String cachedId = DeviceInfoCollector.getCachedId(context);
                if (!StringUtils2.isEmpty(cachedId)) {
                    requestJson.put(StringDecryptor.decode(""), cachedId);
                }

                final JSONObject jsonData = new JSONObject(new JSONTokener(requestJson.toString()));
                try {
                    JSONObject header = jsonData.optJSONObject(StringDecryptor.decode(""));
                    if (header == null) {
                        header = new JSONObject();
                    }

                    // 针对自定义的参数
                    Map<String, Object> tempMap = new HashMap<String, Object>();
                    synchronized (extraParams) {
                        tempMap.putAll(extraParams);
                    }

                    for (String key : tempMap.keySet()) {
                        if (!StringUtils2.isEmpty(key) && tempMap.get(key) != null) {
                            header.put(key, tempMap.get(key));
                        }
                    }
                    jsonData.put(StringDecryptor.decode(""), header);

                    final String customFromHeader = jsonData.optString(StringDecryptor.decode(""), null);
                    final String customFromFile = jsonData.optString(StringDecryptor.decode(""), null);
                    if (!StringUtils2.isEmpty(customId)) {
                        jsonData.put(StringDecryptor.decode(""), customId);
                    } else if (StringUtils2.isEmpty(customFromHeader) && !StringUtils2.isEmpty(customFromFile)) {
                        jsonData.put(StringDecryptor.decode(""), customFromFile);
                    }
                } catch (Throwable ex) {

                }


                final JSONObject reportJson = new JSONObject();
                reportJson.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                reportJson.put(StringDecryptor.decode(""), jsonData);
                reportJson.put(StringDecryptor.decode(""), System.currentTimeMillis());

                sending = true;
                sendingFlag.set(true);

                boolean result = postPayload(reportJson.toString());

                synchronized (sendLock) {
                    sending = false;
                    try {
                        sendLock.notifyAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sent = true;
                sendingFlag.remove();


                if (!result) {
                    String did = getStoredDeviceId();
                    boolean firstStart = StringUtils2.isEmpty(did);
                    notifyListenersIdChanged(false, firstStart);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private boolean postPayload(String postData) {
            try {
                AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + postData);
                byte[] dataBytes = postData.getBytes(StringDecryptor.decode(""));

                String label = Config2.getLabel();
                final long now = System.currentTimeMillis();
                final boolean interval = now - lastSendTime < 10 * 60 * 1000;
                lastSendTime = now;

                if (AppLog2.isDebugEnabled()) {
                    AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + label);
                }

                byte[] comp = dataBytes.clone();
                String str = null;
                if (canUseSigner()) {
                    try {
                        str = TelemetryParams.postCompressed(label, comp, context, interval);
                    } catch (RuntimeException e) {
                        // 失败时降级到普通http发送上报
                        str = GzipHttpClient.getInstance().execute(label, dataBytes, true, StringDecryptor.decode(""), false);
                    }
                } else {
                    str = GzipHttpClient.getInstance().execute(label, dataBytes, true, StringDecryptor.decode(""), false);
                }

                if (str != null && str.length() != 0) {
                    AppLog2.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + str);
                    final JSONObject ret = new JSONObject(str);
                    handleResponse(ret);
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private void handleResponse(JSONObject ret) {
            if (ret == null) {
                return;
            }
            lastVersion = DeviceInfoCollector.getVersionCode();
            SharedPreferences.Editor prefsEdit = prefs.edit();
            prefsEdit.putInt(StringDecryptor.decode(""), lastVersion);

            //校验ID的有效性
            String oldServerDid = serverDid;
            String did = getStoredDeviceId();
            boolean firstStart = StringUtils2.isEmpty(did);
            boolean change = false;

            final String responseServerId = ret.optString(StringDecryptor.decode(""), null);
            final String responseDeviceId = ret.optString(StringDecryptor.decode(""), null);
            final String responseSecondaryId = ret.optString(StringDecryptor.decode(""), null);

            // 1、校验是否是未设置ID的警告
            boolean invalidWarn1 = TelemetryParams.isUnset(responseDeviceId);
            boolean invalidWarn3 = TelemetryParams.isUnset(responseServerId);

            if (!invalidWarn1 && !invalidWarn3) {
                lastSuccessTime = System.currentTimeMillis();
                prefsEdit.putLong(StringDecryptor.decode(""), lastSuccessTime);
            }

            // 2、无效ID的提示
            // 抛事件
            if (invalidWarn1) {
                Bundle params = new Bundle();
                params.putString(StringDecryptor.decode(""), ret.toString());
                notifyEvent(StringDecryptor.decode(""), params);
            }

            // 更新以及提示被篡改
            // 1)serverDid
            if (!invalidWarn3) {
                if (!responseServerId.equals(serverDid)) {
                    change = true;
                    serverDid = responseServerId;

                    if (!StringUtils2.isEmpty(oldServerDid)) {
                        // serverDid 被篡改
                        try {
                            JSONObject extJson = new JSONObject();
                            extJson.put(StringDecryptor.decode(""), oldServerDid);
                            extJson.put(StringDecryptor.decode(""), serverDid);
                            emitEvent(null, StringDecryptor.decode(""), StringDecryptor.decode(""), null, 0, 0, extJson);
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // 更新以及提示被篡改
            // 2)deviceId
            if (!invalidWarn3 && !responseDeviceId.equals(did)) {
                change = true;
                if (!firstStart) {
                    // did 被篡改
                    try {
                        String androidId = getAndroidId();
                        String uuid = getUuid();
                        JSONObject extJson = new JSONObject();
                        extJson.put(StringDecryptor.decode(""), did);
                        extJson.put(StringDecryptor.decode(""), responseDeviceId);
                        extJson.put(StringDecryptor.decode(""), androidId);
                        extJson.put(StringDecryptor.decode(""), uuid);
                        emitEvent(null, StringDecryptor.decode(""), StringDecryptor.decode(""), null, 0, 0, extJson);
                    } catch (Exception e) {
                    }
                }
            }

            // secondaryId设置
            if (!StringUtils2.isEmpty(responseSecondaryId)
                    && !responseSecondaryId.equalsIgnoreCase(StringDecryptor.decode(""))
                    && !responseSecondaryId.equalsIgnoreCase(StringDecryptor.decode(""))) {
                if (!responseSecondaryId.equals(secondaryId)) {
                    change = true;
                    secondaryId = responseSecondaryId;
                }
            }

            if (change) {
                try {
                    requestJson.put(StringDecryptor.decode(""), serverDid);
                    requestJson.put(StringDecryptor.decode(""), responseDeviceId);
                    requestJson.put(StringDecryptor.decode(""), secondaryId);

                    prefsEdit.putString(StringDecryptor.decode(""), serverDid);
                    prefsEdit.putString(StringDecryptor.decode(""), responseDeviceId);
                    prefsEdit.putString(StringDecryptor.decode(""), secondaryId);
                } catch (Exception e) {
                }
            }

            prefsEdit.commit();
            if (change) {
                notifyIdsChanged();
            }
            notifyListenersIdChanged(true, firstStart);
        }

        private boolean shouldRetry() {
            // 设备ID或serverDid未设置时重试，最多两次
            boolean shouldRetry = attempts < 2
                    && (TelemetryParams.isUnset(getStoredDeviceId()) || TelemetryParams.isUnset(getServerDid()));
            attempts++;
            return shouldRetry;
        }
    }


}
