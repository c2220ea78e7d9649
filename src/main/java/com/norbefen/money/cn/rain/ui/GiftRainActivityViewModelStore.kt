/*
 * Function value that returns the given activity's own ViewModelStore whenever it is invoked.
 */
package com.norbefen.money.cn.rain.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GiftRainActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
