/*
 * Handles the server reply to the request started by RiskSwitch.refresh. A 200 reply with a
 * nonempty body and a zero code updates the risk controller and caches the raw config. Every reply
 * or error stamps the update time, records an internal event, notifies waiting listeners and
 * clears the in-flight flag.
 */
package com.eldedor.android.mediation.sdk.risk;

import android.text.TextUtils;

import com.eldedor.android.mediation.http.OkHttpCallBack;
import com.eldedor.android.mediation.sdk.MediationManager;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

final class RiskSwitchCallback extends OkHttpCallBack {
    @Override
    public void onResponse(int statusCode, Object data) {
        String responseText = (String) data;
        handleResponse(statusCode, responseText);
    }

    @Override
    public void onError(Exception e) {
        // Because the time is stamped on error too, a previously cached disabled config counts as
        // fresh for another hour after a failed request.
        MediationManager.sSettings.setRiskSwitchUpdateTime(System.currentTimeMillis());
        Map<String, Object> fields = new HashMap<>();
        fields.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        fields.put(StringDecryptor.decode(""), e.getMessage());
        MediationManager.sDataCollect.recordInternalData(StringDecryptor.decode(""), fields);
        RiskSwitch.notifyPending();
        RiskSwitch.requestInFlight = false;
    }

    public void handleResponse(int statusCode, String responseText) {
        Map<String, Object> fields = new HashMap<>();
        // A non-200 status, an empty body or a nonzero code leaves the controller and cached
        // config unchanged. The attempt is still recorded with its status and raw text.
        if (statusCode == 200 && !TextUtils.isEmpty(responseText) && RiskSwitch.parseRiskCode(responseText) == 0) {
            boolean enabled = RiskSwitch.isRiskEnabled(responseText);
            MediationManager.sRiskController.setRiskEnabled(enabled);
            MediationManager.sSettings.setRiskSwitchConfig(responseText);
            fields.put(StringDecryptor.decode(""), Boolean.valueOf(enabled));
        }
        MediationManager.sSettings.setRiskSwitchUpdateTime(System.currentTimeMillis());
        fields.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        fields.put(StringDecryptor.decode(""), Integer.valueOf(statusCode));
        fields.put(StringDecryptor.decode(""), responseText);
        MediationManager.sDataCollect.recordInternalData(StringDecryptor.decode(""), fields);
        // Listeners are notified first; clearing the flag afterwards lets the next refresh start a
        // new request.
        RiskSwitch.notifyPending();
        RiskSwitch.requestInFlight = false;
    }
}
