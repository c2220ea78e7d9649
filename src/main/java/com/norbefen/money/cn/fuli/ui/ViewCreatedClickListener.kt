/*
 * On click, records a stats event and then asks the fragment to show its network state.
 */
package com.norbefen.money.cn.fuli.ui

import android.view.View
import app.telemetry.FuliStatsReporter

/**
 * Click handler registered in onViewCreated.
 */
internal class ViewCreatedClickListener(private val august: FuliFragmentAugust) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The stats event is reported before the fragment's UI changes.
        FuliStatsReporter.INSTANCE.reportOpenDetail()
        august.showNetworkState()
    }
}
