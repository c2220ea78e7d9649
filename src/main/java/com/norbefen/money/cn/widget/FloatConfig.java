/*
 * Supplies SwipeAnimator with a swipe distance of 40 dp, converted to pixels by UiHelper, and a
 * hold delay of 1000 ms.
 */
package com.norbefen.money.cn.widget;

import app.telemetry.SwipeAnimator;
import app.telemetry.UiHelper;

public final class FloatConfig extends SwipeAnimator {
    FloatConfig() {}

    @Override
    public float getSwipeDistance() {
        return UiHelper.dpToPx(40.0F);
    }

    @Override
    public long getHoldDelay() {
        return 1000L;
    }
}
