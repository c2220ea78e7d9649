/*
 * Decides from a JSON config whether risk control is enabled, and refreshes that config from the
 * server with at most one request in flight. refresh answers at once when the feature is off, no
 * token exists, or a cached disabled config is under one hour old. Otherwise it queues the
 * listener and starts a GET. RiskSwitchCallback then stores the result, calls notifyPending and
 * clears requestInFlight, so each listener is called either immediately or when the running
 * request ends.
 */
package com.eldedor.android.mediation.sdk.risk;

import android.text.TextUtils;

import com.eldedor.android.mediation.http.HttpCmd;
import com.eldedor.android.mediation.http.OkHttpProcessor;
import com.eldedor.android.mediation.sdk.MediationManager;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class RiskSwitch {
    public static final String KEY_CODE = StringDecryptor.decode("");
    public static final String KEY_ENABLED = StringDecryptor.decode("");
    /**
     * Listeners waiting on the running request. The copy-on-write list lets notifyPending iterate
     * over it while refresh adds to it.
     */
    public static CopyOnWriteArrayList<FinishListener> pendingCallbacks = new CopyOnWriteArrayList();
    /**
     * Set by refresh before a request starts; cleared by RiskSwitchCallback after listeners are
     * notified.
     */
    public static volatile boolean requestInFlight = false;
    public static final long cacheTtlMillis = TimeUnit.HOURS.toMillis(1L);

    public interface FinishListener {
        void onFinish();
    }

    /**
     * Returns the code field, or -1 for empty text, invalid JSON or a missing code.
     */
    static int parseRiskCode(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return -1;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            return json.optInt(KEY_CODE, -1);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Treats empty text, invalid JSON, a missing code and a nonzero code all as enabled; getInt
     * throws when the code is absent, and the catch turns that into true. Only a zero code lets
     * the enabled flag decide, and that flag also defaults to true.
     */
    public static boolean isRiskEnabled(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return true;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.getInt(KEY_CODE) != 0) {
                return true;
            }
            return json.optBoolean(KEY_ENABLED, true);
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static synchronized void refreshConfig() {
        refresh(null);
    }

    /**
     * synchronized on the class, so concurrent refresh calls cannot both see requestInFlight as
     * false and start two requests.
     */
    public static synchronized void refresh(FinishListener listener) {
        if (!MediationManager.sUtility.riskSwitchControlFunctionEnabled()) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }

        String token = MediationManager.sUtility.getToken();
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }

        // A cached config that is not enabled is reused until it is older than the TTL
        String cachedConfig = MediationManager.sSettings.getRiskSwitchConfig();
        if (cachedConfig != null && !isRiskEnabled(cachedConfig)) {
            long lastUpdate = MediationManager.sSettings.getRiskSwitchUpdateTime();
            // Example: a disabled config saved 30 minutes ago is reused. At 61 minutes, or with no
            // stored time (0), a new request is made.
            if (lastUpdate > 0 && System.currentTimeMillis() - lastUpdate < cacheTtlMillis) {
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
        }

        if (listener != null) {
            pendingCallbacks.add(listener);
        }

        // A listener added while a request is running is notified when that request completes, and
        // no second request starts.
        if (requestInFlight) {
            return;
        }

        requestInFlight = true;
        OkHttpProcessor.getInstance().get(HttpCmd.GET_RISK_SWITCH.getUrl(), null, new RiskSwitchCallback());
    }

    /**
     * Called from RiskSwitchCallback on both the success path and the error path. It runs every
     * queued listener, then empties the queue.
     */
    static void notifyPending() {
        if (!pendingCallbacks.isEmpty()) {
            for (FinishListener cb : pendingCallbacks) {
                cb.onFinish();
            }
            pendingCallbacks.clear();
        }
    }
}
