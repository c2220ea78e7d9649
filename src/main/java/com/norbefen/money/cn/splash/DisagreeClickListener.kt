/*
 * On a disagree tap, logs a tag through PageLogger and then asks the activity to show its privacy
 * exit dialog.
 */
package com.norbefen.money.cn.splash

import android.view.View
import app.telemetry.PageLogger
import app.telemetry.StringDecryptor

class DisagreeClickListener(private val activity: SplashActivity) : View.OnClickListener {
    
    override fun onClick(view: View) {
        PageLogger.logTag(StringDecryptor.decode("BxEP"))
        activity.showPrivacyExitDialog()
    }
}
