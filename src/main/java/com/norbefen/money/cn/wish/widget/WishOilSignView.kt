/*
 * Draws one day cell of the check-in row and sets its visual state from four inputs.
 * setCheckInStatus compares the current day with this cell's day id and the awarded flag to set
 * the date, tip, icon and double-badge subviews, then installs a click handler that reports the
 * same values. Subviews are found through the findChildView cache.
 */
package com.norbefen.money.cn.wish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R

class WishOilSignView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflateLayout(context)
    }


    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_wish_oil_sign_view, this, true)
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * With currentId 3, day 2 gets a selected icon and hides the tip and the badge. Day 3, if not
     * awarded, gets a selected date, a visible tip, an unselected icon and, when multiple > 1, the
     * badge. Day 4 can show only the badge.
     */
    fun setCheckInStatus(
        isAwarded: Boolean,
        currentId: Int,
        dayId: Int,
        multiple: Int,
        onClick: ((Int, Int, Boolean) -> Unit)? = null
    ) {
        (findChildView(R.id.tv_date) as TextView?)?.isSelected = currentId == dayId
        (findChildView(R.id.tv_sign_tips) as TextView?)?.isVisible = currentId == dayId && !isAwarded
        (findChildView(R.id.iv_sign) as ImageView?)?.isSelected = currentId > dayId || (currentId == dayId && isAwarded)
        (findChildView(R.id.tv_date) as TextView?)?.text = "${dayId}天"
        (findChildView(R.id.tv_sign_double) as TextView?)?.isVisible = currentId <= dayId && multiple > 1 && !isAwarded
        // Each call replaces the earlier click handler, so a click reports the values from the
        // latest binding.
        setAntiShakeClickListener {
            onClick?.invoke(currentId, dayId, isAwarded)
        }
    }

    // Looks up a child view by id, caching the result (including misses).
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] ?: run {
            val view = findViewById<View>(id)
            viewCache!![id] = view
            view
        }
    }
}
