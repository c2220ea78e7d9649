// Stand-in for the naga ad SDK's entry (com.daltedex.ads.naga.NagaAds, served by no registry): the application context it
// keeps from its init (nothing in this source inits the SDK, so it stays null until init is called), and its loaders.
package com.daltedex.ads.naga;

import android.content.Context;

public final class NagaAds {
    private static Context context;

    private NagaAds() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static NagaAdLoader createAdLoader(Context context) {
        return new NagaAdLoader(context);
    }
}
