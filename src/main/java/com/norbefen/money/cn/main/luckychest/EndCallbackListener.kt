/*
 * Calls the given callback when the animation ends; ChestView uses it to report the end of the lid
 * pulse.
 */
package com.norbefen.money.cn.main.luckychest

import android.animation.Animator

class EndCallbackListener(private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        callback()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
