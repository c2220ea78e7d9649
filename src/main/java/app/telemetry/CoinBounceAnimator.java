/*
 * Bobs a view up and down by 3 pixels in an endless linear loop, starting after a random delay,
 * which staggers icons that are started at the same moment. Only one animator is kept: each start
 * cancels the previous one, and stopBounce cancels it and drops the reference.
 */
package app.telemetry;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class CoinBounceAnimator {
   private ObjectAnimator bounceAnimator;
   private final Random random = new Random();

   public final void startBounce(View iconView, long durationMillis) {
      ObjectAnimator animator = this.bounceAnimator;
      if (animator != null) {
         animator.cancel();
      }

      // The keyframes 3, -3, 3 end where they begin, so each restart has no visible jump.
      this.bounceAnimator = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_Y, new float[]{3.0F, -3.0F, 3.0F});
      animator = this.bounceAnimator;
      animator.setInterpolator((TimeInterpolator)(new LinearInterpolator()));
      animator = this.bounceAnimator;
      animator.setDuration(durationMillis);
      animator = this.bounceAnimator;
      // -1 is INFINITE and mode 1 is RESTART, so the animation runs until it is cancelled.
      animator.setRepeatCount(-1);
      animator = this.bounceAnimator;
      animator.setRepeatMode(1);
      animator = this.bounceAnimator;
      // nextInt(5) yields 0 to 4, so the delay is 0, 200, 400, 600 or 800 ms.
      animator.setStartDelay((long)(200 * this.random.nextInt(5)));
      animator = this.bounceAnimator;
      animator.start();
   }

   public final void stopBounce() {
      ObjectAnimator animator = this.bounceAnimator;
      if (animator != null) {
         animator.cancel();
         this.bounceAnimator = (ObjectAnimator)null;
      }

   }
}
