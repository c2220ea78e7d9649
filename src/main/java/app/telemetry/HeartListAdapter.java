/*
 * Shows HeartData records in a RecyclerView and picks one of two holder kinds from a single
 * adapter-wide view type set through setViewType. Changes to a submitted list are diffed first by
 * id and then by whole-object equality. Each holder receives the optional onItemClick callback.
 * The static companion formats millisecond timestamps with one shared SimpleDateFormat.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.heart.bean.HeartData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class HeartListAdapter extends ListAdapter<HeartData, RecyclerView.ViewHolder> {
    public static final HeartListAdapter.HeartDateFormatter companion;
    /**
     * May be null when the adapter is built through the no-argument constructor; it is handed to
     * each holder as the holder is created.
     */
    private final Function1<HeartData, Unit> onItemClick;
    private static final DiffUtil.ItemCallback<HeartData> diffCallback;
    private static final SimpleDateFormat dateFormat;
    /**
     * One view type shared by every row. The values 1 and 2 select the rate holder and any other
     * value selects the health holder, so the default of 0 gives health rows.
     */
    private int viewType;

    public final void setViewType(int value) {
        this.viewType = value;
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so one list never mixes the two holder kinds.
        return this.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkNotNullParameter(parent, StringDecryptor.decode(""));
        Object viewHolder;
        // Example: a viewType of 2 builds a HeartHistoryRateViewHolder, while 0 or 3 builds a
        // HeartHistoryHealthViewHolder.
        switch (viewType) {
            case 1:
            case 2:
                viewHolder = HeartHistoryRateViewHolder.Companion.create(parent, this.onItemClick);
                break;
            default:
                viewHolder = HeartHistoryHealthViewHolder.Companion.create(parent, this.onItemClick);
        }

        return (RecyclerView.ViewHolder)viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Preconditions2.checkNotNullParameter(holder, StringDecryptor.decode(""));
        // Switches on the same value as onCreateViewHolder so that the cast below matches the
        // holder built there; the rate holder is also given viewType.
        switch (this.getItemViewType(position)) {
            case 1:
            case 2:
                ((HeartHistoryRateViewHolder)holder).bind(this.getItem(position), this.viewType);
                break;
            default:
                ((HeartHistoryHealthViewHolder)holder).bind(this.getItem(position));
        }

    }

    public HeartListAdapter(Function1 onItemClick, int mask, DefaultConstructorMarker marker) {
        // If bit 1 of mask is set, the callback is dropped: mask 1 gives a null onItemClick, and
        // mask 0 keeps the callback that was passed in.
        this((mask & 1) != 0 ? (Function1) null : onItemClick);
    }

    public HeartListAdapter(Function1<? super HeartData, Unit> onItemClick) {
        // ListAdapter uses diffCallback to work out which rows changed when a new list is
        // submitted.
        super(diffCallback);
        this.onItemClick = (Function1<HeartData, Unit>)onItemClick;
    }

    public HeartListAdapter() {
        // Passes mask 1, so the adapter has no click callback.
        this((Function1) null, 1, (DefaultConstructorMarker) null);
    }

    static {
        companion = new HeartListAdapter.HeartDateFormatter((DefaultConstructorMarker)null);
        diffCallback = (DiffUtil.ItemCallback)(new DiffUtil.ItemCallback<HeartData>() {
            @Override
            public boolean areItemsTheSame(HeartData oldItem, HeartData newItem) {
                Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
                Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
                // Rows whose ids are equal count as the same item, so only their contents are
                // compared next.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(HeartData oldItem, HeartData newItem) {
                Preconditions2.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
                Preconditions2.checkNotNullParameter(newItem, StringDecryptor.decode(""));
                // Compares the whole objects with Preconditions2.areEqual; any difference marks
                // the row as changed.
                return Preconditions2.areEqual(oldItem, newItem);
            }
        });
        // The locale is fixed to Locale.US so that formatted output does not vary with the device
        // locale.
        dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
    }

    public static final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public static final class HeartDateFormatter {
        /**
         * Reads timestamp as milliseconds since the epoch, wraps it in a Date, formats it with the
         * shared dateFormat and checks that the result is not null.
         */
        public final String format2(long timestamp) {
            Date date = new Date(timestamp);
            String formatted = HeartListAdapter.getDateFormat().format(date);
            Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
            return formatted;
        }

        private HeartDateFormatter() {
        }

        public HeartDateFormatter(DefaultConstructorMarker marker) {
            this();
        }
    }
}
