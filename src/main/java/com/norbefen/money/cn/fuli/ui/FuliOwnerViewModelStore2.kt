/*
 * Turns an owner producer into a ViewModelStore producer by calling it and reading the result's
 * store.
 */
package com.norbefen.money.cn.fuli.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FuliOwnerViewModelStore2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    /**
     * The producer runs on every call, and the cast throws ClassCastException if its result is not
     * a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
