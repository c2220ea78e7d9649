/*
 * Returns the AndroidViewModelFactory instance for the activity's application. If the application
 * is null it throws IllegalArgumentException, so call it only once the activity is attached.
 */
package com.norbefen.money.cn.wish.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.telemetry.StringDecryptor

class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.AndroidViewModelFactory> {
    override fun invoke(): ViewModelProvider.AndroidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(
        activity.application ?: throw IllegalArgumentException(StringDecryptor.decode(""))
    )
}
