/*
 * Asks WidgetPinManager to request pinning of a widget on tap; fragment.context is null if the
 * fragment is detached.
 */
package com.norbefen.money.cn.me.ui

import android.view.View
import app.telemetry.WidgetPinManager

class ShowWidgetClickListener(private val fragment: MeFragmentNew) : View.OnClickListener {

    override fun onClick(v: View?) {
        WidgetPinManager.requestWidgetPin(fragment.context)
    }
}
