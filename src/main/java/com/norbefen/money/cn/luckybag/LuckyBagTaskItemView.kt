/*
 * Renders one lucky-bag task row from a LuckyBagTask and the caller's current score. The layout is
 * inflated in init, and setData then fills in the title, the fragment reward and an action button.
 * The button is enabled only when the task is not yet awarded and the current score has reached
 * targetScore. Its background and label follow the same test, and every click reports the target
 * score before the callback may run.
 */
package com.norbefen.money.cn.luckybag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.telemetry.EventTracker5
import app.telemetry.StringDecryptor
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagTask

class LuckyBagTaskItemView @kotlin.jvm.JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating into this view makes the child ids reachable by findViewById, so setData only
        // works after construction.
        View.inflate(context, R.layout.view_lucky_bag_task_item_view, this)
    }


    fun setData(task: LuckyBagTask, current: Int, onActionClickListener:() -> Unit) {
        findViewById<TextView>(R.id.text_task_title).run {
            text = context.getString(R.string.lucky_bag_task_title, task.targetScore)
        }

        findViewById<TextView>(R.id.text_task_frag_count).run {
            // The amount goes through toInt before the plus sign is added, so 5 shows as +5.
            text = "+" + task.fragmentAmount.toInt()
        }
        val actionEnable : Boolean
        // Disabled when already awarded or below target; for example, target 100 with current 80
        // disables the button, while current 100 enables it.
        if(task.isAwarded || current < task.targetScore) {
            actionEnable = false
            findViewById<TextView>(R.id.btn_task_action).setBackgroundResource(R.drawable.bg_lucky_bag_task_action_button_disable)
        } else {
            actionEnable = true
            findViewById<TextView>(R.id.btn_task_action).setBackgroundResource(R.drawable.bg_lucky_bag_task_action_button)
        }
        // Label precedence: awarded comes first, then target reached, else not yet reached.
        findViewById<TextView>(R.id.btn_task_action).text = if(task.isAwarded) context.getString(R.string.lucky_task_awarded)
            else if(current >= task.targetScore) context.getString(R.string.lucky_bag_task_award) else context.getString(R.string.lucky_bag_task_unawarded)
        findViewById<TextView>(R.id.btn_task_action).setAntiShakeClickListener {
            if(task.isAwarded) {
                EventTracker5.instance.reportScreenValue(StringDecryptor.decode(""), task.targetScore)
            } else if(current >= task.targetScore) {
                EventTracker5.instance.reportScreenValue(StringDecryptor.decode(""), task.targetScore)
            } else {
                EventTracker5.instance.reportScreenValue(StringDecryptor.decode(""), task.targetScore)
            }
            // actionEnable is captured when setData runs, so a later score change needs another
            // setData call to take effect.
            if(actionEnable) {
                onActionClickListener.invoke()
            }
        }
    }
}
