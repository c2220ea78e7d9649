/*
 * Supplies the application-wide AndroidViewModelFactory for one activity, as a function value that
 * is read each time it is invoked.
 */
package com.norbefen.money.cn.rain.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.telemetry.StringDecryptor

class GiftRainActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.AndroidViewModelFactory {
    override fun invoke(): ViewModelProvider.AndroidViewModelFactory {
        // Throws IllegalArgumentException while the activity has no application attached, because
        // the shared factory instance needs one.
        val application = activity.application ?: throw IllegalArgumentException(StringDecryptor.decode(""))
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
}
