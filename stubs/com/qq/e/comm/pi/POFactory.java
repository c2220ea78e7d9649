// Stand-in for GDT's plugin object factory (com.qq.e.comm.pi.POFactory), which no registry serves: what the
// loaded ad plugin creates for the SDK's shells.
package com.qq.e.comm.pi;

import android.app.Service;

import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;

public interface POFactory {
    SVSD getAPKDownloadServiceDelegate(Service service);

    HADI getHybridAD(HybridADSetting setting, HybridADListener listener);
}
