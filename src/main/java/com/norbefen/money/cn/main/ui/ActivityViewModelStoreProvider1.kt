/*
 * Gives the host activity's view model store; requireActivity throws when the fragment has no
 * activity.
 */
package com.norbefen.money.cn.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().getViewModelStore()
    }
}
