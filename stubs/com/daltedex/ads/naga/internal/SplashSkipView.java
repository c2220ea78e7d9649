// Stand-in for the naga ad SDK's splash container with its skip text and bar (served by no registry): the skip text
// (timeView, showing the countdown) on its rounded background, and the splash's listener.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashSkipView extends FrameLayout {
    public final Context context;
    public final TextView timeView;
    public final GradientDrawable skipBackground = new GradientDrawable();
    public Object listener;

    public SplashSkipView(Context context) {
        super(context);
        this.context = context;
        timeView = new TextView(context);
        timeView.setBackground(skipBackground);
        addView(timeView);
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
