@file:JvmName("WindowInsetsExt")

package app.telemetry

import android.view.View
import android.view.WindowInsets

/** The Kotlin call form of [WindowInsetsKt.applyInsetsListener] (a view padded by the window insets it receives). */
fun View.applyInsetsListener(listener: (View, WindowInsets, Insets) -> Unit) {
    WindowInsetsKt.applyInsetsListener(this, listener)
}
