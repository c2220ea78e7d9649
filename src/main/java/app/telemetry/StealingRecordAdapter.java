/*
 * Shows stealing records in a RecyclerView, one item_range_detail row per record.
 * onCreateViewHolder and onBindViewHolder delegate to typed helpers that create a
 * RecordViewHolder2 and fill it with the nickname, the coin text and the formatted time.
 */
package app.telemetry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.range.bean.StealingRecordInfo;

import java.util.List;

/**
 * 被偷记录列表Adapter
 */
public final class StealingRecordAdapter extends RecyclerView.Adapter {
	private final Context context;
	/**
	 * Kept by reference, not copied, so getItemCount and binding read the caller's current list
	 * contents.
	 */
	private final List<StealingRecordInfo> records;
	private ItemListener listener;

	public StealingRecordAdapter(Context context, List<StealingRecordInfo> records) {
		Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
		Preconditions2.checkParameterIsNotNull(records, StringDecryptor.decode(""));
		this.context = context;
		this.records = records;
	}

	public final void setListener(ItemListener listener) {
		Preconditions2.checkParameterIsNotNull(listener, StringDecryptor.decode(""));
		this.listener = listener;
	}

	public RecordViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
		Preconditions2.checkParameterIsNotNull(parent, StringDecryptor.decode(""));
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// gives the view its layout parameters.
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_range_detail, parent, false);
		Preconditions2.checkExpressionValueIsNotNull(view, StringDecryptor.decode(""));
		return new RecordViewHolder2(view);
	}

	public void bindViewHolder(RecordViewHolder2 holder, int position) {
		Preconditions2.checkParameterIsNotNull(holder, StringDecryptor.decode(""));
		bindItem(holder, position);
	}

	private final void bindItem(RecordViewHolder2 holder, int position) {
		// position must lie between 0 and getItemCount()-1, since List.get throws otherwise.
		StealingRecordInfo item = this.records.get(position);
		holder.getTitleView().setText(item.getNickname());
		// The coin count fills the placeholder of get_coins_num through the format arguments of
		// getString.
		holder.getRecordView().setText(this.context.getString(R.string.get_coins_num, item.getStealingCoins()));
		TextView timeView = holder.getTimeView();
		CharSequence formattedTime = DateUtils3.instance.formatDateTime(item.getTsMillisec());
		CharSequence displayText = formattedTime != null ? formattedTime : "";
		timeView.setText(displayText);
	}

	@Override
	public int getItemCount() {
		return this.records.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast relies on onCreateViewHolder returning a RecordViewHolder2 for every view type.
		bindViewHolder((RecordViewHolder2) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (RecyclerView.ViewHolder) createItemViewHolder(parent, viewType);
	}

	public interface ItemListener {
	}
}
