// Stand-in for the GDT adapter's unified native load (com.eldedor.android.mediation.impl.tencent.UnifiedLoadCallback),
// declared by no file here: one request of a GDT placement through GDT's unified native loader, answered through the
// adapter's UnifiedAdListener.
package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.qq.e.ads.nativ.NativeUnifiedAD;

public class UnifiedLoadCallback extends LoadImpl {
    private final String appId;

    public UnifiedLoadCallback(String appId, int sspId, String placement, IMaterialLoaderType type) {
        super(sspId, placement, type);
        this.appId = appId;
    }

    @Override
    public void requestMediation(Context context, int parallelRequestNum) {
        new NativeUnifiedAD(context, appId, mPlacement, new UnifiedAdListener(this, context)).loadData(1);
    }

    @Override
    public int getSSPId() {
        return 101;
    }

    @Override
    public void onTimeOut() {
    }

    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public boolean supportEcpmUpdate() {
        return true;
    }
}
