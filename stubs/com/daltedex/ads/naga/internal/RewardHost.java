// Stand-in for the naga ad SDK's host of reward ads a web page asks for (served by no registry): the screen that shows
// them and the page's dispatcher that hears how they went.
package com.daltedex.ads.naga.internal;

import android.app.Activity;

public class RewardHost {
    public Activity activity;
    public JsDispatcher sink;

    public RewardHost(Activity activity, JsDispatcher sink) {
        this.activity = activity;
        this.sink = sink;
    }
}
