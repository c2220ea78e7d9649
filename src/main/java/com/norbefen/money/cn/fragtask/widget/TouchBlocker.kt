/*
 * Consumes every touch event on the view it is attached to, so that view ignores touch input.
 */
package com.norbefen.money.cn.fragtask.widget

import android.view.MotionEvent
import android.view.View

internal object TouchBlocker : View.OnTouchListener {
    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        return true
    }

}
