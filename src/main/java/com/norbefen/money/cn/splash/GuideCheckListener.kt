/*
 * Mirrors the widget-guide checkbox into FlagPreferences flag three; one shared instance can serve
 * any checkbox because the listener keeps no state of its own.
 */
package com.norbefen.money.cn.splash

import android.widget.CompoundButton
import app.telemetry.FlagPreferences

class GuideCheckListener : CompoundButton.OnCheckedChangeListener {
    
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            FlagPreferences.setFlagThree(true)
        } else {
            FlagPreferences.setFlagThree(false)
        }
    }
    
    companion object {
        val instance = GuideCheckListener()
    }
}
