/*
 * Stops the breathing animation if the layout has one, then hands the agree tap to the activity's
 * showAppIconAndLabel, which starts MainActivity and finishes.
 */
package com.norbefen.money.cn.splash

import android.view.View
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.BreatheAnimView

class AgreeClickListener(private val activity: SplashActivity) : View.OnClickListener {
    
    override fun onClick(view: View) {
        val animView = activity.findViewById<BreatheAnimView>(R.id.bav_anim)
        if (animView != null) {
            animView.stopAnimation()
        }
        activity.showAppIconAndLabel()
    }
}
