/*
 * Handles the result of the policy request that PolicyParser.fetchPolicy sends. A status-200 body
 * that passes PolicyParser.isValidResponse is parsed into PolicyConfig rules and handed to the
 * shared FrequencyCapManager when one is set. The raw body and the current time are then saved in
 * the settings object. Every response and every error is also recorded as an internal event on
 * MediationManager.sDataCollect when a collector is set.
 */
package com.eldedor.android.mediation.sdk.policy;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.http.OkHttpCallBack;
import com.eldedor.android.mediation.sdk.MediationManager;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.telemetry.EventParam;
import app.telemetry.Maps;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PolicyCallback extends OkHttpCallBack {
    /**
     * Receives the raw policy and its save time; fetchPolicy reads that time back to decide when
     * to fetch again.
     */
    final IMaterialSettings settings;

    PolicyCallback(IMaterialSettings iMaterialSettings) {
        this.settings = iMaterialSettings;
    }

    @Override
    public void onResponse(int i, Object obj) {
        // The body is cast to String, so a response object of any other type throws
        // ClassCastException here.
        handleResponse(i, (String) obj);
    }

    @Override
    public void onError(Exception exc) {
        Preconditions2.checkParameterIsNotNull(exc, StringDecryptor.decrypt(""));
        // A null message is replaced by an empty string below, so the event map never holds a null
        // value.
        String message = exc.getMessage();
        Map map = Maps.mapOf(
                EventParam.create(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                EventParam.create(StringDecryptor.decrypt(""), message == null ? "" : message));
        IMediationDataCollector dataCollector = MediationManager.sDataCollect;
        if (dataCollector != null) {
            dataCollector.recordInternalData(StringDecryptor.decrypt(""), map);
        }
    }

    public void handleResponse(int i, String str) {
        String str2;
        // Proceeds only when all three hold: status 200, a non-null body, and a JSON status field
        // that is 0 or absent. Any other response skips the update but is still recorded below.
        if (!(i != 200 || str == null || !PolicyParser.INSTANCE.isValidResponse(str))) {
            List<PolicyConfig> parsePolicies = PolicyParser.INSTANCE.parsePolicies(str);
            FrequencyCapManager frequencyCapManager = MediationManager.sPolicyControl;
            if (frequencyCapManager != null) {
                frequencyCapManager.setRules(parsePolicies);
            }
            // Saved only after the rules are applied. A rejected response keeps the old body and
            // time, so the three-hour wait in fetchPolicy still counts from the last accepted
            // policy.
            this.settings.setPolicy(str);
            this.settings.setPolicyUpdateTime(System.currentTimeMillis());
        }
        // Recorded for every response: a constant pair, the status code, and the body, or an empty
        // string when the body is null.
        Pair create = EventParam.create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        Pair create2 = EventParam.create(StringDecryptor.decrypt(""), Integer.valueOf(i));
        String str3 = StringDecryptor.decrypt("");
        if (str == null) {
            str2 = "";
        } else {
            str2 = str;
        }
        Map map = Maps.mapOf(create, create2, EventParam.create(str3, str2));
        IMediationDataCollector dataCollector = MediationManager.sDataCollect;
        if (dataCollector != null) {
            dataCollector.recordInternalData(StringDecryptor.decrypt(""), map);
        }
    }
}
