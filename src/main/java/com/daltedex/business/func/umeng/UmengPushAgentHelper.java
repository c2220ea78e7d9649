/*
 * Registers this app with the Umeng PushAgent through the single INSTANCE and keeps the device
 * token the registration callback reports in a static field. register2 logs the current process
 * name before registering. sendRestartBroadcast sends an action limited to this package.
 * PushRestartReceiver calls register2 again when it receives its action, so registration can be
 * repeated on demand.
 */
package com.daltedex.business.func.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltedex.business.bbase;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import app.telemetry.DeviceInfo4;
import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class UmengPushAgentHelper {
    private static final String logTag = StringDecryptor.decode("");

    private static final String pushAction = StringDecryptor.decode("");
    private static String token;

    private UmengPushAgentHelper() {}

    public static final String getToken() {
        return token;
    }

    /**
     * The helper argument is ignored; the token is static and shared by all callers.
     */
    public static final void setToken(UmengPushAgentHelper helper, String newToken) {
        token = newToken;
    }

    public final void register2(Context context) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        bbase.caz(logTag, StringDecryptor.decode("") + DeviceInfo4.getProcessName(context, android.os.Process.myPid()));
        PushAgent.getInstance(context).register((IUmengRegisterCallback) (new UmengPushAgentHelper$RegisterCallback()));
    }

    public final void sendRestartBroadcast(Context context) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Intent intent = new Intent(pushAction);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    static {
        // Runs at class load, so INSTANCE is set before any static method can use it.
        INSTANCE = new UmengPushAgentHelper();
    }

    public static final UmengPushAgentHelper INSTANCE;

    public static final class PushRestartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // areEqual compares against the action read from the intent, and that read yields null
            // for a null intent, so a missing intent is simply treated as no match. The expected
            // action is decoded on its own, separate from pushAction.
            if (Preconditions2.areEqual((Object) StringDecryptor.decode(""), intent != null ? intent.getAction() : null)) {
                if (context != null) {
                    UmengPushAgentHelper.INSTANCE.register2(context);
                }
            }

        }
    }
}
