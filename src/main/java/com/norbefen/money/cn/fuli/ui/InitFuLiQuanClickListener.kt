/*
 * Reacts to a click by recording a stats event, then opening an activity from the fragment's
 * context.
 */
package com.norbefen.money.cn.fuli.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.FuliStatsReporter
import app.telemetry.StringDecryptor

/**
 * 福利券入口
 */
internal class InitFuLiQuanClickListener(private val august: FuliFragmentAugust) :
    View.OnClickListener {

    /**
     * Reporting runs before the open call, so the event is recorded even if opening fails.
     */
    override fun onClick(view: View) {
        FuliStatsReporter.INSTANCE.reportReset()
        // The context comes from the fragment and may be null when it is detached; the second
        // argument is passed as null.
        ActivityUtils.open(
            august.context,
            null,
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
    }
}
