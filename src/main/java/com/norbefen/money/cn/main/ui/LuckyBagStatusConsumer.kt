package com.norbefen.money.cn.main.ui

import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.telemetry.EventTracker5 as ClickEventTracker
import app.telemetry.MmkvStorage
import app.telemetry.StringDecryptor
import io.reactivex.functions.Consumer as ValueConsumer
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.luckybag.LuckyBagActivity
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus

/**
 * Updates the lucky bag views of MainFragment from a received status.
 */
internal class LuckyBagStatusConsumer(private val fragment: MainFragment, private val callback: ((Int) -> Unit)?) : ValueConsumer<LuckyBagStatus> {

    override fun accept(status: LuckyBagStatus) {
        updateLuckyBag(status)
    }

    fun updateLuckyBag(status: LuckyBagStatus) {
        fragment.view?.findViewById<FrameLayout>(R.id.lucky_bag_layout)?.let { layout ->
            // Statuses 3 and 4 hide the bag
            layout.isVisible = status.status != 3 && status.status != 4
        }

        // Highlight the visible bag unless the stored time is today
        val luckyBagLayout = fragment.view?.findViewById<FrameLayout>(R.id.lucky_bag_layout)
        if (luckyBagLayout?.visibility == View.VISIBLE && !DateUtils.isToday(MmkvStorage.getDefault().getLong(StringDecryptor.decode(""), 0L))) {
            fragment.startLuckyBagAnim(fragment.view?.findViewById<ImageView>(R.id.img_lucky_bag), fragment.view?.findViewById<TextView>(R.id.text_lucky_bag_msg))
        } else {
            fragment.initMainFragSign()
        }

        fragment.view?.findViewById<FrameLayout>(R.id.lucky_bag_layout)?.let { layout ->
            layout.setAntiShakeClickListener {
                when (status.status) {
                    0 -> {
                        // Status 0: run the fragment's step action and report the click
                        fragment.refreshStepAction()
                        ClickEventTracker.instance.reportClick(StringDecryptor.decode(""))
                    }
                    1, 2 -> {
                        // Statuses 1 and 2: open the lucky bag activity
                        LuckyBagActivity.startActivity(fragment.context)
                    }
                }
            }
        }

        callback?.invoke(status.status)
    }
}
