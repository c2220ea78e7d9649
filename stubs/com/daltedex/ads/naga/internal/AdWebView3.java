// Stand-in for the naga ad SDK's web view of its ad dialogs (served by no registry): whether it is shown.
package com.daltedex.ads.naga.internal;

import android.content.Context;

public class AdWebView3 extends BaseWebView {
    public AdWebView3(Context context) {
        super(context);
    }

    public boolean getWebVisibility() {
        return isShown();
    }
}
