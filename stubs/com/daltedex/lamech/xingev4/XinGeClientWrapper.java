// Stand-in for the lamech push SDK's wrapper of Tencent XG push (com.daltedex.lamech.xingev4), which no registry
// serves: XG's push service is not here, so a registration is kept and never answered.
package com.daltedex.lamech.xingev4;

import android.content.Context;

public final class XinGeClientWrapper {
    private static IXinGeCallback callback;

    private XinGeClientWrapper() {
    }

    public static void registerPush(Context context, IXinGeCallback cb) {
        callback = cb;
    }
}
