/*
 * Lazily supplies the ViewModelStore of the fragment's host activity; requireActivity throws if
 * the fragment is not attached when invoked.
 */
package com.norbefen.money.cn.me.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
