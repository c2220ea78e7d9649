// Stand-in for the naga ad SDK's landing action of an ad (served by no registry): opens the ad's landing page.
package com.daltedex.ads.naga.internal;

import android.content.Context;

public final class ActionController {
    private ActionController() {
    }

    public static void performAction(Context context, AdContext ad) {
        AdUtils.handleClick(null, ad, context);
    }
}
