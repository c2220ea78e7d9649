package com.eldedor.android.mediation.sdk.config;

import android.text.TextUtils;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.http.HttpCmd;
import com.eldedor.android.mediation.http.OkHttpProcessor;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.utility.DebugLogger;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;

import java.util.HashMap;

import okhttp3.Response;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class CommonResFetcher {

    private IMaterialSettings settings;

    private CommonResConfig config;

    public CommonResFetcher(IMaterialSettings settings) {
        this.settings = settings;
        this.config = null;
    }

    public boolean reportEvent(String url) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecryptor.decode(""), url);
        boolean success = false;
        Response response = null;
        try {
            response = requestEvent(params);
        } catch (Exception e) {
            HashMap<String, Object> hp = new HashMap<String, Object>();
            final String type = e.getClass().getSimpleName();
            hp.put(StringDecryptor.decode(""), type);
            MediationManager.sDataCollect.recordData(StringDecryptor.decode(""), hp);
        }
        if (response != null && response.code() == 200) {
            try {
                final String feedback = response.body().string();
                JSONObject jsonObject = new JSONObject(feedback);
                int result = jsonObject.optInt(StringDecryptor.decode(""), 0);
                success = (result == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public CommonResConfig fetchConfig() {
        CommonResConfig config = new CommonResConfig();

        Response response = null;
        int code = 0;
        int result = 0;

        HashMap<String, Object> params = new HashMap<String, Object>();

        //version
        final String version = MediationManager.sUtility.getVersionCode();
        params.put(StringDecryptor.decode(""), version);

        //carrack version
        final String carrackVersion = MediationManager.sUtility.getCarrackVersionCode();
        params.put(StringDecryptor.decode(""), carrackVersion);

        //common res transback
        if (this.config == null) {
            this.config = loadCachedConfig();
        }
        if (this.config != null && !TextUtils.isEmpty(this.config.getTransback())) {
            final String transback = this.config.getTransback();
            params.put(StringDecryptor.decode(""), transback);
        }

        //DeviceInfo
        DeviceInfoUtils.addDeviceInfo(MediationManager.sHostContext, params);

        //start request
        try {
            response = requestConfig(params);
        } catch (Exception e) {
            final HashMap<String, Object> hp = new HashMap<String, Object>();
            final String type = e.getClass().getSimpleName();
            hp.put(StringDecryptor.decode(""), type);
            MediationManager.sDataCollect.recordData(StringDecryptor.decode(""), hp);
        }

        if (response != null) {
            code = response.code();
            if (code == 200) {
                try {
                    final String feedback = response.body().string();
                    JSONObject jsonObject = new JSONObject(feedback);
                    result = jsonObject.optInt(StringDecryptor.decode(""), 0);
                    if (result == 0) {
                        config.parseConfig(feedback);
                        if (config.getState() == CommonResConfig.STATE_DEFAULT && this.config != null && this.config.getState() != CommonResConfig.STATE_DEFAULT) {
                            // 服务器说更新成功请求的全默认值, 本地使用之前的配置内容.
                            config = this.config;
                        } else {
                            settings.setCommonResConfig(feedback);
                            this.config = config;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (code == 304) {
                //not modified, use the cached config
                config = this.config;
            } else {
                config.state = CommonResConfig.STATE_FAILED;
            }
        } else {
            config.state = CommonResConfig.STATE_FAILED;
        }

        if (MediationManager.sDebugMode) {
            DebugLogger.e(StringDecryptor.decode("") + code + StringDecryptor.decode("") + result);
        }

        return config;
    }

    Response requestConfig(HashMap<String, Object> params) throws Exception {
        params.put(StringDecryptor.decode(""), true);
        return OkHttpProcessor.getInstance().getSync(HttpCmd.GET_COMMONRES_CONFIG.getUrl(), params);
    }

    public CommonResConfig loadCachedConfig() {
        CommonResConfig config = new CommonResConfig();
        String content = settings.getCommonResConfig();
        if (!TextUtils.isEmpty(content)) {
            config.parseConfig(content);
        }
        return config;
    }

    Response requestEvent(HashMap<String, Object> params) throws Exception {
        params.put(StringDecryptor.decode(""), true);
        return OkHttpProcessor.getInstance().getSync(HttpCmd.GET_COMMONRES_EVENT.getUrl(), params);
    }
}
