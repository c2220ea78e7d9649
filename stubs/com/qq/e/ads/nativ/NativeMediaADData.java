// Stand-in for GDT's older native media ad (com.qq.e.ads.nativ.NativeMediaADData), which no registry serves: what a
// caller reads of a loaded ad and how it binds its video and reports its show and clicks. GDT hands one out only when
// an ad loads; no ad loads here (no fill).
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeMediaADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAPP();

    // 2: a video ad.
    int getAdPatternType();

    String getECPMLevel();

    void bindView(MediaView mediaView, boolean useDefaultController);

    void play();

    void preLoadVideo();

    void onExposured(View view);

    void onClicked(View view);
}
