/*
 * Closes the figure screen on tap, using the activity's slide-out finish.
 */
package com.norbefen.money.cn.figure.ui

import android.view.View

internal class CloseClickListener(private val activity: SetFigureActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
