/*
 * Permission-result listener for the task fragment. It refreshes activation, logs the received
 * list, then syncs calendar events built for the given index, and its sync callback deletes the
 * event for the reminder account type.
 */
package com.norbefen.money.cn.fragtask.ui

import androidx.fragment.app.FragmentActivity
import app.telemetry.ActivationManager
import app.telemetry.CalendarReminder
import app.telemetry.CalendarReminder2
import app.telemetry.Logger8
import app.telemetry.PermissionListener
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchLayout

class PermissionDeniedHandler(
    private val fragment: FragTaskFragment,
    private val activity: FragmentActivity,
    private val index: Int
) : PermissionListener {
    override fun onResult(list: List<String>) {
        ActivationManager.refresh()
        Logger8.log(StringDecryptor.decode("") + list)
        CalendarReminder2.syncEvents(
            activity,
            CalendarReminder2.buildEvents(index),
            {
                CalendarReminder.deleteEvent(activity, CalendarReminder.getAccountType())
                // view is null once the fragment's view is gone, and then the switch is left
                // unchanged.
                fragment.view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)?.refreshRemindSwitch()
            }
        )
    }
}
