/*
 * Lists SMBMI records in a RecyclerView with one holder type, HistoryBmiViewHolder, which receives
 * the optional onItemClick callback. Rows are matched by get_id and are treated as changed when
 * Preconditions2.areEqual finds a difference between the records.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.recording.model.bean.SMBMI;

public final class SmbmiListAdapter extends ListAdapter<SMBMI, RecyclerView.ViewHolder> {
    /**
     * May be null when the adapter is built through the no-argument constructor; it is given to
     * each holder when the holder is created.
     */
    private final Function1<SMBMI, Unit> onItemClick;
    private static final DiffUtil.ItemCallback<SMBMI> diffCallback;
    public static final SmbmiListAdapter.SmbmiListCompanion companion;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkNotNullParameter(parent, StringDecryptor.decode(""));
        // viewType is ignored because every row uses the same holder.
        return (RecyclerView.ViewHolder)HistoryBmiViewHolder.Companion.create(parent, this.onItemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Preconditions2.checkNotNullParameter(holder, StringDecryptor.decode(""));
        ((HistoryBmiViewHolder)holder).bind((SMBMI)this.getItem(position));
    }

    public SmbmiListAdapter(Function1 onItemClick, int mask, DefaultConstructorMarker marker) {
        // mask 1 sets onItemClick to null; mask 0 keeps the callback that was passed in.
        this((mask & 1) != 0 ? (Function1) null : onItemClick);
    }

    public SmbmiListAdapter(Function1<? super SMBMI, Unit> onItemClick) {
        super(diffCallback);
        this.onItemClick = (Function1<SMBMI, Unit>)onItemClick;
    }

    public SmbmiListAdapter() {
        // Passes mask 1, so no click callback is set.
        this((Function1) null, 1, (DefaultConstructorMarker) null);
    }

    static {
        diffCallback = (DiffUtil.ItemCallback)(new DiffUtil.ItemCallback<SMBMI>() {
            @Override
            public boolean areItemsTheSame(SMBMI oldItem, SMBMI newItem) {
                Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
                Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
                // Records with equal get_id values count as the same item; for example, two
                // records with id 7 are compared only by content next.
                return oldItem.get_id() == newItem.get_id();
            }

            @Override
            public boolean areContentsTheSame(SMBMI oldItem, SMBMI newItem) {
                Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
                Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
                // Whole-object equality decides whether a row with a matching id is treated as
                // changed.
                return Preconditions2.areEqual(oldItem, newItem);
            }
        });
        companion = new SmbmiListAdapter.SmbmiListCompanion((DefaultConstructorMarker)null);
    }

    public static final class SmbmiListCompanion {
        private SmbmiListCompanion() {
        }

        public SmbmiListCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
