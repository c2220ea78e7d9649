// Stand-in for the naga ad SDK's base of its interstitial ad (served by no registry): the ad's context, and the ad's id,
// interaction type and price as its ad data holds them (none while the SDK's loader, which no file holds, filled no data).
package com.daltedex.ads.naga.internal;

public abstract class BaseInterstitialAd {
    public final AdContext adContext;

    protected BaseInterstitialAd(AdContext adContext) {
        this.adContext = adContext;
    }

    public String getItemId() {
        AdInfo info = info();
        return info == null ? null : info.id;
    }

    public int getInteractionType() {
        AdInfo info = info();
        return info == null ? 0 : info.interactionType;
    }

    public double getPrice() {
        AdInfo info = info();
        return info == null ? 0 : info.price;
    }

    private AdInfo info() {
        return adContext == null || adContext.data == null ? null : adContext.data.info;
    }
}
