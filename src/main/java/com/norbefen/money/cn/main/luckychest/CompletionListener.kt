/*
 * Runs the optional onEnd callback when its animator ends; ChestView attaches it only to the first
 * slide-in animator, so the caller's completion hook fires once per open.
 */
package com.norbefen.money.cn.main.luckychest

import android.animation.Animator
import android.view.View

class CompletionListener(
    private val view: View,
    private val index: Int,
    private val chest: ChestView,
    private val onStart: (() -> Unit)?,
    private val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
