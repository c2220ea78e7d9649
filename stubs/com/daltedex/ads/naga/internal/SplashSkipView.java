// Stand-in for the naga ad SDK's splash container with its skip text and bar (served by no registry).
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class SplashSkipView extends FrameLayout {
    public SplashSkipView(Context context) {
        super(context);
    }

    /** Hides the skip text and the splash bar: every child but the ad view. */
    public void hideContainer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof AdView)) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
