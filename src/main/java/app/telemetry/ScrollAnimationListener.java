/*
 * Drives a horizontal scroll of the target View from a ValueAnimator. Each frame is applied as the
 * difference from the previous animated value.
 */
package app.telemetry;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * View 联动动画监听
 */
public class ScrollAnimationListener extends ScrollAnimatorBase {

    public ScrollAnimationListener(View target) {
        super(target);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener createUpdateListener(int scrollValue) {
        // Returns itself as the listener only when the target exists, the amount is nonzero and
        // the target can scroll that way: negative amounts check canScrollRight, positive ones
        // check canScrollLeft. Otherwise it returns null. The amount becomes the starting
        // reference value.
        if (target != null && scrollValue != 0 && (scrollValue < 0 && ScrollHelper2.canScrollRight(target) || scrollValue > 0 && ScrollHelper2.canScrollLeft(target))) {
            this.lastScrollValue = scrollValue;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: the previous value was 100 and the new value is 70, so the target scrolls by
        // -30. An AbsListView goes through ListViewScroller. Errors are swallowed, and the
        // reference value still advances.
        int value = (Integer) animation.getAnimatedValue();
        try {
            if (target instanceof android.widget.AbsListView) {
                ListViewScroller.scrollBy((android.widget.AbsListView) target, value - lastScrollValue);
            } else {
                target.scrollBy(value - lastScrollValue, 0);
            }
        } catch (Throwable ignored) {
        }
        lastScrollValue = value;
    }

}
