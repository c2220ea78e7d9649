/*
 * Shows one TrackEvent as a row in a RecyclerView list: the factory inflates the row layout and
 * attaches an optional click handler, and bind fills in the name, the current value and the
 * divider. The click listener is set once in init and reads the item field, which bind replaces on
 * every rebind, so a recycled holder reports the event it currently shows.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class EzItemViewHolder private constructor(
    itemView: View,
    private val onItemClick: ((View, TrackEvent) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            // A click before the first bind, or after binding null, does nothing because item is
            // null.
            item?.let { trackEvent ->
                onItemClick?.invoke(itemView, trackEvent)
            }
        }
    }

    private val title by lazy { itemView.findViewById<TextView>(com.norbefen.money.cn.R.id.tv_ez_name) }
    private val value by lazy { itemView.findViewById<TextView>(com.norbefen.money.cn.R.id.tv_ez_local_value) }
    private val divider by lazy { itemView.findViewById<View>(com.norbefen.money.cn.R.id.divider) }

    private var item: TrackEvent? = null

    /**
     * Binding null clears item but leaves the earlier texts and divider state as they were, since
     * every view update sits inside the let.
     */
    fun bind(trackEvent: TrackEvent?, showDivider: Boolean) {
        item = trackEvent
        item?.let {
            title.text = it.ezName
            // Events with an ez param show a boolean flag as true or false. Other events read a
            // string whose fallback is the first entry of ezParams, so ezParams must not be empty
            // there or first() throws.
            val defaultValue = if (it.hasEzParam()) {
                ExperimentConfigSync.getBoolean(it.fvalue).toString()
            } else {
                ExperimentConfigSync.getString(it.fvalue, it.ezParams.first())
            }

            // a locally stored value takes precedence over the configured default
            val localValue = ExperimentConfigSync.getStoredValue(it.fvalue)
            value.text = buildString {
                append(StringDecryptor.decode(""))
                // isNullOrEmpty treats an empty stored value the same as no stored value, so the
                // default is shown.
                if (localValue.isNullOrEmpty()) {
                    append(defaultValue + StringDecryptor.decode(""))
                } else {
                    append(localValue + StringDecryptor.decode(""))
                }
            }

            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }

    companion object Factory {
        fun create(viewGroup: ViewGroup, onItemClick: ((View, TrackEvent) -> Unit)?): EzItemViewHolder {
            val viewHolder = EzItemViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    com.norbefen.money.cn.R.layout.view_item_test_ez, viewGroup,
                    false
                ), onItemClick
            )
            return viewHolder
        }
    }
}
