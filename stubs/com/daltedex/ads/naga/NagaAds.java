// Stand-in for the naga ad SDK's entry (com.daltedex.ads.naga.NagaAds, served by no registry): the application context it
// keeps from its init, with the options the mediation's adapter gives it (nothing in this source inits the SDK, so it stays null until init is called), and its loaders.
package com.daltedex.ads.naga;

import android.content.Context;

public final class NagaAds {
    private static Context context;
    private static NagaOptions options;

    private NagaAds() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static void init(Context appContext, NagaOptions nagaOptions) {
        init(appContext);
        options = nagaOptions;
    }

    public static NagaOptions getOptions() {
        return options;
    }

    // The SDK's version, as its requests name it.
    public static String getVersion() {
        return com.daltedex.ads.naga.internal.RequestConfig.createDefault().sdkVersion;
    }

    public static Context getContext() {
        return context;
    }

    public static NagaAdLoader createAdLoader(Context context) {
        return new NagaAdLoader(context);
    }
}
