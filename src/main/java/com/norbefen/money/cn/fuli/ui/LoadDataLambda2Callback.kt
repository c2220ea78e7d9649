/*
 * Invoked by the reward dialog with a title, a value and a flag. It schedules a scroll back to the
 * top of the fragment's scroll view, then asks the view model to fetch coins with the same
 * arguments.
 */
package com.norbefen.money.cn.fuli.ui

import androidx.core.widget.NestedScrollView
import app.telemetry.ContextHelper
import com.norbefen.money.cn.R

internal class LoadDataLambda2Callback(val outer: LoadDataLambda2) : (String, Int, Boolean) -> Unit {
    override fun invoke(title: String, value: Int, flag: Boolean) {
        // Skips the scroll when the fragment has no view or no scrollView. Posting defers it until
        // the view's queue runs.
        outer.fragment.view?.findViewById<NestedScrollView>(R.id.scrollView)?.let { nestedScrollView ->
            nestedScrollView.post(LoadDataLambda2Runnable(this))
        }
        // Runs even when no scroll was scheduled, passing the dialog's arguments through
        // unchanged.
        outer.fragment.fuliViewModel.fetchCoins(ContextHelper.resolveContext(outer.fragment), title, value, flag)
    }
}
