// Stand-in for the GDT adapter's express ad loader (com.eldedor.android.mediation.impl.tencent.ExpressLoader), declared by
// no file here: it asks GDT's express loader for a placement's ad and reports the answer to the load behind it.
package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;

import com.eldedor.android.mediation.impl.LoadImpl;
import com.qq.e.ads.nativ.NativeExpressAD;

class ExpressLoader {
    final LoadImpl callback;

    ExpressLoader(LoadImpl callback) {
        this.callback = callback;
    }

    void load(Context context, String appId, String placement) {
        new NativeExpressAD(context, appId, placement, new ExpressAdListener(this)).loadAD(1);
    }
}
