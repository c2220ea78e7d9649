/*
 * Push registration callback that logs each outcome through bbase.caz and, on success, stores the
 * returned device token in UmengPushAgentHelper's static field.
 */
package com.daltedex.business.func.umeng;

import com.daltedex.business.bbase;
import com.umeng.message.IUmengRegisterCallback;

import app.telemetry.StringDecryptor;

public final class UmengPushAgentHelper$RegisterCallback implements IUmengRegisterCallback {
    UmengPushAgentHelper$RegisterCallback() {}

    @Override
    public void onSuccess(String token) {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + token + ']');
        // A failure leaves any earlier token in place, so getToken keeps returning it.
        UmengPushAgentHelper.setToken(UmengPushAgentHelper.INSTANCE, token);
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + errCode + StringDecryptor.decode("") + errMsg);
    }
}
