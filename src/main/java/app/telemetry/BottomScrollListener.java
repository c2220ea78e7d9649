/*
 * A scroll listener that sends the finish analytics event when a NestedScrollView reaches the end
 * of its first child.
 */
package app.telemetry;

import android.view.View;

import androidx.core.widget.NestedScrollView;

final class BottomScrollListener implements NestedScrollView.OnScrollChangeListener {
    public static final BottomScrollListener instance = new BottomScrollListener();

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View childAt = nestedScrollView.getChildAt(0);
        Preconditions2.checkNotNull(childAt, StringDecryptor.decode(""));
        // The bottom is where scrollY equals the child height minus the view height; a 2000 px
        // child in an 800 px view matches only at scrollY 1200, and the event fires again on every
        // exact return there.
        int measuredHeight = childAt.getMeasuredHeight();
        Preconditions2.checkNotNull(nestedScrollView, StringDecryptor.decode(""));
        // Scrolled to the very bottom of the content
        if (scrollY == measuredHeight - nestedScrollView.getMeasuredHeight()) {
            AnalyticsEvents.INSTANCE.sendFinish();
        }
    }
}
