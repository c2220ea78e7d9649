/*
 * Keeps scroll-related state in static fields so that it lasts until clearCache resets all of it
 * together. It also wires a NestedScrollView to the shared BottomScrollListener, which sends the
 * finish event at the bottom.
 */
package app.telemetry;

import android.util.SparseBooleanArray;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.main.bean.HappyGoInfo;

import java.util.List;

public final class ScrollHelper {
    public static final ScrollHelper instance = new ScrollHelper();

    /**
     * Static state lives beyond any single screen; clearCache is what releases the list and
     * callback references.
     */
    private static List<HappyGoInfo> happyGoInfos;

    private static ScrollCallback scrollCallback;
    private static SparseBooleanArray pageFlags = new SparseBooleanArray();
    private static SparseBooleanArray selectionFlags = new SparseBooleanArray();

    private ScrollHelper() {
    }

    public final void clearCache() {
        scrollCallback = (ScrollCallback) null;
        pageFlags.clear();
        selectionFlags.clear();
        happyGoInfos = (List<HappyGoInfo>) null;
    }

    public final void attachScrollListener(NestedScrollView nestedScrollView, RecyclerView recyclerView) {
        if (nestedScrollView == null) {
            return;
        }
        // This replaces any scroll listener previously set on the view, and the same stateless
        // listener instance is shared by every view.
        nestedScrollView.setOnScrollChangeListener(BottomScrollListener.instance);
    }

    public interface ScrollCallback
    {
    }
}
