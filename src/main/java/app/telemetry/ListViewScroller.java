/*
 * View helpers for the refresh layout: a test for views that scroll on their own, a list scroll
 * step, and dp-to-pixel rounding using the system display density.
 */
package app.telemetry;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * The refresh layout's view helpers: which views scroll by themselves, scrolling a list, dp to px.
 */
public final class ListViewScroller {

    /**
     * Read once when the class loads, from the system resources rather than any context, so later
     * density changes are not seen.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    private ListViewScroller() {
    }

    public static boolean isScrollerManaged(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }

    public static void scrollBy(AbsListView listView, int y) {
        listView.scrollListBy(y);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (0.5f + dp * density);
    }
}
