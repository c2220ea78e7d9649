/*
 * Forwards a click to an optional callback; a null callback makes the click do nothing.
 */
package com.norbefen.money.cn.splash

import android.view.View

class SpanClickListener(private val callback: (() -> Unit)?) : View.OnClickListener {
    
    override fun onClick(view: View) {
        callback?.invoke()
    }
}
