/*
 * Click listener that asks the activity to refresh its lamp message and ignores the clicked view.
 */
package com.norbefen.money.cn.wish.ui

import android.view.View

class ViewClickListener internal constructor(private val activity: WishLampActivity2) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.refreshLampMessage()
    }
}
