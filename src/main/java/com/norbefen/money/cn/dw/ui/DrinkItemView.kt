/*
 * Draws one step of a horizontal check-in row: a cup image, a status badge, left and right
 * connector lines, and a numbered label. setCheckInStatus is the entry point. It compares the
 * item's id with doneCount to color the connectors, picks a CupStatus that setCupStatus turns into
 * drawables, sets the label and wires the click. Every child lookup goes through
 * findCachedViewById, which stores findViewById results by id.
 */
package com.norbefen.money.cn.dw.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import com.norbefen.money.cn.R
import com.norbefen.money.cn.dw.api.bean.DrinkInfoItem
import java.util.HashMap
import app.telemetry.StringDecryptor
import app.telemetry.UiHelper
import app.telemetry.setAntiShakeClickListener

class DrinkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Runs during construction, so the children exist before any caller can bind data.
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_drink_item, this, true)
        orientation = HORIZONTAL
        // Lets children draw outside this view's bounds instead of being clipped.
        clipChildren = false
    }

    /**
     * Only the first and last items change connector visibility, and other positions leave it as
     * it was. A single item is both first and last, and it takes the index 0 branch, so its right
     * line stays visible.
     */
    fun setCheckInStatus(
        index: Int,
        doneCount: Int,
        drinkInfoItem: DrinkInfoItem,
        isLast: Boolean,
        hasThis: Boolean,
        isWeekOrMonth: Boolean,
        time: Long,
        onClick: ((Int, DrinkInfoItem) -> Unit)? = null
    ) {

        // Hide the outer connector line of the first and the last item
        if (index == 0) {
            findCachedViewById<View>(R.id.line_left)?.isInvisible = true
            findCachedViewById<View>(R.id.line_right)?.isInvisible = false
        } else if (isLast) {
            findCachedViewById<View>(R.id.line_left)?.isInvisible = false
            findCachedViewById<View>(R.id.line_right)?.isInvisible = true
        }

        when {
            // Connector color depends on where id falls against doneCount. For example, with
            // doneCount 3, ids 0 to 2 take this branch, id 3 the next, id 4 the one after, and ids
            // 5 and up the else branch.
            drinkInfoItem.id < doneCount -> {
                findCachedViewById<View>(R.id.line_left)
                    ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

                findCachedViewById<View>(R.id.line_right)
                    ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            }

            // The item at doneCount is the only one whose right line color depends on isDone.
            drinkInfoItem.id == doneCount -> {
                findCachedViewById<View>(R.id.line_left)
                    ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                if (drinkInfoItem.isDone) {
                    findCachedViewById<View>(R.id.line_right)
                        ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                } else {
                    findCachedViewById<View>(R.id.line_right)
                        ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                }
            }

            // The item right after doneCount is the only one whose left line color depends on
            // hasThis.
            drinkInfoItem.id == doneCount + 1 -> {
                if (hasThis) {

                    findCachedViewById<View>(R.id.line_left)
                        ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                } else {
                    findCachedViewById<View>(R.id.line_left)
                        ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                }
                findCachedViewById<View>(R.id.line_right)
                    ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            }

            else -> {
                findCachedViewById<View>(R.id.line_left)
                    ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                findCachedViewById<View>(R.id.line_right)
                    ?.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
        }

        when {
            // Branch order sets priority: isDone beats isPrizeKindMatch, and both beat the
            // position tests. So a done item with id below doneCount shows Awarded, not Reissue.
            drinkInfoItem.isDone -> {
                setCupStatus(CupStatus.Awarded, isWeekOrMonth)
            }

            drinkInfoItem.isPrizeKindMatch -> {
                setCupStatus(CupStatus.Fragment, isWeekOrMonth)
            }

            drinkInfoItem.id < doneCount -> {
                setCupStatus(CupStatus.Reissue, isWeekOrMonth)
            }

            drinkInfoItem.id == doneCount -> {
                // Reached only when id equals doneCount and the item is neither done nor a
                // prize-kind match.
                setCupStatus(CupStatus.Ready, isWeekOrMonth)
            }

            else -> {
                setCupStatus(CupStatus.Block, isWeekOrMonth)
            }
        }

        // The label is the prefix string, then the raw id, then the unit string; for example, id 3
        // gives prefix, "3", unit.
        findCachedViewById<TextView>(R.id.tv_drink_cup)?.run {
            val cupNumber =
                UiHelper.getStringOrNull(R.string.serial_task_entry_progress_prefix) + drinkInfoItem.id + UiHelper.getStringOrNull(
                    R.string.small_target_drink_water_unit
                )
            text = cupNumber
        }


        // The click reports the index and item passed to this call. When onClick is null, a tap
        // does nothing.
        findCachedViewById<FrameLayout>(R.id.fl_group)?.setAntiShakeClickListener {
            onClick?.invoke(index, drinkInfoItem)
        }
    }

    /**
     * In week or month mode every status uses the blue background. Otherwise Awarded gets the blue
     * stroke and every other status gets grey.
     */
    private fun setCupStatus(status: CupStatus, isWeekOrMonth: Boolean) {
        val blueBackground = R.drawable.drink_item_bg_blue
        when (status) {
            CupStatus.Awarded -> {
                findCachedViewById<ImageView>(R.id.iv_prize_tips)?.run {
                    isInvisible = true
                }
                findCachedViewById<ImageView>(R.id.iv_prize)?.run {
                    setBackgroundResource(if (isWeekOrMonth) blueBackground else R.drawable.drink_item_bg_blue_stroke)
                    setImageResource(R.drawable.drink_item_awarded)
                    // Only the Awarded branch touches the tint: none in week or month mode, a
                    // parsed color otherwise. The other statuses leave imageTintList unchanged.
                    imageTintList =
                        if (isWeekOrMonth) null else ColorStateList.valueOf(Color.parseColor(StringDecryptor.decrypt("")))
                }
            }

            CupStatus.Reissue -> {
                // Reissue and Fragment are the only statuses that show the badge, each with its
                // own tips image. The rest hide it but still take up its space.
                findCachedViewById<ImageView>(R.id.iv_prize_tips)?.run {
                    isInvisible = false
                    setImageResource(R.drawable.drink_reissue_tips)
                }
                findCachedViewById<ImageView>(R.id.iv_prize)?.run {
                    setBackgroundResource(if (isWeekOrMonth) blueBackground else R.drawable.drink_item_bg_grey)
                    setImageResource(R.drawable.drink_item_reissue)
                }
            }

            CupStatus.Block -> {
                findCachedViewById<ImageView>(R.id.iv_prize_tips)?.run {
                    isInvisible = true
                }
                findCachedViewById<ImageView>(R.id.iv_prize)?.run {
                    setBackgroundResource(if (isWeekOrMonth) blueBackground else R.drawable.drink_item_bg_grey)
                    setImageResource(R.drawable.drink_item_block)
                }
            }

            CupStatus.Fragment -> {
                findCachedViewById<ImageView>(R.id.iv_prize_tips)?.run {
                    isInvisible = false
                    setImageResource(R.drawable.drink_frag_tips)
                }
                findCachedViewById<ImageView>(R.id.iv_prize)?.run {
                    setBackgroundResource(if (isWeekOrMonth) blueBackground else R.drawable.drink_item_bg_grey)
                    setImageResource(R.drawable.drink_item_frag)
                }
            }

            CupStatus.Ready -> {
                findCachedViewById<ImageView>(R.id.iv_prize_tips)?.run {
                    isInvisible = true
                }
                findCachedViewById<ImageView>(R.id.iv_prize)?.run {
                    setBackgroundResource(if (isWeekOrMonth) blueBackground else R.drawable.drink_item_bg_grey)
                    setImageResource(R.drawable.drink_item_cup_ready)
                }
            }

            else -> {}
        }
    }

    /**
     * Created on first lookup; maps each view id to the view found for it, including null when
     * nothing was found.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun <T : View> findCachedViewById(viewId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A repeat lookup returns the stored view without searching the tree. A stored null reads
        // the same as a missing key, so ids with no view are searched again on every call. The
        // cast to T is unchecked, so a wrong type argument fails where the caller uses the result,
        // not here.
        return viewCache!![viewId] as T? ?: (findViewById<View>(viewId) as T?).also {
            viewCache!![viewId] = it
        }
    }
}
