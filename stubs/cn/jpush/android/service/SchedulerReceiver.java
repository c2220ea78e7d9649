// Stand-in for JPush's receiver of its notification alarm (cn.jpush.android.service.SchedulerReceiver), which no
// registry serves: when the alarm ScheduleManager set goes off, the schedule is checked again (due messages shown,
// expired ones cancelled).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.notification.ScheduleManager;

public class SchedulerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ScheduleManager.getInstance().updateSchedule(context, null);
    }
}
