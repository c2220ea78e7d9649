/*
 * Resolves the wrapped fragment's activity-level ViewModelStore on demand, for view models shared
 * with that activity.
 */
package com.norbefen.money.cn.fuli.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FuliActivityViewModelStore3(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if called before attach or after detach.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
