/*
 * Lists SleepSegment entries in a RecyclerView with one holder type, HistorySleepViewHolder, which
 * receives the optional onItemClick callback. Rows are matched by start time and are treated as
 * changed when Preconditions2.areEqual finds a difference between the segments.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListAdapter extends ListAdapter<SleepSegment, RecyclerView.ViewHolder> {
    /**
     * May be null when the adapter is built through the no-argument constructor; it is given to
     * each holder when the holder is created.
     */
    private final Function1<SleepSegment, Unit> onItemClick;
    private static final DiffUtil.ItemCallback<SleepSegment> diffCallback;
    public static final ItemListAdapter.ItemListCompanion companion;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkNotNullParameter(parent, StringDecryptor.decode(""));
        // viewType is ignored because every row uses the same holder.
        return (RecyclerView.ViewHolder)HistorySleepViewHolder.Companion.create(parent, this.onItemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Preconditions2.checkNotNullParameter(holder, StringDecryptor.decode(""));
        ((HistorySleepViewHolder)holder).bind((SleepSegment)this.getItem(position));
    }

    public ItemListAdapter(Function1 onItemClick, int mask, DefaultConstructorMarker marker) {
        // mask 1 sets onItemClick to null; mask 0 keeps the callback that was passed in.
        this((mask & 1) != 0 ? (Function1) null : onItemClick);
    }

    public ItemListAdapter(Function1<? super SleepSegment, Unit> onItemClick) {
        super(diffCallback);
        this.onItemClick = (Function1<SleepSegment, Unit>)onItemClick;
    }

    public ItemListAdapter() {
        // Passes mask 1, so no click callback is set.
        this((Function1) null, 1, (DefaultConstructorMarker) null);
    }

    static {
        diffCallback = (DiffUtil.ItemCallback)(new DiffUtil.ItemCallback<SleepSegment>() {
            @Override
            public boolean areItemsTheSame(SleepSegment oldItem, SleepSegment newItem) {
                Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
                Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
                // Start time serves as identity: two segments that both start at 1000 count as one
                // item even if other fields differ, and the difference is then left to
                // areContentsTheSame.
                return oldItem.getStartTime() == newItem.getStartTime();
            }

            @Override
            public boolean areContentsTheSame(SleepSegment oldItem, SleepSegment newItem) {
                Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
                Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
                // Whole-object equality decides whether a row with a matching start time is
                // treated as changed.
                return Preconditions2.areEqual(oldItem, newItem);
            }
        });
        companion = new ItemListAdapter.ItemListCompanion((DefaultConstructorMarker)null);
    }

    public static final class ItemListCompanion {
        private ItemListCompanion() {
        }

        public ItemListCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
