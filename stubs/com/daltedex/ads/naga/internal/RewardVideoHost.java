// Stand-in for the naga ad SDK's host of reward ads a web page asks for (served by no registry): the screen that shows
// them and the page's dispatcher that hears how they went.
package com.daltedex.ads.naga.internal;

import android.app.Activity;

public class RewardVideoHost {
    public Activity activity;
    public JsDispatcher page;

    public RewardVideoHost(Activity activity, JsDispatcher page) {
        this.activity = activity;
        this.page = page;
    }
}
