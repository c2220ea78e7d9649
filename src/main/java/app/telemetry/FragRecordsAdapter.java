/*
 * RecyclerView adapter that shows fragment records, one row per FragRecords entry, each with a
 * label, creation time, fragment name and a signed, formatted amount. The caller passes in the
 * backing ArrayList, and this adapter mutates it directly. addRecords appends and refreshes the
 * whole list, while clear only empties it without notifying the view. getLast returns the record
 * most recently appended.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fragtask.api.bean.FragRecords;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FragRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<FragRecords> records;
    private final DecimalFormat format;
    private final Handler handler;

    public FragRecordsAdapter(Context context, ArrayList<FragRecords> records) {
        super();

        this.context = context;
        this.records = records;
        // The number pattern for amounts is resolved once at construction and reused for every row
        // bind.
        DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decode(""));
        this.format = decimalFormat;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void addRecords(List<FragRecords> newRecords) {
        records.addAll((Collection<? extends FragRecords>) newRecords);
        // Full refresh after appending, with no item-range notification, so every visible row
        // rebinds.
        this.notifyDataSetChanged();
    }

    public final void clear() {
        // No change notification is sent here. The view keeps showing old rows until a later
        // notify, such as the one addRecords sends.
        records.clear();
    }

    public final boolean isEmpty() {
        return records.isEmpty();
    }

    public final FragRecords getLast() {
        return (FragRecords) ListUtils.getLast((List) records);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_frag_task_record, parent, false);
        return (RecyclerView.ViewHolder) (new RecordViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            bindRecord((RecordViewHolder) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // No payloads means a full bind. With payloads the same full bind runs as well, so
            // partial updates are not treated differently.
            this.onBindViewHolder(holder, position);
        } else {
            if (holder instanceof RecordViewHolder) {
                bindRecord((RecordViewHolder) holder, position);
            }

        }
    }

    private final void bindRecord(RecordViewHolder holder, int position) {
        FragRecords record = (FragRecords) records.get(position);
        holder.getTitleView().setText((CharSequence) record.getLabelName());
        holder.getTimeView().setText((CharSequence) record.getCreateTime());
        holder.getNameView().setText((CharSequence) record.getFragmentName());
        TextView numView = holder.getNumView();
        StringBuilder builder = new StringBuilder();
        // Non-negative amounts get a sign prefix
        if (record.getFragmentAmount() >= 0.0F) {
            builder.append(StringDecryptor.decode(""));
        }

        String amount = format.format((float) record.getFragmentAmount());
        String text = builder.append(amount).toString();
        numView.setText((CharSequence) text);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
