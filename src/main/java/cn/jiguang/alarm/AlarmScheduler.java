/*
 * Arms a wake-up alarm that sends a broadcast to AlarmReceiver after
 * JConstants.DEFAULT_ALARM_DELAY seconds. HeartbeatManager.resetAlarm calls it each time the alarm
 * is not turned off in the stored settings.
 */
package cn.jiguang.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.AlarmReceiver;

import cn.jiguang.log.Logger2;
import app.telemetry.StringDecryptor;

/** 定时唤醒闹钟 */
public final class AlarmScheduler {
    /**
     * 注册定时唤醒的任务
     */
    public static void scheduleAlarm(Context context) {
        // The constant is in seconds; AlarmManager works in milliseconds.
        long delay = JConstants.DEFAULT_ALARM_DELAY * 1000;
        long nextTime = System.currentTimeMillis() + delay;
        Logger2.info(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(delay).append(StringDecryptor.decode("")).toString());
        try {
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            // Request code 0 and flags 0 give the same PendingIntent each call, so a new alarm
            // replaces the earlier one instead of adding another, and HeartbeatManager can cancel
            // it with an identical intent.
            PendingIntent alarmPi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(StringDecryptor.decode(""));
            // Below API 19 one inexact repeating alarm is set with the delay as its period; from
            // 19 on, setWindow with a zero window fires only once, so it must be armed again on
            // later calls.
            if (Build.VERSION.SDK_INT < 19) {
                alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,nextTime, delay, alarmPi);
            }else {
                alarmMgr.setWindow(AlarmManager.RTC_WAKEUP, nextTime,0, alarmPi);
            }
        } catch (Throwable e) {
            // Any failure, such as the system service being unavailable, is only logged and no
            // alarm is set.
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e).toString());
        }
    }

}
