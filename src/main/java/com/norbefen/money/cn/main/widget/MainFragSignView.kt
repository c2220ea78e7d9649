/*
 * Shows the current sign-in day from a SignInInfoResp and reports taps to onMainFragSignClick.
 * setCurrentInfo stores the response, picks the current item and decides visibility and label
 * text. The click listener in init reads that stored item, so taps before the first non-null item
 * do nothing.
 */
package com.norbefen.money.cn.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.telemetry.TaskCenterCache
import app.telemetry.UiHelper
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp

/**
 * SignInView
 */
class MainFragSignView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_main_frag_sign, this)
        visibility = View.GONE
        setAntiShakeClickListener {
            currentItem?.let {
                // The expression reduces to !isSignedIn: signed in and awarded gives (false ||
                // true) && (false || false) = false, while not signed in gives true whatever
                // isAwarded is.
                val needShowDialog = (!it.isSignedIn || it.isAwarded)
                        && (!it.isSignedIn || !it.isAwarded)
                onMainFragSignClick?.invoke(needShowDialog, it)
            }
        }
    }

    var info: SignInInfoResp? = null


    private var currentItem: SignInInfoItem? = null
    var onMainFragSignClick: ((Boolean, SignInInfoItem) -> Unit)? = null

    fun setCurrentInfo(info: SignInInfoResp?) {
        this.info = info
        val get = info?.findCurrentItem()
        currentItem = get
        if (get == null) {
            visibility = View.GONE
            return
        }
        // A signed-in day at or past stepLimit hides the view; with stepLimit 7, a signed-in
        // dayIdx 7 is hidden while dayIdx 6 is shown.
        if (get.isSignedIn && get.dayIdx >= TaskCenterCache.INSTANCE.stepLimit) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (get.isSignedIn && !get.isAwarded) {
            findViewById<TextView>(R.id.frag_sign_txt)?.text =
                UiHelper.getStringOrNull(R.string.main_frag_sign_awarded)
        } else if (get.isSignedIn && get.isAwarded) {
            findViewById<TextView>(R.id.frag_sign_txt)?.text =
                UiHelper.getStringOrNull(R.string.main_frag_sign_awarded)
        } else {
            findViewById<TextView>(R.id.frag_sign_txt)?.text =
                UiHelper.getStringOrNull(R.string.main_frag_sign_award)
        }


    }
}
