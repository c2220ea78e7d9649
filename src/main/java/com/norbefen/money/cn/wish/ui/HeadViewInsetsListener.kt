/*
 * Sets a header view's height to the top system-window inset and ignores the initial insets. A
 * view without layout params is left unchanged.
 */
package com.norbefen.money.cn.wish.ui

import android.view.View
import android.view.WindowInsets
import app.telemetry.Insets

internal object HeadViewInsetsListener : (View, WindowInsets, Insets) -> Unit {
    override fun invoke(v: View, insets: WindowInsets, initialInsets: Insets) {
        val height = insets.systemWindowInsetTop
        v.layoutParams?.height = height
    }
}
