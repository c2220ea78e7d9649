// Stand-in for the lamech push SDK's keep-alive alarm (served by no registry): it schedules no alarm.
package com.daltedex.lamech.push;

import android.content.Context;

public final class AlarmScheduler2 {
    private AlarmScheduler2() {
    }

    public static void scheduleAlarm(Context context, String tag) {
    }
}
