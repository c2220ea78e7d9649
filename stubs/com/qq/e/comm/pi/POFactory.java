// Stand-in for GDT's plugin object factory (com.qq.e.comm.pi.POFactory), which no registry serves: what the
// loaded ad plugin creates for the SDK's shells.
package com.qq.e.comm.pi;

import android.app.Service;
import android.content.Context;

import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;

import org.json.JSONObject;

public interface POFactory {
    SVSD getAPKDownloadServiceDelegate(Service service);

    HADI getHybridAD(HybridADSetting setting, HybridADListener listener);

    NEADVI getNativeExpressADView(NEADI neadi, Context context, NativeExpressADView view, ADSize adSize, String appId,
                                  String placementId, JSONObject params, HashMap<String, JSONObject> extras);
}
