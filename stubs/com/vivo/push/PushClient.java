// Stand-in for vivo push SDK's client (com.vivo.push.PushClient), which no registry serves: there is no vivo push
// service on this machine, so turning push on never gets an answer and the device has no registration id.
package com.vivo.push;

import android.content.Context;

public final class PushClient {
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        PushManager.getInstance().init(context);
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    /** Asks the push service to turn push on: no service answers here, so the listener is never told. */
    public void turnOnPush(IPushActionListener listener) {
    }

    public String getRegId() {
        return null;
    }

    /** Whether this phone has vivo's push service: none is installed here. */
    public boolean isSupport() {
        return false;
    }
}
