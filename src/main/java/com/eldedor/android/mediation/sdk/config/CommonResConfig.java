package com.eldedor.android.mediation.sdk.config;

import com.eldedor.android.mediation.api.ICommonRes;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.CipherUtil;
import app.telemetry.StringDecryptor;

public class CommonResConfig implements ICommonRes {

    public static final String VERSION = StringDecryptor.decode("");

    public String icomoon = null;
    public String transback = null;
    public int state = STATE_DEFAULT;

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = -1;
    public static final int STATE_FAILED = -2;

    public void copyFrom(CommonResConfig config) {
        if (config == null) {
            return;
        }
        icomoon = config.getIcomoon();
        transback = config.getTransback();
        state = config.getState();
    }

    @Override
    public String getIcomoon() {
        return icomoon;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getTransback() {
        return transback;
    }

    public void parseConfig(String configContent) {
        icomoon = null;
        transback = null;
        state = STATE_DEFAULT;
        try {
            JSONObject jsonObject = new JSONObject(configContent);
            // the payload is stored as an encoded string inside the outer object
            JSONObject data = new JSONObject(CipherUtil.decode(jsonObject.getString(StringDecryptor.decode(""))));
            if (data.has(StringDecryptor.decode("")) && data.has(StringDecryptor.decode(""))) {
                if (data.optBoolean(StringDecryptor.decode(""), false)) {
                    state = STATE_ENABLED;
                } else {
                    state = STATE_DISABLED;
                }
                icomoon = data.optString(StringDecryptor.decode(""));
                transback = data.optString(StringDecryptor.decode(""));
            } else {
                state = STATE_DEFAULT;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
