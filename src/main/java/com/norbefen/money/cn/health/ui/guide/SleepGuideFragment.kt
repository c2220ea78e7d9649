/*
 * A guide step screen for choosing sleep start and end times, with defaults of 23:30 and 08:00.
 * Tapping next saves the times through the activity-scoped sleep view model and then notifies the
 * listener registry. The first tap asks the view model to add today's sleep time if none exists.
 * Later taps on the same fragment instance update the entry saved by the previous tap. Every save
 * reports the resulting start and end times to analytics.
 */
package com.norbefen.money.cn.health.ui.guide

import android.view.View
import androidx.fragment.app.activityViewModels
import app.telemetry.ContextHelper
import app.telemetry.EventTracker3
import app.telemetry.ListenerRegistry
import app.telemetry.FragmentSetBase
import app.telemetry.PageMarker
import app.telemetry.SleepViewModel
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.mvp.BaseStepFragment
import com.norbefen.money.cn.sleep.db.SleepTime
import kotlinx.android.synthetic.main.fragment_health_guide_sleep.*

class SleepGuideFragment : BaseStepFragment<FragmentSetBase>(), PageMarker {


    // This is null until the first save. After that it holds the times from the last tap and picks
    // which branch the next save takes.
    private var sleepTime: SleepTime? = null
    // This view model is scoped to the host activity, so other fragments in that activity share
    // it.
    private val sleepViewModel by activityViewModels<SleepViewModel>()

    override fun createPresenter(): FragmentSetBase = FragmentSetBase()

    override fun getLayoutId(): Int = R.layout.fragment_health_guide_sleep

    override fun initData() {

    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        EventTracker3.instance.reportSleepGuideShown()
    }

    override fun initView(view: View) {

        // The default span runs overnight: it starts at 23:30 and ends at 08:00, so the end is
        // earlier on the clock than the start.
        start_time_picker.apply {
            currentHour = 23
            currentMinute = 30
        }
        end_time_picker.apply {
            currentHour = 8
            currentMinute = 0
        }
    }

    override fun initListeners() {
        btn_finish_sleep_next.setOnClickListener(NextClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun saveSleepTime() {
        val startHour = start_time_picker.currentHour
        val startMinute = start_time_picker.currentMinute
        val endHour = end_time_picker.currentHour
        val endMinute = end_time_picker.currentMinute
        if (sleepTime == null) {
            sleepTime = SleepTime.Companion.create(startHour to startMinute, endHour to endMinute)
            sleepViewModel.addTodaySleepTimeIfMissing(ContextHelper.resolveContext(this),
                startHour to startMinute, endHour to endMinute)
        } else {
            // The update gets the previously saved value together with the new times, so it can
            // find the existing entry.
            sleepTime?.let {
                sleepViewModel.updateSleepTime(ContextHelper.resolveContext(this), it,
                    startHour to startMinute, endHour to endMinute)
            }
            // The field is replaced only after the update, so the next tap updates against these
            // new times.
            sleepTime = SleepTime.Companion.create(startHour to startMinute, endHour to endMinute)
        }
        // The start and end times reported here come from the SleepTime built from the pickers,
        // not from what the view model stored.
        sleepTime?.apply {
            EventTracker3.instance.reportThreeStrings(
                startTime,
                endTime,
                StringDecryptor.decrypt("")
            )
        }
    }
    class NextClickListener(val fragment: SleepGuideFragment) : View.OnClickListener {

        override fun onClick(it: View) {
            EventTracker3.instance.reportSleepGuideNextClicked()
            // The times are saved before listeners are notified, so anything triggered by the
            // notification follows the save call.
            fragment.saveSleepTime()
            ListenerRegistry.INSTANCE.notifyListener()
        }

    }

}
