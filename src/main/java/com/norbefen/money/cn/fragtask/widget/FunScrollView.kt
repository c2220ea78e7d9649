/*
 * Turns the horizontal scroll offset into a whole percentage for the listener.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The punch-in days' sideways scroller: tells [onProgress] how far it is scrolled, 0 to 100.
 */
class FunScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    var onProgress: ((Int) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The range is the first child's width minus this view's width. For example, 1500 and 1000
        // give 500, so an offset l of 250 reports 50. With no child, or a child no wider than the
        // view, it reports 0.
        val range = (getChildAt(0)?.width ?: 0) - width
        onProgress?.invoke(if (range > 0) (l * 100 / range).coerceIn(0, 100) else 0)
    }
}
