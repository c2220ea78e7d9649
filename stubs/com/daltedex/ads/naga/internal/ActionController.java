// Stand-in for the naga ad SDK's landing action of an ad (served by no registry): opens the ad's landing page; bound to
// an ad view's call-to-action button, it opens the ad's detail page when asked and lets the button go when released.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.naga.core.view.widget.ProgressButton;

public final class ActionController {
    public final Context context;
    public final AdContext session;
    public final AdData3 adData;
    public ProgressButton button;

    public ActionController(Context context, AdContext session, AdData3 adData) {
        this.context = context;
        this.session = session;
        this.adData = adData;
    }

    public static void performAction(Context context, AdContext ad) {
        AdUtils.handleClick(null, ad, context);
    }

    public void bind(ProgressButton button) {
        this.button = button;
    }

    /** Opens the ad's detail page. */
    public void showDetails(View anchor) {
        if (adData != null && adData.info != null) {
            AdUtils.openUrl(anchor.getContext(), adData.info.detailUrl);
        }
    }

    public void release() {
        button = null;
    }
}
