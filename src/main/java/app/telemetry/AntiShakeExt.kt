@file:JvmName("AntiShakeExt")

package app.telemetry

import android.view.View

/**
 * The Kotlin call form of [AntiShakeKt.setOnAntiShakeClickListener]: a click listener that ignores repeated clicks
 * within [wait] milliseconds.
 */
fun View.setAntiShakeClickListener(wait: Long = 1000L, action: (View) -> Unit) {
    AntiShakeKt.setOnAntiShakeClickListener(this, wait, action)
}
