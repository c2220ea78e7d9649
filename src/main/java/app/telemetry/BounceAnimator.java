/*
 * Bobs a single view up and down: startAnimation builds an ObjectAnimator on translationY through
 * 15, -15 and back to 15 pixels, linear, 3000 ms per cycle, repeating without end after a random
 * start delay. The one animator lives in a field, so each start cancels the previous one first.
 * cancelAnimation stops it in place and finishAnimation snaps it to its end value; both then drop
 * it, so isRunning turns false.
 */
package app.telemetry;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class BounceAnimator {
    private ObjectAnimator animator;
    private final Random random = new Random();

    public final void startAnimation(View view) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        // Cancel any previous animator before replacing it; otherwise the old one would keep
        // running with no field left to stop it.
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            if (objectAnimator == null) {
                Preconditions2.throwNpe();
            }
            objectAnimator.cancel();
        }

        // Starting and ending on 15 means each restart of the cycle begins where the last one
        // ended, with no jump.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 15.0f, -15.0f, 15.0f);
        this.animator = objectAnimatorOfFloat;
        if (objectAnimatorOfFloat == null) {
            Preconditions2.throwNpe();
        }
        objectAnimatorOfFloat.setInterpolator((TimeInterpolator) new LinearInterpolator());
        ObjectAnimator objectAnimator2 = this.animator;
        if (objectAnimator2 == null) {
            Preconditions2.throwNpe();
        }
        objectAnimator2.setDuration(3000L);
        ObjectAnimator objectAnimator3 = this.animator;
        if (objectAnimator3 == null) {
            Preconditions2.throwNpe();
        }
        // -1 is ValueAnimator.INFINITE, so only cancelAnimation, finishAnimation or a new
        // startAnimation stop it.
        objectAnimator3.setRepeatCount(-1);
        ObjectAnimator objectAnimator4 = this.animator;
        if (objectAnimator4 == null) {
            Preconditions2.throwNpe();
        }
        objectAnimator4.setRepeatMode(1); // RESTART
        ObjectAnimator objectAnimator5 = this.animator;
        if (objectAnimator5 == null) {
            Preconditions2.throwNpe();
        }
        // nextInt(5) gives 0 to 4, so the delay is one of 0, 200, 400, 600 or 800 ms; a draw of 3
        // waits 600 ms.
        objectAnimator5.setStartDelay((long) (this.random.nextInt(5) * 200));
        ObjectAnimator objectAnimator6 = this.animator;
        if (objectAnimator6 == null) {
            Preconditions2.throwNpe();
        }
        objectAnimator6.start();
    }

    public final void cancelAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            if (objectAnimator == null) {
                Preconditions2.throwNpe();
            }
            objectAnimator.cancel();
            this.animator = (ObjectAnimator) null;
        }
    }

    public final void finishAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            if (objectAnimator == null) {
                Preconditions2.throwNpe();
            }
            // end() sets translationY to the final keyframe, 15 px, whereas cancel() in
            // cancelAnimation leaves the view wherever it was.
            objectAnimator.end();
            this.animator = (ObjectAnimator) null;
        }
    }

    public final boolean isRunning() {
        ObjectAnimator objectAnimator = this.animator;
        // ValueAnimator.isRunning is false during the start delay, so this can return false for up
        // to 800 ms after startAnimation.
        return objectAnimator != null && objectAnimator.isRunning();
    }
}
