/*
 * Handles a tap on the medal entry by logging it, then opening the medal hall for a logged-in user
 * or another page through ActivityUtils otherwise.
 */
package com.norbefen.money.cn.me.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.ClickLogger
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import com.norbefen.money.cn.medal.MedalHallActivity

class MedalClickListener(private val fragment: MeFragmentNew) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickLogger.logEntry()
        ClickLogger.sendNeutral(StringDecryptor.decode(""))
        // Login state is read on each tap, so the target follows the current session.
        if (UserSession.INSTANCE.isLoggedIn()) {
            MedalHallActivity.start(fragment.requireContext(), StringDecryptor.decode(""), false)
        } else {
            ActivityUtils.openPage(fragment, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
        }
    }
}
