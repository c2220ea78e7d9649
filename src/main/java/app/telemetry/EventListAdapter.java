/*
 * Shows EzItem rows in a RecyclerView through ListAdapter, which diffs each submitted list against
 * the previous one using the static callback. Two rows are the same item when their fvalue strings
 * are equal, and unchanged when the whole EzItems are equal. Each view holder is created by
 * EzItemViewHolder.Factory with the adapter's click callback. When bound, each holder is told
 * whether it is the last row. The no-argument constructor leaves that callback null.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class EventListAdapter extends ListAdapter<EzItem, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * One static callback is shared by every adapter instance. It has no state, so sharing it does
     * not couple the adapters' lists.
     */
    private static final DiffUtil.ItemCallback<EzItem> diffCallback = (DiffUtil.ItemCallback) new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameContent((EzItem) oldItem, (EzItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameItem((EzItem) oldItem, (EzItem) newItem);
        }

        public boolean isSameContent(EzItem oldItem, EzItem newItem) {
            Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
            // Content equality delegates to EzItem.equals across all five fields. A change in any
            // field, such as triggerDiversion, makes ListAdapter rebind that row.
            return Preconditions2.areEqual(oldItem, newItem);
        }

        public boolean isSameItem(EzItem oldItem, EzItem newItem) {
            Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
            // Identity uses fvalue alone. Two items with the same fvalue but different ezName
            // values are diffed as one row that changed, not as a removal plus an insertion.
            return Preconditions2.areEqual((Object) oldItem.getFvalue(), (Object) newItem.getFvalue());
        }
    };
    private final Function2<View, EzItem, Unit> onItemClick;

    public EventListAdapter() {
        this(null, 1, null);
    }

    /**
     * Bit 0 of i set means the callback was omitted, so null is stored. The no-argument
     * constructor passes 1, so 1 & 1 is nonzero and the adapter ends up with no click handler.
     */
    public EventListAdapter(Function2 onItemClick, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (Function2) null : onItemClick);
    }

    public EventListAdapter(Function2<? super View, ? super EzItem, Unit> onItemClick) {
        super(diffCallback);
        this.onItemClick = (Function2<View, EzItem, Unit>) onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Preconditions2.checkNotNullParameter(parent, StringDecryptor.decode(""));
        // Every holder receives the same onItemClick reference, so a later click on any row calls
        // that one function.
        return (RecyclerView.ViewHolder) EzItemViewHolder.Factory.create(parent, this.onItemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind call that follows passes false only for the last position. With 5 items,
        // position 4 gets false and positions 0 to 3 get true. The cast relies on each holder
        // coming from onCreateViewHolder above.
        Preconditions2.checkNotNullParameter(holder, StringDecryptor.decode(""));
        ((EzItemViewHolder) holder).bind(getItem(position), position != getItemCount() - 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
