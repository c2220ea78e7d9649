// Stand-in for the naga ad SDK's holder of a clickable ad (com.daltedex.ads.naga.internal.AdClickHolder, served by no
// registry): its context and click config (a delayed opening, the ad's key, its landing page); opening the landing
// page starts what handles it on the phone.
package com.daltedex.ads.naga.internal;

import android.content.Context;

public class AdClickHolder {
    public static class Config {
        public int delayMode;
        public Object delayData;
        public int delaySeconds;
        public String adKey;
        public String landingUrl;
    }

    public final Context context;
    public final Config config = new Config();

    public AdClickHolder(Context context) {
        this.context = context;
    }

    public static void openLanding(AdClickHolder holder) {
        AdUtils.openUrl(holder.context, holder.config.landingUrl);
    }
}
