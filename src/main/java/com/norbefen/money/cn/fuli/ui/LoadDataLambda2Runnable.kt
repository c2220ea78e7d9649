/*
 * Scrolls the fragment's scroll view back to the top when run from the view's message queue.
 */
package com.norbefen.money.cn.fuli.ui

import androidx.core.widget.NestedScrollView
import com.norbefen.money.cn.R

internal class LoadDataLambda2Runnable(private val callback: LoadDataLambda2Callback) : Runnable {
    override fun run() {
        // fling(0) stops any fling in progress so it does not fight the smooth scroll that
        // follows.
        callback.outer.fragment.view?.findViewById<NestedScrollView>(R.id.scrollView)
            ?.fling(0)
        // The view is looked up again and may be null by now, in which case the call is skipped.
        callback.outer.fragment.view?.findViewById<NestedScrollView>(R.id.scrollView)
            ?.smoothScrollTo(0, 0)
    }
}
