/*
 * Holds one drink-record row in a RecyclerView. create inflates the row layout and builds the
 * holder, and bind stores the record and fills the title with a cup number and the formatted
 * creation time. A click on the row passes the currently bound record to the optional callback.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.dw.db.DWRecordInfo

/**
 * The constructor is private, so holders are built only through create.
 */
class DrinkRecordViewHolder private constructor(
    private val view: View,
    private val onItemClick: ((DWRecordInfo) -> Unit)?
) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView by lazy { view.findViewById<TextView>(R.id.tv_dw_title) }
    private val timeView: TextView by lazy { view.findViewById<TextView>(R.id.tv_dw_time) }

    /**
     * Kept so the click listener set in init reports whichever record was bound last. After
     * binding null, clicks do nothing.
     */
    private var record: DWRecordInfo? = null

    init {
        view.setOnClickListener {
            record?.let { onItemClick?.invoke(it) }
        }
    }

    fun bind(position: Int, record: DWRecordInfo?) {
        this.record = record
        record?.let {
            /**
             * Position is 0-based, so position 0 becomes 1 before NumberToChinese converts it. The
             * views are written only when the record is non-null.
             */
            titleView.text = bbase.cbd().getString(R.string.dw_item_cup_title, NumberToChinese.instance.toChinese((position + 1)))
            timeView.text = DateUtils3.instance.formatDateTime(it.creatTime)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onItemClick: ((DWRecordInfo) -> Unit)?
        ): DrinkRecordViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
            // the layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_dw_record,
                    parent, false)
            return DrinkRecordViewHolder(view, onItemClick)
        }
    }
}
