/*
 * Passes the day time bound at construction to the optional callback on click, ignoring clicks
 * RapidClickGuard reports as rapid repeats.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.view.View
import app.telemetry.RapidClickGuard

class CheckInAgainClickListener internal constructor(private val callback: ((time: Long) -> Unit)?, private val time: Long) : View.OnClickListener {

    override fun onClick(view: View){
        // 防止快速重复点击
        if (RapidClickGuard.isRapidClick(view)) {
            return
        }
        callback?.invoke(time)
    }

}
