// Stand-in for the GDT adapter's unified native material (com.eldedor.android.mediation.impl.tencent.UnifiedMaterial),
// declared by no file here: the loaded GDT unified native ad. GDT hands one out only when an ad loads; none loads here.
package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;

import com.eldedor.android.mediation.impl.MaterialImpl;
import com.qq.e.ads.nativ.NativeUnifiedADData;

class UnifiedMaterial extends MaterialImpl {
    private NativeUnifiedADData adData;

    UnifiedMaterial(Context context, NativeUnifiedADData adData) {
        this.adData = adData;
    }

    // The core's number for this kind of material is the adapter's own, which no file here gives: not known (0).
    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void destroy() {
        adData = null;
    }
}
