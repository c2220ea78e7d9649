/*
 * Shows a ranking list of RangeItem rows, with one optional divider row inserted after
 * splitPosition. setSelection stores the selected index and the split position, then forces a full
 * rebind. getItemCount, getItemViewType and onBindViewHolder must agree on where that extra row
 * sits, so adapter positions after the divider are shifted back by one to reach list items.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.range.bean.RangeItem;

import java.util.List;

public final class RangeAdapter extends ListAdapter<RangeItem, RecyclerView.ViewHolder> {

    /**
     * Starts at -1, so no row is selected until setSelection is called.
     */
    private int selectedIndex;

    /**
     * Null means no divider row; when it is set, the divider sits at adapter position
     * splitPosition + 1.
     */
    private Integer splitPosition;

    /**
     * May be null, which is the case for the no-argument constructor; it is passed unchanged to
     * each RangeViewHolder.
     */
    private final Function1<RangeItem, Unit> itemClickListener;

    public static final Companion Companion = new Companion(null);

    /**
     * Rows count as the same item when their user ids match, and as unchanged only when the whole
     * RangeItem is equal.
     */
    private static final DiffUtil.ItemCallback<RangeItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<RangeItem>() {

        @Override
        public boolean areItemsTheSame(RangeItem rangeItem, RangeItem rangeItem2) {
            Preconditions2.checkNotNullParameter(rangeItem, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(rangeItem2, StringDecryptor.decode(""));
            return Preconditions2.areEqual(rangeItem.getUserId(), rangeItem2.getUserId());
        }

        @Override

        public boolean areContentsTheSame(RangeItem rangeItem, RangeItem rangeItem2) {

            Preconditions2.checkNotNullParameter(rangeItem, StringDecryptor.decode(""));

            Preconditions2.checkNotNullParameter(rangeItem2, StringDecryptor.decode(""));

            return Preconditions2.areEqual(rangeItem, rangeItem2);

        }

    };

    /**
     * Bit 1 of i means the listener was omitted, so null is used instead.
     */
    public RangeAdapter(Function1 listener, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (Function1) null : listener);
    }

    public RangeAdapter() {
        this(null, 1, null);
    }

    public RangeAdapter(Function1<? super RangeItem, Unit> function1) {
        super(DIFF_CALLBACK);
        this.itemClickListener = (Function1<RangeItem, Unit>) function1;
        this.selectedIndex = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions2.checkNotNullParameter(viewGroup, StringDecryptor.decode(""));
        // View types are layout ids, so getItemViewType's return value selects the holder
        // directly; any other value throws.
        if (i == R.layout.view_item_range) {
            return RangeViewHolder.Companion.create(viewGroup, this.itemClickListener);
        } else if (i == R.layout.view_item_range_split) {
            return SplitViewHolder.Companion.create(viewGroup);
        } else {
            throw new IllegalArgumentException(StringDecryptor.decode("") + i);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Preconditions2.checkNotNullParameter(viewHolder, StringDecryptor.decode(""));
        // Divider rows need no data and are left as inflated.
        if (getItemViewType(i) == R.layout.view_item_range) {
            int offset;
            if (hasSplit()) {
                Integer num = this.splitPosition;
                if (num == null) {
                    Preconditions2.throwNpe();
                }
                // With splitPosition 2 and five items there are six rows. Rows 0 to 2 map to items
                // 0 to 2, row 3 is the divider, and rows 4 and 5 get offset -1, so they map to
                // items 3 and 4.
                offset = i > num + 1 ? -1 : 0;
            } else {
                offset = 0;
            }
            int i2 = i + offset;
            RangeViewHolder rangeViewHolder = (RangeViewHolder) viewHolder;
            List<RangeItem> currentList = getCurrentList();
            Preconditions2.checkNotNullExpressionValue(currentList, StringDecryptor.decode(""));
            // The holder receives selectedIndex and splitPosition so it can style the row relative
            // to the selection.
            rangeViewHolder.bind(ListUtils.getItem(currentList, i2), this.selectedIndex, this.splitPosition);
        }
    }

    /**
     * A full notifyDataSetChanged is used because adding or moving the divider changes the row
     * count and the view types, which a diff of the list alone would not report.
     */
    public final void setSelection(int i, Integer num) {
        this.selectedIndex = i;
        this.splitPosition = num;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        if (hasSplit()) {
            Integer num = this.splitPosition;
            if (num == null) {
                Preconditions2.throwNpe();
            }
            if (i == num.intValue() + 1) {
                return R.layout.view_item_range_split;
            }
        }
        return R.layout.view_item_range;
    }

    @Override
    public int getItemCount() {
        // Adds the divider row on top of the list size, for example 5 items plus 1 gives 6 rows.
        return super.getItemCount() + (hasSplit() ? 1 : 0);
    }

    private final boolean hasSplit() {
        return this.splitPosition != null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
