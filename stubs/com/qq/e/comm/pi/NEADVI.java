// Stand-in for GDT's express ad view plugin interface (com.qq.e.comm.pi.NEADVI, no registry serves the SDK): what the loaded plugin's express ad view does.
package com.qq.e.comm.pi;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public interface NEADVI {
    void destroy();

    void reportAdNegative();

    void preloadVideo();

    void render();

    void setAdSize(ADSize adSize);

    void setAdListener(NativeExpressAD.ADListenerAdapter listener);
}
