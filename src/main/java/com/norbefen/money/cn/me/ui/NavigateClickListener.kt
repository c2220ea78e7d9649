/*
 * Opens a page through ActivityUtils on each tap, passing the fragment, false and two decoded
 * strings; the tapped view is ignored.
 */
package com.norbefen.money.cn.me.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.StringDecryptor

class NavigateClickListener(private val fragment: MeFragmentNew) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActivityUtils.openPage(fragment, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
    }
}
