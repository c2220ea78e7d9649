/*
 * Tunes SwipeAnimator with a 60 dp swipe distance, converted to pixels, and a 2000 ms hold delay.
 */
package com.norbefen.money.cn.me.ui;

import app.telemetry.SwipeAnimator;
import app.telemetry.UiHelper;

public final class FloatAnimationConfig extends SwipeAnimator {
   FloatAnimationConfig() {
   }

   @Override
   public float getSwipeDistance() {
      return UiHelper.dpToPx(60.0F);
   }

   @Override
   public long getHoldDelay() {
      return 2000L;
   }
}
