// Stand-in for the GDT adapter's express material (com.eldedor.android.mediation.impl.tencent.ExpressAdMaterial),
// declared by no file here: the loaded GDT express ad view. GDT hands one out only when an ad loads; none loads here.
package com.eldedor.android.mediation.impl.tencent;

import com.eldedor.android.mediation.impl.MaterialImpl;
import com.qq.e.ads.nativ.NativeExpressADView;

class ExpressAdMaterial extends MaterialImpl {
    private NativeExpressADView adView;

    ExpressAdMaterial(NativeExpressADView adView) {
        this.adView = adView;
    }

    // The core's number for this kind of material is the adapter's own, which no file here gives: not known (0).
    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void destroy() {
        adView = null;
    }
}
