/*
 * Shows one heart history row, as either a heart rate or a blood pressure reading, and reports
 * taps on it. The create factory inflates the row layout. bind stores the item for the click
 * listener and fills in the date, the description and the coloured result text. Mode 1 selects the
 * rate form, and any other mode value selects the pressure form.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.heart.bean.HeartData

class HeartHistoryRateViewHolder private constructor(
    private val rootView: View,
    private val onItemClick: ((HeartData) -> Unit)?
) : RecyclerView.ViewHolder(rootView) {

    /**
     * The views are looked up lazily and are nullable, so a layout without one of these ids just
     * skips that field.
     */
    private val dateView: TextView? by lazy {
        rootView.findViewById(R.id.dateText)
    }
    private val descriptionView: TextView? by lazy {
        rootView.findViewById(R.id.description)
    }
    private val resultView: TextView? by lazy {
        rootView.findViewById(R.id.result)
    }

    private var heartData: HeartData? = null

    init {
        rootView.setOnClickListener {
            // A tap before bind, or after binding null, does nothing because no item is stored.
            heartData?.let { onItemClick?.invoke(it) }
        }
    }

    fun bind(data: HeartData?, mode: Int) {
        heartData = data
        // Binding null clears the stored item but leaves the previous row's texts on screen.
        data ?: return
        dateView?.text = HeartListAdapter.companion.format2(data.createTimestamp)
        descriptionView?.text = if (mode == 1) {
            rootView.context.getString(
                R.string.heart_history_data_rate,
                data.rate.toInt()
            )
        } else {
            rootView.context.getString(
                R.string.heart_history_data_pressure,
                data.sbp.toInt(),
                data.dbp.toInt()
            )
        }
        resultView?.text = if (mode == 1) {
            HeartResultHelper.INSTANCE.rateText(rootView.context, data.rateLevel)
        } else {
            HeartResultHelper.INSTANCE.pressureText(rootView.context, data.bpLevel)
        }
        // The colour comes from the same level that chose the result text, so text and colour stay
        // in step for either mode.
        resultView?.setTextColor(
            HeartResultHelper.INSTANCE.heartRateColor(
                rootView.context,
                if (mode == 1) data.rateLevel else data.bpLevel
            )
        )
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: ((HeartData) -> Unit)?): HeartHistoryRateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_heart_history_rate, parent, false)
            return HeartHistoryRateViewHolder(view, onItemClick)
        }
    }
}
