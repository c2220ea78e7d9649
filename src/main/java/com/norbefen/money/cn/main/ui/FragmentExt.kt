package com.norbefen.money.cn.main.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.telemetry.DeviceInfo4
import com.daltedex.business.bbase
import java.text.DecimalFormat

/** The fragment's context, or the application's once the fragment is detached. */
fun Fragment.safeContext(): Context = context ?: bbase.cbd()

fun Fragment.showToast(@StringRes resId: Int) {
    Toast.makeText(safeContext(), resId, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToastText(text: String) {
    Toast.makeText(safeContext(), text, Toast.LENGTH_SHORT).show()
}

fun Fragment.dpToPx(dp: Float): Float = dp * safeContext().resources.displayMetrics.density

fun Context.dpToPx(dp: Int): Int = DeviceInfo4.dpToPx(this, dp.toFloat())

/** Runs [block] on the main thread: at once when called there, else posted to it. */
fun postToMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** An amount of coins or fragments as shown: no decimals when whole, else at most two. */
fun formatAmount(amount: Float): String = DecimalFormat("0.##").format(amount)
