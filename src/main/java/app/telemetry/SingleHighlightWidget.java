/*
 * Keeps a list of views in which at most one is marked selected. setItems attaches one shared
 * click listener to every view and then applies the requested selection. select passes the index
 * through resolveIndex and sets each view's selected state to match. setItemsDefault uses index 0
 * when bit 0x2 of its flag is set.
 */
package app.telemetry;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SingleHighlightWidget
{
    /**
     * Starts empty, so select before setItems resolves to -1 and touches no view.
     */
    private List<? extends View> items = (List) new ArrayList();
    private int selectedIndex = -1;
    private final ClickListener clickListener;
    private ScrollListener listener;

    public static final int getSelectedIndex(final SingleHighlightWidget $this) {
        return $this.selectedIndex;
    }

    public static final List getItems(final SingleHighlightWidget $this) {
        return (List)$this.items;
    }

    public final ScrollListener getListener() {
        return this.listener;
    }

    public final void setListener(final ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Bit 0x2 of n makes the index 0 regardless of the passed value; o is not used.
     */
    public static void setItemsDefault(final SingleHighlightWidget singleHighlightWidget, final List list, int selectedIndex, int n, final Object o) {
        if ((n & 0x2) != 0x0) {
            selectedIndex = 0;
        }
        singleHighlightWidget.setItems(list, selectedIndex);
    }

    public final void setItems(final List<? extends View> items, int selectedIndex) {
        Preconditions2.checkNotNullParameter((Object)items, StringDecryptor.decode("AQQVVQ=="));
        this.items = (List)items;
        final Iterator<? extends View> iterator = items.iterator();
        while (iterator.hasNext()) {
            iterator.next().setOnClickListener((View.OnClickListener)this.clickListener);
        }
        // Runs after the list is replaced, so the range check uses the new size.
        this.select(selectedIndex);
    }

    public final void select(final int n) {
        // Example: with 3 items, select(5) stores 0 and marks only the first view selected.
        this.selectedIndex = this.resolveIndex(n);
        for (int i = 0; i < this.items.size(); ++i) {
            ((View)this.items.get(i)).setSelected(this.selectedIndex == i);
        }
    }

    // -1 when there are no items, the first item when the index is out of range
    private final int resolveIndex(int n) {
        // The empty check comes first, so any index gives -1 and no view is selected.
        if (this.items.isEmpty()) {
            n = -1;
        }
        else if (n < 0 || n >= this.items.size()) {
            n = 0;
        }
        return n;
    }

    public SingleHighlightWidget() {
        // Built once here and shared by every view that setItems receives.
        this.clickListener = new ClickListener(this);
    }
}
