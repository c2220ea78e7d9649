/*
 * Returns the activity's own ViewModelStore each time it is invoked, with no caching.
 */
package com.norbefen.money.cn.wish.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
