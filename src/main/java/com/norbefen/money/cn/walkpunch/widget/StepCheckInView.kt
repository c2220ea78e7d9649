/*
 * Draws one day cell in one of three states: plain date text, a check-in icon whose selected state
 * marks checked, or a make-up button. Each setter sets the visibility of all three widgets, so the
 * last call decides what shows. Each setter also rewrites the date label from the given time.
 * Child views are found once and cached.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.telemetry.DateUtils3
import com.norbefen.money.cn.R

/**
 * Only setCommonStatus marks today, via the selected state of the date label and common text; it
 * leaves click listeners as they were.
 */
class StepCheckInView: FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflates with this as parent, so the three state widgets and date label become findable
        // by findCachedView.
        LayoutInflater.from(context).inflate(R.layout.view_step_checkin_view, this, true)
    }

    /**
     * 签到状态
     */
    fun setCheckInStatus(isCheckIn: Boolean, dateTime: Long, callback: (() -> Unit)? = null) {
        (findCachedView(R.id.ll_step_sign_again) as FrameLayout?)?.isVisible = false
        (findCachedView(R.id.iv_step_sign_common) as TextView?)?.isVisible = false
        (findCachedView(R.id.iv_step_sign) as ImageView?)?.isVisible = true
        // Selected marks a checked day and unselected an open one; the click listener is replaced
        // on each call, and a null callback leaves taps doing nothing.
        if (isCheckIn) {
            (findCachedView(R.id.iv_step_sign) as ImageView?)?.isSelected = true
        } else {
            (findCachedView(R.id.iv_step_sign) as ImageView?)?.isSelected = false
        }
        (findCachedView(R.id.iv_step_sign) as ImageView?)?.setOnClickListener(CheckInStatusClickListener(callback))
        (findCachedView(R.id.tv_step_date) as TextView?)?.text = DateUtils3.instance.formatTimeOnly(dateTime)
    }

    /**
     * 补签
     */
    fun setCheckInAgain(dateTime: Long, callback: ((time: Long) -> Unit)? = null) {
        (findCachedView(R.id.ll_step_sign_again) as FrameLayout?)?.isVisible = true
        (findCachedView(R.id.iv_step_sign_common) as TextView?)?.isVisible = false
        (findCachedView(R.id.iv_step_sign) as ImageView?)?.isVisible = false
        (findCachedView(R.id.ll_step_sign_again) as FrameLayout?)?.setOnClickListener(CheckInAgainClickListener(callback, dateTime))
        (findCachedView(R.id.tv_step_date) as TextView?)?.text = DateUtils3.instance.formatTimeOnly(dateTime)
    }

    /**
     * 普通状态
     */
    fun setCommonStatus(isToday: Boolean, dateTime: Long) {
        (findCachedView(R.id.ll_step_sign_again) as FrameLayout?)?.isVisible = false
        (findCachedView(R.id.iv_step_sign_common) as TextView?)?.isVisible = true
        (findCachedView(R.id.iv_step_sign) as ImageView?)?.isVisible = false
        (findCachedView(R.id.tv_step_date) as TextView?)?.text = DateUtils3.instance.formatTimeOnly(dateTime)
        (findCachedView(R.id.tv_step_date) as TextView?)?.isSelected = isToday
        (findCachedView(R.id.iv_step_sign_common) as TextView?)?.isSelected = isToday
    }

    /**
     * Built lazily on first lookup, keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(viewId: Int): View?{
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        var view: View? = viewCache!![viewId]
        // Stored nulls still miss, so ids absent from the inflated layout are looked up again
        // every time.
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }

        return view
    }
}
