/*
 * Resolves the owner on every call, so the store follows whatever the producer currently returns.
 */
package com.norbefen.money.cn.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProvider4(private val ownerProducer: Function0<Any>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
