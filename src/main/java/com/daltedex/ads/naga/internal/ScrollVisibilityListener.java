/*
 * On every scroll, recomputes through ViewUtils.isAreaVisible whether the activity's
 * fullScreenContainer is on screen and passes that flag to
 * activity.scrollView.setIsVideoVisibility, so the scroll view always holds the current value.
 */
package com.daltedex.ads.naga.internal;

import androidx.core.widget.NestedScrollView;

import bbab.daemon.VideoBrowserActivity;

public class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {

    public final VideoBrowserActivity activity;

    public ScrollVisibilityListener(VideoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        VideoBrowserActivity activity = this.activity;
        activity.scrollView.setIsVideoVisibility(ViewUtils.isAreaVisible(activity.fullScreenContainer, 1, 1));
    }
}
