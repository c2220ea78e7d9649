/*
 * Shows DWRecordInfo records in a RecyclerView through ListAdapter. A static diff callback treats
 * two records as the same item when getCreatTime matches, and as unchanged when the records are
 * equal as a whole. View holders come from DrinkRecordViewHolder.Companion.create with an optional
 * click function for each record. Binding passes the adapter position along with the record.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.dw.db.DWRecordInfo;

public final class RecordAdapter extends ListAdapter<DWRecordInfo, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * One stateless callback is shared by every RecordAdapter instance.
     */
    private static final DiffUtil.ItemCallback<DWRecordInfo> diffCallback = (DiffUtil.ItemCallback) new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameContent((DWRecordInfo) oldItem, (DWRecordInfo) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameItem((DWRecordInfo) oldItem, (DWRecordInfo) newItem);
        }

        public boolean isSameContent(DWRecordInfo oldItem, DWRecordInfo newItem) {
            Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
            // Any difference reported by DWRecordInfo's equality causes the row to be rebound,
            // even when its creation time is the same.
            return Preconditions2.areEqual(oldItem, newItem);
        }

        public boolean isSameItem(DWRecordInfo oldItem, DWRecordInfo newItem) {
            Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
            // Creation time is the identity key, so two records sharing a creation time are diffed
            // as one row. A record whose creation time changes is treated as removed and
            // re-inserted.
            return oldItem.getCreatTime() == newItem.getCreatTime();
        }
    };
    private final Function1<DWRecordInfo, Unit> onItemClick;

    public RecordAdapter() {
        this(null, 1, null);
    }

    /**
     * When bit 0 of i is set, the passed function is ignored and null is stored. The no-argument
     * constructor passes 1, so it always leaves the adapter without a click handler.
     */
    public RecordAdapter(Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (Function1) null : function1);
    }

    public RecordAdapter(Function1<? super DWRecordInfo, Unit> function1) {
        super(diffCallback);
        this.onItemClick = (Function1<DWRecordInfo, Unit>) function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions2.checkNotNullParameter(viewGroup, StringDecryptor.decode(""));
        // Each holder shares the adapter's single onItemClick reference, which may be null.
        return DrinkRecordViewHolder.Companion.create(viewGroup, this.onItemClick);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The bind call that follows passes the position first and then the record from getItem.
        // The cast assumes every holder was made by onCreateViewHolder above.
        Preconditions2.checkNotNullParameter(viewHolder, StringDecryptor.decode(""));
        ((DrinkRecordViewHolder) viewHolder).bind(i, getItem(i));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
