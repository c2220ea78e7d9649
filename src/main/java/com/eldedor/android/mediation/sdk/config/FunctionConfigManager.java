package com.eldedor.android.mediation.sdk.config;

import android.os.Handler;
import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;
import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.http.HttpCmd;
import com.eldedor.android.mediation.http.OkHttpProcessor;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.sdk.switches.SwitchParser;
import com.eldedor.android.mediation.utility.TimeUtils;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class FunctionConfigManager {
    private IMaterialSettings settings;
    private RequestThrottle throttler;
    private ConcurrentHashMap<Integer, FunctionConfig> configCache = new ConcurrentHashMap<>();

    public FunctionConfigManager(IMaterialSettings s) {
        settings = s;
        throttler = new RequestThrottle(s);
        new RetryScheduler(MediationManager.sHostContext, this);
    }

    /**
     * 记录错误码，并累加请求次数
     */
    private void recordError(int functionId, int errcode) {
        int current = settings.getFunctionConfigRequestTimes(functionId);
        settings.setFunctionConfigRequestTimes(functionId, current + 1);
        settings.setFunctionConfigErrorCode(functionId, errcode);
    }

    /**
     * 标记配置成功。通常是本次请求结果变成了 200，或者 304
     */
    private void markConfigUpdated(int functionId) {
        long now = TimeUtils.now();
        settings.setFunctionConfigUpdateTime(functionId, now);
        settings.setFunctionConfigRequestTimes(functionId, 0);
    }

    public FunctionConfig refreshConfig(int functionId) {
        FunctionConfig config = getConfig(functionId);

        long lastUpdate = settings.getFunctionConfigUpdateTime(functionId);
        long cacheTime = config.cacheDuration;

        long timeNow = TimeUtils.now();
        if (timeNow - lastUpdate < cacheTime * 1000) {//未过期，直接返回缓存的配置
            if (MediationManager.sDebugMode) {
                com.eldedor.android.mediation.utility.DebugLogger.logEvent(new DebugLogEvent(functionId), StringDecryptor.decrypt(""));
            }
            return config;
        }

        if (!throttler.shouldRequestFunction(functionId)) {
            return config;
        }
        settings.setFunctionConfigLastRequestTime(functionId, timeNow);//设置最近一次请求时间戳

        FunctionConfig ret = new FunctionConfig();
        //Update the config with cached info
        ret.configName = config.configName;
        ret.configTag = config.configTag;
        ret.version = config.version;
        ret.configErrorCode = config.configErrorCode;

        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), functionId);
        if (!TextUtils.isEmpty(config.version)) {
            params.put(StringDecryptor.decrypt(""), config.version);
        }
        String appId = DeviceInfoUtils.getAppId(MediationManager.sHostContext);
        if (!TextUtils.isEmpty(appId)) {
            params.put(StringDecryptor.decrypt(""), appId);
        }
        String mccmnc = null;
        String spn = DeviceInfoUtils.getSimOperator(MediationManager.sHostContext);
        if (!TextUtils.isEmpty(spn) && 5 <= spn.length()) {
            mccmnc = spn.substring(0, 3);
            params.put(StringDecryptor.decrypt(""), mccmnc);
        }
        String netType = DeviceInfoUtils.getNetworkType(MediationManager.sHostContext);
        if(!TextUtils.isEmpty(netType)) {
            params.put(StringDecryptor.decrypt(""), netType);
        }
        String vName = MediationManager.sUtility.getVersionCode();
        params.put(StringDecryptor.decrypt(""), vName);
        String carrackVersionCode = MediationManager.sUtility.getCarrackVersionCode();
        params.put(StringDecryptor.decrypt(""), carrackVersionCode);
        String hitBucketIds = EzalterClient.caz().caz(StringDecryptor.decrypt(""), "");
        params.put(StringDecryptor.decrypt(""), hitBucketIds);
        DeviceInfoUtils.addDeviceInfo(MediationManager.sHostContext, params);
        Response response = null;
        long timeBefore = System.currentTimeMillis();
        try {
            response = requestConfigFromServer(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeAfter = System.currentTimeMillis();
        long timeEslapsed = timeAfter - timeBefore;

        int status = 0;
        int code = 0;//表示无错误
        if (null != response) {
            status = response.code();

            if (200 == status) {
                try {
                    String str = response.body().string();
                    JSONObject json = new JSONObject(str);
                    code = json.optInt(StringDecryptor.decrypt(""), 0);

                    if (0 == code) {
                        ret.parseConfig(str);
                        settings.setFunctionConfig(functionId, str);
                        dispatchSwitches(ret.secondaryConfig);

                        if (MediationManager.sDebugMode) {
                            String log = StringDecryptor.decrypt("") + functionId
                                    + StringDecryptor.decrypt("") + ret.configName;
                            com.eldedor.android.mediation.utility.DebugLogger.log(log);
                            log = StringDecryptor.decrypt("") + functionId
                                    + StringDecryptor.decrypt("") + ret.configTag;
                            com.eldedor.android.mediation.utility.DebugLogger.log(log);
                            log = StringDecryptor.decrypt("") + functionId
                                    + StringDecryptor.decrypt("") + ret.cacheDuration;
                            com.eldedor.android.mediation.utility.DebugLogger.log(log);
                        }

                        // 按 1% 抽样上报原始响应
                        if (new Random().nextInt(100) == 0) {
                            HashMap<String, Object> dataParams = new HashMap<>();
                            dataParams.put(StringDecryptor.decrypt(""), functionId);
                            dataParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            if (!TextUtils.isEmpty(mccmnc)) {
                                dataParams.put(StringDecryptor.decrypt(""), mccmnc);
                            }
                            if (!TextUtils.isEmpty(appId)) {
                                dataParams.put(StringDecryptor.decrypt(""), appId);
                            }
                            dataParams.put(StringDecryptor.decrypt(""), str);

                            if (MediationManager.getInstance().isInternalSpace(functionId)) {
                                MediationManager.sDataCollect.recordInternalData(StringDecryptor.decrypt(""), dataParams);
                            } else {
                                MediationManager.sDataCollect.recordData(StringDecryptor.decrypt(""), dataParams);
                            }
                        }

                        markConfigUpdated(functionId);//更新配置成功

                        configCache.put(functionId, ret);
                    } else {
                        ret.configErrorCode = code;
                        recordError(functionId, code);
                        // 服务端错误码同时作为下面上报的状态
                        status = code;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret.configErrorCode = 8002;
                    recordError(functionId, 8002);
                } catch (Exception e) {
                    e.printStackTrace();
                    ret.configErrorCode = 8004;
                    recordError(functionId, 8004);
                }
            } else if (304 == status) {//304 表示配置未变化
                markConfigUpdated(functionId);
            } else {
                ret.configErrorCode = status;
                recordError(functionId, status);
            }
        } else {
            ret.configErrorCode = 8004;
            recordError(functionId, 8004);
        }

        if (config.configErrorCode != 0) {//缓存中的是错误
            config.configErrorCode = ret.configErrorCode;
        }

        if (MediationManager.sDebugMode) {
            String log = StringDecryptor.decrypt("") + functionId + StringDecryptor.decrypt("") + status
                    + StringDecryptor.decrypt("") + code;
            com.eldedor.android.mediation.utility.DebugLogger.log(log);
        }

        HashMap<String, Object> data = new HashMap<>();
        if (status == 200 && code == 0) {
            if (ret.versionTimestamp > 0 && ret.versionTimestamp > MediationManager.sSettings.getFunctionConfigVersionTimestamp(functionId)) {
                MediationManager.sSettings.setFunctionConfigVersionTimestamp(functionId, ret.versionTimestamp);
                MediationManager.sSettings.setFunctionConfigUpdateServerTimestamp(functionId, ret.updateServerTimestamp);
            }
            if (ret.configTimestamp > 0 && ret.configTimestamp > MediationManager.sSettings.getFunctionConfigConfigTimestamp(functionId)) {
                MediationManager.sSettings.setFunctionConfigConfigTimestamp(functionId, ret.configTimestamp);
                MediationManager.sSettings.setFunctionConfigUpdateServerTimestamp(functionId, ret.updateServerTimestamp);
            }
            data.put(StringDecryptor.decrypt(""), true);
        } else if (status == 304) {
            data.put(StringDecryptor.decrypt(""), true);
        } else {
            data.put(StringDecryptor.decrypt(""), false);
        }
        data.put(StringDecryptor.decrypt(""), ret.updateServerTimestamp);
        data.put(StringDecryptor.decrypt(""), MediationManager.sSettings.getFunctionConfigUpdateServerTimestamp(functionId));
        data.put(StringDecryptor.decrypt(""), ret.versionTimestamp);
        data.put(StringDecryptor.decrypt(""), ret.configTimestamp);
        data.put(StringDecryptor.decrypt(""), ret.updateTime);
        data.put(StringDecryptor.decrypt(""), MediationManager.sSettings.getLastVersionCode());
        data.put(StringDecryptor.decrypt(""), MediationManager.sSettings.getCurrentVersionCode());
        data.put(StringDecryptor.decrypt(""), functionId);
        data.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        data.put(StringDecryptor.decrypt(""), status);
        data.put(StringDecryptor.decrypt(""), code);
        data.put(StringDecryptor.decrypt(""), timeEslapsed);
        if (MediationManager.getInstance().isInternalSpace(functionId)){
            MediationManager.sDataCollect.recordInternalData(StringDecryptor.decrypt(""), data);
        }else {
            MediationManager.sDataCollect.recordData(StringDecryptor.decrypt(""), data);
        }
        return ret;
    }

    Response requestConfigFromServer(HashMap<String, Object> params) throws Exception {
        params.put(StringDecryptor.decrypt(""), true);
        return OkHttpProcessor.getInstance().getSync(HttpCmd.GET_FUNCTION_CONFIG.getUrl(), params);
    }

    public IMaterialSettings getSettings() {
        return settings;
    }

    public FunctionConfig getConfig(int functionId) {

        if (configCache.containsKey(functionId)) {
            return configCache.get(functionId);
        }

        FunctionConfig ret = new FunctionConfig();
        String cfg = settings.getFunctionConfig(functionId);
        String backupCfg = settings.getBackupFunctionConfig(functionId);

        ret.configErrorCode = settings.getFunctionConfigErrorCode(functionId);

        cfg = TextUtils.isEmpty(cfg) ? backupCfg : cfg;
        if (!TextUtils.isEmpty(cfg)) {
            ret.parseConfig(cfg);
        } else {
            if (ret.configErrorCode == 0) {
                ret.configErrorCode = 8001;
            }
        }
        configCache.put(functionId, ret);
        return ret;
    }

    private void dispatchSwitches(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray arr = new JSONArray(json);
            List globalSwitches = new ArrayList<>();
            List scopedSwitches = new ArrayList<>();
            SwitchParser.parse(arr, null, globalSwitches, scopedSwitches);
            if ((globalSwitches.size() > 0 || scopedSwitches.size() > 0) && MediationManager.sHostContext != null) {
                new Handler(MediationManager.sHostContext.getMainLooper()).post(new SwitchUpdateTask(this, globalSwitches, scopedSwitches));
            }
        } catch (JSONException e) {
            return;
        }
    }

    ConcurrentHashMap<Integer, FunctionConfig> getConfigCache() {
        return configCache;
    }
}
