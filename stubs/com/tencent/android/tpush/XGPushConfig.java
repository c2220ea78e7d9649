// Stand-in for Tencent XG push's config (com.tencent.android.tpush.XGPushConfig), which no registry serves: XG never
// registered here, so the device has no token.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    private XGPushConfig() {
    }

    public static String getToken(Context context) {
        return null;
    }
}
