package cn.jiguang.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.AlarmReceiver;

import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.scheduler.DelayedTask;
import cn.jiguang.scheduler.DelayedTaskManager;
import app.telemetry.StringDecryptor;

/**
 * 管理客户端心跳，为了保持登录。
 */
public final class HeartbeatManager {
    /** 对象锁 */
    private static final Object lock = new Object();
    /** 唯一实例 */
    private static volatile HeartbeatManager instance;
    private long lastHeartbeatTime;
    Context context;

    private DelayedTask heartbeatTask = new HeartbeatTimeoutHandler(this);

    private HeartbeatManager() {

    }

    public static HeartbeatManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HeartbeatManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动心跳定时任务
     */
    private void startHeartbeat(Context context) {
        this.context = context;
        DelayedTaskManager.getInstance().schedule(8000, JConstants.DEFAULT_HEARTBEAT_INTERVAL * 1000, heartbeatTask);
    }

    /**
     * 记录心跳时间，并按配置取消或注册定时唤醒
     */
    private void resetAlarm(Context context) {
        lastHeartbeatTime = SystemClock.elapsedRealtime();
        if (SpHelper.getValue(context, PrefEntry.booleanFalse())) {
            try {
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                PendingIntent alarmPi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
                AlarmManager alarmMgr = (AlarmManager) context.getSystemService(StringDecryptor.decode(""));
                alarmMgr.cancel(alarmPi);
            } catch (Throwable e) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } else {
            AlarmScheduler.scheduleAlarm(context);
        }
    }

    /**
     * 处理心跳超时
     */
    final void handleTimeout(Context context) {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        resetAlarm(context);
        Launcher.sendTimedAction(context, false, 0);
        ActionDispatcher.getInstance().onEvent(context, 19, 0, StringDecryptor.decode(""));
        SafeInvoker.callSafely(context, StringDecryptor.decode(""),null);
    }

    /**
     * 检查心跳，如果超时则重新启动心跳并处理超时，否则在force时重新启动心跳和定时器。
     */
    public final void checkHeartbeat(Context context, boolean force) {
        Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (lastHeartbeatTime > 0 &&
                SystemClock.elapsedRealtime() > lastHeartbeatTime + (JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5) * 1000) {
            Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            startHeartbeat(context);
            handleTimeout(context);
        } else {
            if (force) {
                startHeartbeat(context);
                resetAlarm(context);
            } else {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
    }
}
