/*
 * On tap, confirms through the presenter, reports the start name and current ruler values for
 * tracking, then closes the screen.
 */
package com.norbefen.money.cn.figure.ui

import android.view.View
import app.telemetry.FigureTracker
import app.telemetry.StringDecryptor

internal class RecordClickListener(private val activity: SetFigureActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.mPresenter?.onConfirm()
        val bmi = activity.getBmi()
        // Height is truncated to Int, and a null bmi sends nulls.
        FigureTracker.INSTANCE.trackRecord(activity.intent.getStringExtra(StringDecryptor.decode("")) ?: StringDecryptor.decode(""),
                bmi?.heightInCm?.toInt(), bmi?.weightInKg, bmi?.targetWeightInKg)
        activity.finish()
    }
}
