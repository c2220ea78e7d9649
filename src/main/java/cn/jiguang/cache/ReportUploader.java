package cn.jiguang.cache;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import cn.jiguang.alarm.ReportRequest;
import cn.jiguang.alarm.ReportScheduler;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.device2.CipherConfig;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.FileUtils2;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.device3.JsonUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.LogPrinter;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.prefs2.PrefsConfig;
import cn.jiguang.thread.ThreadPoolManager;

import app.telemetry.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUploader {

    private static final int batchTotalSizeLimit = 200 * 1024;
    public static JSONObject globalCommonFields = null;
    private final static int batchItemSizeLimit = 40 * 1024;
    private static String fileSuffix = StringDecryptor.decode("");
    private static String scratchText = "";

    public static boolean localEdgeEnabled = true;

    private static String edgeHost = "";
    public static boolean isMasterChannel = true;

    public static int sendReport(Context context, Set<String> serviceKeys, JSONObject batchData,
            File file, ReportCallBack callBack) {
        int responseCode = 0;
        try {
            if (batchData == null || batchData.length() == 0) {
                Logger2.warn(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                responseCode = -1;
                return -1;
            }
            if (!DeviceUtils.isNetworkConnected(context)) {
                Logger2.warn(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                responseCode = -2;
                return -2;
            }

            Pair<byte[], Integer> encrypted = packPayload(batchData.toString(), true, 2);
            if (encrypted == null || encrypted.first == null || encrypted.first.length == 0) {
                Logger2.warn(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                responseCode = -1;
                return -1;
            }
            byte[] encryptedBytes = encrypted.first;
            int encryptKey = encrypted.second;
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("")
                            + encryptedBytes.length);

            boolean shouldBatch = localEdgeEnabled && encryptedBytes.length < 30680
                    && serviceKeys != null && !serviceKeys.contains(StringDecryptor.decode(""));
            if (shouldBatch) {
                ReportScheduler requestScheduler = ReportScheduler.getInstance();
                ReportRequest reportRequest = ReportScheduler.createRequest(context, batchData,
                        encryptedBytes, encryptKey, file, serviceKeys, callBack);
                ReportScheduler.getInstance().schedule(context, reportRequest);
                // the scheduler now owns the file and the callback
                responseCode = 1;
                return 1;
            } else {
                responseCode = sendPayload(context, encryptedBytes, encryptKey, serviceKeys);
                if (responseCode == 0) {
                    Logger2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("") +
                                    JsonUtils.toPrettyString(batchData));
                    FileUtils2.deleteFileQuietly(file);
                    return responseCode;
                }
            }
            return responseCode;
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
            responseCode = -1;
        } finally {
            if (responseCode != 1) {
                CacheManager.removeProcessed(file);
                if (callBack != null) {
                    callBack.onFinish(responseCode);
                }
            }
        }
        return -1;
    }

    private static int sendPayload(Context context, byte[] encryptedBytes, int encryptKey,
            Set<String> serviceKeys) {
        LinkedHashSet<String> targetHosts = new LinkedHashSet<String>();
        String testHost = "";
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(ReportUploader.edgeHost)) {
            testHost = ReportUploader.edgeHost;
        } else {
            testHost = StringDecryptor.decode("");
        }
        if (!StringDecryptor.decode("").equals(testHost)) {
            targetHosts.add(testHost);
        } else {
            TagManager tagManager = TagManager.getInstance();
            Set<String> intersectTags = tagManager.refreshIfStale(context).intersectTags(serviceKeys);
            if (intersectTags != null) {
                for (String serviceKey : intersectTags) {
                    if (!TextUtils.isEmpty(serviceKey)) {
                        targetHosts.add(serviceKey);
                    }
                }
            }
            String localHost = PrefsConfig.prefix;
            if (!TextUtils.isEmpty(testHost)) {
                targetHosts.add(localHost + testHost);
            }
            String encryptedFlag = SpHelper.getValue(context,
                    PrefEntry.stringMultiProcessEncryptedFlag(true));
            if (!TextUtils.isEmpty(encryptedFlag)) {
                for (String serviceKey : encryptedFlag
                        .split(StringDecryptor.decode(""))) {
                    if (StringUtils2.isEmail(serviceKey)) {
                        if (!ReportUploader.isMasterChannel) {
                            continue;
                        } else {
                            targetHosts.add(localHost + serviceKey);
                        }
                    } else if (StringUtils2.hasMultipleAtSigns(serviceKey)) {
                        if (ReportUploader.isMasterChannel) {
                            continue;
                        } else {
                            targetHosts.add(localHost + serviceKey);
                        }
                    } else {
                        targetHosts.add(localHost + serviceKey);
                    }
                }
            }
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + serviceKeys
                            + StringDecryptor.decode("") + targetHosts);
        }

        if (targetHosts.isEmpty()) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return -2;
        }

        String tag = StringDecryptor.decode("") + serviceKeys;
        for (String clientId : targetHosts) {
            if (TextUtils.isEmpty(clientId)) {
                Logger2.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!clientId.startsWith(PrefsConfig.prefix)) {
                    Logger2.warn(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    continue;
                }
            }
            String suffix = !clientId.endsWith(fileSuffix) ? fileSuffix : "";
            clientId = clientId + suffix;
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + tag
                            + StringDecryptor.decode("") + clientId);
            HttpResponse response = HttpSender.post(context, clientId, encryptedBytes, encryptKey,
                    3, 1);
            switch (response.getCode()) {
                case 0: {
                    return 0;
                }
                case -3: {
                    CacheManager.deleteFiles(context, AppInfoHelper.getAppKey(context));
                    return -2;
                }
                case -1: {
                    Logger2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("")
                                    + tag + StringDecryptor.decode("")
                                    + response.getMessage());
                    break;
                }
                default: {
                    Logger2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + tag
                                    + StringDecryptor.decode(""));
                    break;
                }
            }
        }

        return -1;
    }

    private static Pair<byte[], Integer> packPayload(String payload, boolean shouldCompress,
            int version) {
        byte[] rawBytes;
        byte[] outputBytes;
        try {
            rawBytes = payload.getBytes(StringDecryptor.decode(""));
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        try {
            outputBytes = IoUtils.gzipCompress(rawBytes);
        } catch (IOException e) {
            return null;
        }

        int encryptKey = CryptoUtils.nextRandomInt();
        String timestampHex = CryptoUtils.encodeTimestamp(encryptKey);
        String suffixText = StringDecryptor.decode("");
        try {
            byte[] encryptedBytes =
                    CryptoUtils.aesCrypt(outputBytes, timestampHex, suffixText, true);
            return new Pair<>(encryptedBytes, encryptKey);
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildAuthToken(Context context, String appKey, String deviceId) {
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        long uid = SpHelper.getValue(context, PrefEntry.longMultiProcess());

        if (uid == 0) {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return null;
        }
        String encryptedUid = StringUtils2.digestUtf8ToHex(SpHelper.getValue(context, PrefEntry.stringMultiProcessAlt()));
        String encryptedAppKey =
                StringUtils2.hashString(uid + encryptedUid + appKey);
        if (StringUtils2.isBlank(encryptedAppKey)) {
            return null;
        }
        String authToken = uid + StringDecryptor.decode("") + encryptedAppKey + StringDecryptor.decode("") + deviceId;
        String result = null;
        try {
            result = Base64.encodeToString(authToken.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        return result;
    }

    public static String encryptText(String plaintext) {
        try {
            return CryptoUtils.encryptWithKey(plaintext, CipherConfig.getPublicKey());
        } catch (Throwable e) {
            Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return null;
        }
    }

    public static boolean cacheReport(Context context, String fileName, JSONObject o) {
        try {
            if (StringUtils2.isBlank(fileName)) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return false;
            }
            if (context == null) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + fileName);
                return false;
            }
            File f = FileUtils2.getFile(context, fileName);
            String content = o != null ? o.toString() : "";
            return FileUtils2.writeString(f, content);
        } catch (Throwable e) {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
            return false;
        }
    }

    public static void handleResult(Context context, int i, JSONObject jsonObject,
            byte[] encryptedBytes, int encryptKey, File file, Set<String> serviceKeys,
            ReportCallBack callBack) {
        try {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + serviceKeys
                            + StringDecryptor.decode("") + i);
            switch (i) {
                case -3: {
                    CacheManager.deleteFiles(context, AppInfoHelper.getAppKey(context));
                    break;
                }
                case 0: {
                    if (JConstants.DEBUG_MODE && JConstants.INTERNAL_USE) {
                        Logger2.debug(
                                StringDecryptor.decode(""),
                                StringDecryptor.decode("") +
                                        JsonUtils.toPrettyString(jsonObject));
                    }
                    FileUtils2.deleteFileQuietly(file);
                    break;
                }
                default: {
                    i = sendPayload(context, encryptedBytes, encryptKey, serviceKeys);
                    if (i == 0) {
                        if (JConstants.DEBUG_MODE && JConstants.INTERNAL_USE) {
                            Logger2.debug(
                                    StringDecryptor.decode(""),
                                    StringDecryptor.decode("") +
                                            JsonUtils.toPrettyString(jsonObject));
                        }
                        FileUtils2.deleteFileQuietly(file);
                    }
                }
            }
        } catch (Throwable e) {
            // errors are swallowed; the callback and cleanup still run
        } finally {
            if (callBack != null) {
                callBack.onFinish(i);
            }
            CacheManager.removeProcessed(file);
        }
    }

    public static void reportJson(Context context, JSONObject o, ReportCallBack onWebcacheFinish) {
        try {
            if (o != null && o.length() > 0) {
                JSONObject statements = buildCommonInfo(context);
                if (statements == null) {
                    Logger2.error(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    if (onWebcacheFinish != null) {
                        onWebcacheFinish.onFinish(-1);
                    }
                } else {
                    String reportId = getReportId(o);
                    JSONObject wrapped = wrapReport(new JSONArray().put(o), statements);
                    Set<String> ids = new HashSet<String>();
                    ids.add(reportId);
                    Logger2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + reportId);
                    sendReport(context, ids, wrapped, null, onWebcacheFinish);
                }
            }
        } catch (Throwable e) {
            Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
        }
        CacheManager.processCache(context);
    }

    public static void reportEvent(Context context, String name, Object data) {
        try {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(name)) {
                bundle.putString(StringDecryptor.decode(""), name);
            }
            if (isValidReport(data)) {
                bundle.putString(StringDecryptor.decode(""), data.toString());
            }
            Launcher.dispatchAction(context, StringDecryptor.decode(""), bundle);
        } catch (Throwable e) {
            try {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), e);
            } catch (Throwable ex) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), ex);
            }
        }
    }

    public static void reportObject(Context context, Object object) {
        try {
            if (isValidReport(object)) {
                ThreadPoolManager.execute2(
                        StringDecryptor.decode(""),
                        new JsonSaveTask(object, context));
            } else {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
            CacheManager.processCache(context);
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
        }
    }

    static void saveAndUpload(Context context, JSONArray data, Set<String> serviceKeys) {
        try {
            String dirName = TagManager.getInstance().load(context).dirNameFor(serviceKeys);
            JSONObject common = buildCommonInfo(context);
            boolean hasCommon = common != null;
            String dirPath = File.separator + dirName + File.separator
                    + StringDecryptor.decode(hasCommon ? "" : "");
            for (JSONArray batch : splitBatches(data, batchItemSizeLimit, batchTotalSizeLimit)) {
                try {
                    JSONObject wrapped = wrapReport(batch, common);
                    File file = CacheManager.writeCacheFile(context, dirPath, wrapped, hasCommon);
                    Logger2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + serviceKeys
                                    + StringDecryptor.decode("") + dirPath + File.separator
                                    + file.getName());
                    // without the common info the batch is only cached, not uploaded
                    if (hasCommon) {
                        ThreadPoolManager.execute2(StringDecryptor.decode(""),
                                new ReportUploadTask(context, serviceKeys, wrapped, file));
                    }
                } catch (Throwable e) {
                    String tag = StringDecryptor.decode("");
                    String message = StringDecryptor.decode("");
                    LogPrinter.print(StringDecryptor.decode(""), tag, false, 5, message);
                }
            }
        } catch (Throwable e) {
            Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
        }
    }

    // the passed limits are not used; the fixed batch limits apply
    private static ArrayList<JSONArray> splitBatches(JSONArray items, int itemLimit,
            int totalLimit) {
        ArrayList<JSONArray> tags = new ArrayList<>();
        if (items == null || items.length() == 0) {
            return tags;
        }
        if (items.length() == 1) {
            tags.add(items);
            return tags;
        }

        JSONArray current = new JSONArray();
        int totalSize = 0;
        int currentSize = 0;
        for (int i = items.length() - 1; i >= 0; i--) {
            JSONObject item = items.optJSONObject(i);
            try {
                int itemSize = JsonUtils.utf8ByteLength(item);
                if (itemSize == 0) {
                    continue;
                }
                totalSize += itemSize;
                if (totalSize > batchTotalSizeLimit) {
                    break;
                }
                currentSize += itemSize;
                if (currentSize > batchItemSizeLimit) {
                    if (current.length() > 0) {
                        tags.add(current);
                    }
                    current = new JSONArray();
                    currentSize = itemSize;
                    current.put(item);
                } else {
                    current.put(item);
                }
            } catch (Throwable e) {
                Logger2.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e);
            }
        }
        if (current.length() > 0) {
            tags.add(current);
        }
        return tags;
    }

    static Set<String> idsOf(JSONArray items) {
        return collectIds(items);
    }

    public static Set<String> extractIds(JSONObject payload) {
        if (payload == null) {
            return new HashSet<>();
        }
        JSONArray items = payload.optJSONArray(StringDecryptor.decode(""));
        return collectIds(items);
    }

    static JSONArray asJsonArray(Object data) {
        return toJsonArray(data);
    }

    public static JSONObject buildCommonInfo(Context context) {
        try {
            JSONObject statements = new JSONObject();
            statements.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            long reservedId = SpHelper.getValue(context, PrefEntry.longMultiProcess());
            if (reservedId == 0) {
                Logger2.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return null;
            }
            statements.put(StringDecryptor.decode(""), reservedId);
            String sdkAppId = AppInfoHelper.getAppKey(context);
            if (StringUtils2.isBlank(sdkAppId)) {
                Logger2.error(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return null;
            }
            statements.put(StringDecryptor.decode(""), sdkAppId);
            ActionManager.getInstance().wrapSdkVersionInfo(statements);
            statements.put(StringDecryptor.decode(""), Launcher.sdkVersionName);
            String channel = AppInfoHelper.getChannel(context);
            if (!StringUtils2.isBlank(channel)) {
                statements.put(StringDecryptor.decode(""), channel);
            } else {
                Logger2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
            Pair<String, Integer> pair = ActionDispatcher.getPairInfo(context);
            if (pair != null && !StringUtils2.isBlank(pair.first)) {
                statements.put(StringDecryptor.decode(""), pair.first);
            } else {
                Logger2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
            return statements;
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
            return null;
        }
    }

    private static JSONObject wrapReport(JSONArray data, JSONObject common) {
        JSONObject ret = new JSONObject();
        try {
            ret.put(StringDecryptor.decode(""), data);
        } catch (JSONException ignored) {
        }
        JsonUtils.mergeInto(ret, common);
        return ret;
    }

    private static Set<String> collectIds(JSONArray items) {
        Set<String> ids = new HashSet<String>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                String reportId = getReportId(item);
                if (reportId == null) {
                    reportId = "";
                }
                ids.add(reportId);
            }
        }
        return ids;
    }

    private static String getReportId(JSONObject item) {
        if (item != null) {
            return item.optString(StringDecryptor.decode(""));
        }
        return null;
    }

    private static JSONArray filterEmptyObjects(JSONArray data) {
        if (data == null || data.length() == 0) {
            return data;
        }
        JSONArray filtered = new JSONArray();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null && item.length() > 0) {
                filtered.put(item);
            }
        }
        return filtered;
    }

    private static JSONArray toJsonArray(Object data) {
        try {
            JSONArray result = null;
            if (data instanceof String) {
                try {
                    result = new JSONArray((String) data);
                } catch (Throwable e) {
                    try {
                        JSONObject item = new JSONObject((String) data);
                        result = new JSONArray().put(item);
                    } catch (Throwable ignored) {
                    }
                }
            } else if (data instanceof JSONObject) {
                result = new JSONArray().put(data);
            } else if (data instanceof JSONArray) {
                result = (JSONArray) data;
            }
            JSONArray filtered = filterEmptyObjects(result);
            if (filtered != null && filtered.length() > 0) {
                return filtered;
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
        }
        return null;
    }

    private static boolean isValidReport(Object data) {
        if (data instanceof String) {
            return data != null && ((String) data).length() > 2;
        } else if (data instanceof JSONObject) {
            return data != null && ((JSONObject) data).length() > 0;
        } else if (data instanceof JSONArray) {
            data = filterEmptyObjects((JSONArray) data);
            return data != null && ((JSONArray) data).length() > 0;
        } else {
            return false;
        }
    }

}
