/*
 * Static facade that gathers SDK and device values for callers by forwarding to other utilities,
 * and keeps no state of its own.
 */
package com.bytedance.sdk.openadsdk.info;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.IdUtils;

import app.telemetry.StringDecryptor;

public class SdkInfo {
    /**
     * This and the next two getters each return a constant string and take no input.
     */
    public static String getPrimaryString() {
        return StringDecryptor.decode("");
    }

    public static String getSecondaryString() {
        return StringDecryptor.decode("");
    }

    public static String getTertiaryString() {
        return StringDecryptor.decode("");
    }

    public static String getDeviceId() {
        // Delegates to AdUtils, so the value and its availability depend on that utility.
        return AdUtils.getDeviceId();
    }

    public static String getConfigValue(){
        // Reads from the AdSdkManager singleton, so the result reflects that manager's current
        // state.
        return AdSdkManager.getInstance().getConfigValue();
    }

    public static String getHashedId(){
        // Uses the context held by AppContext, not one supplied by the caller.
        return IdUtils.getHashedId(AppContext.getContext());
    }

    public static String getProcessName(Context context){
        // Unlike getHashedId, this uses the caller's context.
        return DeviceInfo.getProcessName(context);
    }
}
