// Stand-in for Xiaomi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient), which no registry serves: there is no
// Xiaomi push service on this machine, so a registration is never answered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
