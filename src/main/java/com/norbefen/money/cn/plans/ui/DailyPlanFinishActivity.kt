/*
 * Shows the completion screen for the plan whose id start puts into the intent. If the plan has an
 * auto Q&A message, the chat layout is shown and the widget receives that message; otherwise the
 * normal layout is shown. The close button, the OK button and the system back button each leave
 * the screen and log an action. The chat widget is registered with PlanStateManager in
 * initListener and unregistered with the same key in onDestroy.
 */
package com.norbefen.money.cn.plans.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.telemetry.BaseScreen
import app.telemetry.EventTracker
import app.telemetry.PlanStateManager
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R

class DailyPlanFinishActivity : BaseScreen() {

    private var planId: String = ""

    class UserInfoProvider : QAChatWidget.UserInfo {

        /**
         * Uses the user id as the avatar when a user is logged in and has an id. In every other
         * case it falls back to a decrypted constant.
         */
        override val avatar: String get() = if (UserSession.INSTANCE.isLoggedIn()) {
            UserSession.INSTANCE.getUserId() ?: StringDecryptor.decrypt("")
        } else {
            StringDecryptor.decrypt("")
        }
    }

    companion object {

        /**
         * Does nothing when context is null. The extra key must match the one read in loadPlan.
         */
        fun start(context: Context?, planId: String) {
            if (context != null) {
                context.startActivity(Intent(context, DailyPlanFinishActivity::class.java).apply {
                    putExtra(StringDecryptor.decrypt(""), planId)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout_finish_plans)
        loadPlan()
    }

    private fun loadPlan() {
        // Listeners and the chat widget are set up before the plan checks. The buttons therefore
        // work even when the id is missing or the plan is unknown.
        initListener()
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
        planId = intent.getStringExtra(StringDecryptor.decrypt(""))
        // A missing or empty id leaves the layout as inflated, with no plan text and no finish
        // event.
        if (TextUtils.isEmpty(planId))
            return
        val p = PlanStateManager.healthPlanSet.getPlan(planId)
        if (p != null) {
            // Exactly one of the two layouts is visible, chosen by hasAutoQa. The titles are
            // written into both, so whichever layout shows has them.
            findViewById<RelativeLayout>(R.id.rl_plans_finish_normal)!!.visibility = if (p.hasAutoQa()) View.GONE else View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_plans_finish_ok_chat)!!.visibility = if (p.hasAutoQa()) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_plans_finish_title)!!.text = p.finishTitle
            findViewById<TextView>(R.id.tv_plans_finish_sub_title)!!.text = p.finishSubtitle
            findViewById<TextView>(R.id.tv_plans_finish_title_chat)!!.text = p.finishTitle
            findViewById<TextView>(R.id.tv_plans_finish_sub_title_chat)!!.text = p.finishSubtitle
            if (p.hasAutoQa()) {
                // Sends nothing to the chat when the plan's messageId has no stored message.
                val qaMessage = PlanStateManager.autoQASet.getMessage(p.messageId)
                if (qaMessage != null) {
                    findViewById<QAChatWidget>(R.id.qaChatWeight)!!.sendMessage(StringDecryptor.decrypt(""), qaMessage)
                }
            }
            // The finish event is logged only for a plan that was found.
            EventTracker.instance.logPlanFinish(p.id)
        }
    }

    /**
     * Leaves through invokeBackPressed rather than onBackPressed. This way only this button's
     * action is logged, not the back-press action too.
     */
    class CloseClickListener(private val activity: DailyPlanFinishActivity) : View.OnClickListener {
        override fun onClick(it: View) {
            activity.invokeBackPressed()
            EventTracker.instance.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }

    class OkClickListener(private val activity: DailyPlanFinishActivity) : View.OnClickListener {

        override fun onClick(it: View) {
            activity.invokeBackPressed()
            EventTracker.instance.logAction(StringDecryptor.decrypt(""),  StringDecryptor.decrypt(""))
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.img_plans_btn_close)!!.setOnClickListener(CloseClickListener(this))
        findViewById<LinearLayout>(R.id.btn_plans_finish_ok)!!.setOnClickListener(OkClickListener(this))
        findViewById<QAChatWidget>(R.id.qaChatWeight)!!.userInfo = UserInfoProvider()
        findViewById<QAChatWidget>(R.id.qaChatWeight)!!.doFinish = { this@DailyPlanFinishActivity.finish() }
        // The key must match the one passed to unregisterListener in onDestroy.
        PlanStateManager.registerListener(StringDecryptor.decrypt(""), findViewById(R.id.qaChatWeight), QAChatWidget.knownKeys)
    }

    /**
     * Handles the system back button, which logs its own action after the screen starts closing.
     */
    override fun onBackPressed() {
         super.onBackPressed()
        EventTracker.instance.logAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    }


    override fun onDestroy() {
        super.onDestroy()
        PlanStateManager.unregisterListener(StringDecryptor.decrypt(""))
    }

    /**
     * Calls the superclass directly and skips the logging in the override above.
     */
    private fun invokeBackPressed() {
        super.onBackPressed()
    }
}
