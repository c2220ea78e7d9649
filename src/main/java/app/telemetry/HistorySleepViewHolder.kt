/*
 * Shows one sleep segment row and reports taps on it. create inflates the shared history row
 * layout. bind keeps the segment for the click listener and writes the start date plus the deep
 * and light minutes. It takes both the result text and its colour from awakeMinutes.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R

class HistorySleepViewHolder private constructor(
    private val rootView: View,
    private val onItemClick: ((SleepSegment) -> Unit)?
) : RecyclerView.ViewHolder(rootView) {

    private val dateView: TextView? by lazy { rootView.findViewById(R.id.dateText) }
    private val descriptionView: TextView? by lazy { rootView.findViewById(R.id.description) }
    private val resultView: TextView? by lazy { rootView.findViewById(R.id.result) }

    private var sleepData: SleepSegment? = null

    init {
        rootView.setOnClickListener {
            // Only a segment stored by the last bind is reported, so unbound rows ignore taps.
            sleepData?.let { onItemClick?.invoke(it) }
        }
    }

    fun bind(data: SleepSegment?) {
        sleepData = data
        // Binding null clears the stored segment but leaves the earlier texts in place.
        data ?: return
        dateView?.text = HeartListAdapter.companion.format2(data.startTime)
        descriptionView?.text = rootView.context.getString(
            R.string.heart_history_data_sleep_prefix,
            data.deepMinutes,
            data.lightMinutes
        )
        resultView?.text = HeartResultHelper.INSTANCE.sleepText(rootView.context, data.awakeMinutes)
        // The colour is chosen by passing the awake minutes to the same heartRateColor helper that
        // heart rows feed with levels.
        resultView?.setTextColor(
            HeartResultHelper.INSTANCE.heartRateColor(
                rootView.context,
                data.awakeMinutes
            )
        )
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: ((SleepSegment) -> Unit)?): HistorySleepViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_heart_history_rate, parent, false)
            return HistorySleepViewHolder(view, onItemClick)
        }
    }
}
