/*
 * Shows one BMI history row and reports taps on it. create inflates the same row layout the heart
 * rows use. bind keeps the item for the click listener and fills in the date from selectTime and
 * the BMI value. It also sets the result text and colour, both derived from compareBmi.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.recording.model.bean.SMBMI

class HistoryBmiViewHolder private constructor(
    private val rootView: View,
    private val onItemClick: ((SMBMI) -> Unit)?
) : RecyclerView.ViewHolder(rootView) {

    private val dateView: TextView? by lazy { rootView.findViewById(R.id.dateText) }
    private val descriptionView: TextView? by lazy { rootView.findViewById(R.id.description) }
    private val resultView: TextView? by lazy { rootView.findViewById(R.id.result) }

    private var bmiData: SMBMI? = null

    /**
     * The listener reads bmiData when tapped, so it always reports the most recently bound item.
     */
    init {
        rootView.setOnClickListener {
            bmiData?.let { onItemClick?.invoke(it) }
        }
    }

    fun bind(data: SMBMI?) {
        bmiData = data
        // For a null item, taps are ignored from now on, but the views keep their old texts.
        data ?: return
        dateView?.text = HeartListAdapter.companion.format2(data.selectTime)
        descriptionView?.text = rootView.context.getString(
            R.string.heart_history_data_bmi,
            data.bmi.toString()
        )
        // compareBmi is called separately for the text and the colour, so both reflect the same
        // comparison result.
        resultView?.text = HeartResultHelper.INSTANCE.bmiText(rootView.context, data.compareBmi())
        resultView?.setTextColor(HeartResultHelper.INSTANCE.bmiColor(rootView.context, data.compareBmi()))
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: ((SMBMI) -> Unit)?): HistoryBmiViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_heart_history_rate, parent, false)
            return HistoryBmiViewHolder(view, onItemClick)
        }
    }
}
