/*
 * Inflates the me tab, shows the current step target on its row and hooks each row to a click
 * handler. The iwi_step_target and iwi_setting rows come back to this fragment's onClick, which
 * hands them to dispatchClick; the medal, widget and weekly report rows get their own listener
 * objects built with this fragment. An RxBus subscription for ReportType events is held in
 * disposables from onViewCreated until onDestroyView clears it.
 */
package com.norbefen.money.cn.me.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.telemetry.GoalTargetDialog
import app.telemetry.JoinPoint2
import app.telemetry.RxBus
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.ui.MainTabFragment
import com.norbefen.money.cn.report.bean.ReportType
import com.norbefen.money.cn.widget.ItemBarWithIconLayout
import io.reactivex.disposables.CompositeDisposable

/**
 * The "me" tab of the main screen: the daily step target, the reports, the medals, the home-screen widget
 * and the settings.
 */
class MeFragmentNew : MainTabFragment(), View.OnClickListener {

    /**
     * Holds only the view-scoped subscription; clear() rather than dispose() leaves it usable when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_me_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ItemBarWithIconLayout>(R.id.iwi_step_target)!!.apply {
            // Read once, each time the view is created.
            setRightText(StepCounter.getInstance().targetStepsOrDefault.toString())
            setOnClickListener(this@MeFragmentNew)
        }
        view.findViewById<View>(R.id.iwi_setting)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.itl_medal)!!.setOnClickListener(MedalClickListener(this))
        view.findViewById<View>(R.id.iwi_widget)!!.setOnClickListener(ShowWidgetClickListener(this))
        view.findViewById<View>(R.id.ll_weekly_report)!!.setOnClickListener(NavigateClickListener(this))
        // a report that asks to be seen scrolls the page up and points at its entry
        disposables.add(RxBus.getInstance().observe(ReportType::class.java).subscribe(ReportScrollConsumer(this)))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        dispatchClick(this, v, null)
    }

    companion object {
        @JvmStatic
        fun dispatchClick(fragment: MeFragmentNew, view: View, joinPoint: JoinPoint2?) {
            // A fragment detached from its host has no context; the click is then dropped.
            val context = fragment.context ?: return
            // Ids other than these two fall through and do nothing.
            when (view.id) {
                R.id.iwi_step_target -> GoalTargetDialog(context, StringDecryptor.decode("")).apply {
                    setOnStepsChangedListener(StepTargetCallback(fragment))
                    show()
                }
                R.id.iwi_setting -> fragment.startActivity(Intent(context, SettingNewActivity::class.java))
            }
        }
    }
}
