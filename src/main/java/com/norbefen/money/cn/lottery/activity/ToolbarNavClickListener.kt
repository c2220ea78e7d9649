/*
 * Click handler that makes the toolbar navigation button act like Back by calling the activity's
 * onBackPressed.
 */
package com.norbefen.money.cn.lottery.activity

import android.view.View

internal class ToolbarNavClickListener(private val activity: LotteryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
