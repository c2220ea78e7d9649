/*
 * Runs the optional callback on click unless RapidClickGuard flags a rapid repeat; with a null
 * callback clicks do nothing.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.view.View
import app.telemetry.RapidClickGuard

class CheckInStatusClickListener internal constructor(private val callback: (() -> Unit)?) : View.OnClickListener {

    override fun onClick(view: View){
        // 防止快速重复点击
        if (RapidClickGuard.isRapidClick(view)) {
            return
        }
        callback?.invoke()
    }

}
