/*
 * Shows one heart record in a RecyclerView row, with its formatted creation time and a rating
 * taken from its health status. create inflates the row, and bind stores the record and fills the
 * views. The click listener is set once in init and reports whichever record was bound last.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.heart.bean.HeartData

class HeartHistoryHealthViewHolder private constructor(
    private val view: View,
    private val onItemClick: ((HeartData) -> Unit)?
) : RecyclerView.ViewHolder(view) {
    private var heartData: HeartData? = null
    private val dateView by lazy {
        view.findViewById<TextView>(R.id.dateText)
    }

    private val ratingBar by lazy {
        view.findViewById<AppCompatRatingBar?>(com.happy.walk.health.money.R.id.sh)
    }

    init {
        view.setOnClickListener {
            // The record is read at click time, so clicking a row before bind, or after
            // bind(null), calls nothing.
            heartData?.let { data ->
                onItemClick?.invoke(data)
            }
        }
    }

    fun bind(heartData: HeartData?) {
        this.heartData = heartData
        // A null record clears the stored data but leaves the views showing their previous text
        // and rating.
        heartData?.let { data ->
            dateView?.text = HeartListAdapter.companion.format2(data.createTimestamp)
            // healthStatus is used directly as the rating value.
            ratingBar?.rating = data.healthStatus.toFloat()
        }
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: ((HeartData) -> Unit)?): HeartHistoryHealthViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view =
                inflater.inflate(R.layout.view_item_heart_history_health, parent, false)
            return HeartHistoryHealthViewHolder(view, onItemClick)
        }
    }
}
