// Stand-in for GDT's unified native ad (com.qq.e.ads.nativ.NativeUnifiedADData), which no registry serves: what a caller
// reads of a loaded ad. GDT hands one out only when an ad loads; no ad loads here (no fill).
package com.qq.e.ads.nativ;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAppAd();

    String getECPMLevel();
}
