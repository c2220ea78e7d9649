/*
 * Binds one ranking row to its views and forwards taps to a callback. create inflates the row
 * layout. bind stores the item, compares its seqNum with snSeqNum to decide whether the row is
 * highlighted, and fills in the rank, avatar, name, steps and steal icon. The click listener reads
 * the stored item and the highlight flag, so taps before the first bind, on a null item or on the
 * highlighted row do nothing.
 */
package app.telemetry

import kotlin.Unit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.range.bean.RangeItem

class RangeViewHolder private constructor(private val rootView: View,
                                          private val onItemClick: ((RangeItem) -> Unit)?
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Each view is looked up once, on first use, and throws if the layout lacks it.
     */
    private val rangeIconView by lazy {
        rootView.findViewById<ImageView>(R.id.rangeIcon)!!
    }
    private val rangeTextView by lazy {
        rootView.findViewById<TextView>(R.id.rangeText)!!
    }
    private val avatarView by lazy {
        rootView.findViewById<ImageView>(R.id.avatar)!!
    }
    private val nickNameView by lazy {
        rootView.findViewById<TextView>(R.id.nickNameView)!!
    }
    private val stepsTextView by lazy {
        rootView.findViewById<TextView>(R.id.stepsTextView)!!
    }
    private val stealIconView by lazy {
        rootView.findViewById<ImageView>(R.id.stealIcon)!!
    }
    private val containerView by lazy {
        rootView.findViewById<View>(R.id.container)!!
    }
    private val dividerView by lazy {
        rootView.findViewById<View>(R.id.divider)!!
    }

    private var rangeItem: RangeItem? = null
    private var isHighlighted = false

    init {
        rootView.setOnClickListener {
            if (rangeItem != null && !isHighlighted) {
                onItemClick?.invoke(rangeItem!!)
            }
        }
    }

    fun bind(rangeItem: RangeItem?, snSeqNum: Int, nxtSeqNum: Int?) {
        this.rangeItem = rangeItem
        // For a null item the views keep what was bound before; only the stored item is cleared,
        // which turns clicks off.
        if (rangeItem != null) {
            isHighlighted = snSeqNum == rangeItem.seqNum

            // seqNum is zero-based, so seqNum 0 is shown as rank 1.
            val currRankDisplay = rangeItem.seqNum + 1
            RangeHelper.INSTANCE.updateRangeView(currRankDisplay, null, rangeIconView, rangeTextView)
            ImageLoaderKt.loadRoundedImage(
                avatarView, rangeItem.headImgUrl, UnitUtils.dpToPx(rootView.context, 32),
                R.drawable.ic_head_default, -1, -1, false, false
            )
            nickNameView.text = rangeItem.nickName
            stepsTextView.text = rangeItem.steps.toString()
            stealIconView.visibility = (if (rangeItem.hasStealableCoins) View.VISIBLE else View.GONE)
            containerView.setBackgroundColor(
                    if (isHighlighted) Color.parseColor("") else Color.WHITE)

            // The divider is hidden for the item whose seqNum equals the given next seqNum
            val isNextItem = nxtSeqNum != null && rangeItem.seqNum == nxtSeqNum
            dividerView.visibility = if (isNextItem) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Inflated without attaching to parent, because RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup, onItemClick: ((RangeItem) -> Unit)?): RangeViewHolder {
            return RangeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.view_item_range, parent, false), onItemClick)
        }
    }
}
