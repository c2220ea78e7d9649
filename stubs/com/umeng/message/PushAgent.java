// Stand-in for UMeng push's entry (com.umeng.message.PushAgent), which no registry serves. Registration needs UMeng's
// server, which this machine does not have: no answer comes and no device token is granted, so no push arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** A registration that gets no answer here: the callback is not called. */
    public void register(IUmengRegisterCallback callback) {
    }
}
