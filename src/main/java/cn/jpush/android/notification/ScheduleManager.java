package cn.jpush.android.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.pushdata.PushPayload;
import cn.jpush.android.service.SchedulerReceiver;
import cn.jpush.android.util.TimeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 管理通知的定时调度：
 * 1. 到期的项目按类型投递或取消通知
 * 2. 未到期的项目保留在队列中，并用 AlarmManager 设置最早一项的触发时间
 */
public class ScheduleManager {

    // 单例
    private ScheduleManager() {}
    private static volatile ScheduleManager instance = null;

    /**
     * 调度管理器的单例
     */
    public static ScheduleManager getInstance() {
        if (instance == null) {
            synchronized (ScheduleManager.class) {
                if (instance == null) {
                    instance = new ScheduleManager();
                }
            }
        }
        return instance;
    }

    // 调度列表
    private LinkedList<ScheduleItem> schedule;

    // 根据 ScheduleItem 的 time 排序
    private final Comparator<ScheduleItem> byTime = new Comparator<ScheduleItem>() {

        @Override
        public int compare(ScheduleItem a, ScheduleItem b) {
            // 如果返回负数，表明a应该放在b的前面
            return (a.time < b.time) ? -1 : ((a.time == b.time) ? 0 : 1);
        }
    };

    /**
     * 检查调度项目是否到期，并做相应处理
     *
     * @param context  应用的 Context
     * @param schedule 新的调度队列
     * @param now      当前时间，unix-epoch
     * @param item     需要被检查的通知项目
     */
    private static void processItem(Context context, LinkedList<ScheduleItem> schedule, long now, ScheduleItem item) {

        // 对于空就不用处理了
        if (item == null) {
            return;
        }

        // 对于没到时辰的，需要保留在调度队列
        if (item.time > now) {
            schedule.add(item);
            return;
        }

        // 到时辰了看情况：
        if (item.byMessage) {
            // 符合条件的，不予取消也不重新调度
            if (NotificationHelper2.removeStaleCancelEntries(context, item.message)) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + item + StringDecryptor.decode(""));
                return;
            }

            // 根据 ext3 重新估算下次触发时间
            long newTime = TimeUtils.parseTime(item.message.ext3);
            int id = NotificationHelper2.messageId(item.message);
            if (newTime <= 0) {
                // 没有下次触发时间，只投递，不再 schedule
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + item);
                NotificationHelper2.NotificationTask.processMessage(context, item.message);
            }
            else if (newTime <= now) {
                // 下次触发时间也已经过了，直接取消
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + item);
                NotificationHelper2.cancelNotification(context, id);
            }
            else {
                // 投递，并以新时间重新进入 schedule
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + item);
                NotificationHelper2.NotificationTask.processMessage(context, item.message);
                schedule.add(new ScheduleItem(newTime, id));
            }
        }
        else {
            // 仅用于取消的调度，直接取消通知
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + item);
            NotificationHelper2.cancelNotification(context, item.kind);
        }
    }

    /**
     * 用 AlarmManager 设置在 item 的时间触发 SchedulerReceiver
     */
    private void scheduleAlarm(Context context, ScheduleItem item) {
        try {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + item);

            // 创建用于启动 SchedulerReceiver 的 PendingIntent
            Intent intent = new Intent(context, SchedulerReceiver.class);
            intent.setAction(StringDecryptor.decode(""));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, intent, 0);

            // KitKat 及以上使用 setWindow，给出 300 毫秒的触发窗口
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecryptor.decode(""));
            if (alarmManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, item.time, 300, pendingIntent);
                }
                else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, item.time, pendingIntent);
                }
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + TimeUtils.getFormat(StringDecryptor.decode("")).format(new Date(item.time)));
            }
        }
        catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    /**
     * 从 Sp 中载入调度列表
     */
    public void loadSchedule(Context context) {
        schedule = new LinkedList<>();

        // 解析
        String in = Sp.get(context, Key.NotiSchedule());
        if (!TextUtils.isEmpty(in)) {
            try {
                JSONArray jsonArray = new JSONArray(in);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    ScheduleItem item = new ScheduleItem(jsonArray.getJSONObject(i));
                    schedule.add(item);
                }
            }
            catch (Throwable unused) { }
        }
    }

    /**
     * 检测现有调度项目，并在有 item 的时候，把新 item 插入调度列表中的合适位置
     */
    public synchronized void updateSchedule(Context context, ScheduleItem item) {
        loadSchedule(context);

        // 对列表进行一次检测，该取消的取消、该移除的移除，然后插入新项，最后保存
        LinkedList<ScheduleItem> s = new LinkedList<>();

        // 检测时用的 now
        long now = System.currentTimeMillis();

        // 检测时添加新项
        boolean addingItem = (item != null);
        for (ScheduleItem a : schedule) {
            // 加项时，新的项比这个时间更早，那更早的先插入
            if (addingItem) {
                if (a.time > item.time) {
                    processItem(context, s, now, item);
                    addingItem = false;
                }
            }

            // 检测后面的所有项
            processItem(context, s, now, a);
        }

        // 加项时，或者原队列是空的，这个只能最后插入
        if (addingItem) {
            processItem(context, s, now, item);
        }

        // 将检测好的新队列保存起来；不管 s 是否为空，保存可以保证存储和队列同步
        schedule = s;
        saveSchedule(context);

        // 排列好的队列，第一项是最早到期的项目
        if (!schedule.isEmpty()) {
            scheduleAlarm(context, schedule.getFirst());
        }
    }

    /**
     * 保存调度
     */
    public void saveSchedule(Context context) {
        String out = null;
        if (schedule != null && !schedule.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (ScheduleItem a : this.schedule) {
                jsonArray.put(a.toJson());
            }
            out = jsonArray.toString();
        }

        // 按时间排序
        Collections.sort(this.schedule, byTime);
        Sp.set(context, Key.NotiSchedule().set(out));
    }

    // 调度管理的项目，不直接使用 PushPayload 是为了节省存储空间
    public static class ScheduleItem {
        private boolean byMessage;         // byMessage=true 表明这是通知调度，根据 message 对象和 time 设置调度；否则为取消通知的调度
        private PushPayload message;       // byMessage=true 此值才有用
        private int kind;                  // byMessage=false 此值才有用
        private long time;                 // byMessage=true|false 都有用，表明调度的时间

        // 新增调度
        public ScheduleItem(long time, PushPayload message) {
            this.time = time;
            byMessage = true;
            this.message = message;
        }

        // 修改调度：仅用于取消通知时
        public ScheduleItem(long time, int kind) {
            this.time = time;
            byMessage = false;
            this.kind = kind;
        }

        public ScheduleItem(JSONObject jsonObject) {
            try {
                time = jsonObject.getLong(StringDecryptor.decode(""));
                byMessage = jsonObject.optBoolean(StringDecryptor.decode(""));

                // message==null && kind==0 都有可能
                String json = jsonObject.optString(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(json)) {
                    message = PushPayload.fromJson(json);
                }

                kind = jsonObject.optInt(StringDecryptor.decode(""));
            }
            catch (Throwable unused) { }
        }

        /**
         * 序列化为 Json，失败时返回 null
         */
        public JSONObject toJson() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecryptor.decode(""), time);
                jsonObject.put(StringDecryptor.decode(""), byMessage);

                // 通过 byMessage 来判断，而不是 message == null
                if (byMessage) {
                    jsonObject.put(StringDecryptor.decode(""), (message != null) ? message.toJsonString() : null);
                }
                else {
                    jsonObject.put(StringDecryptor.decode(""), kind);
                }

                return jsonObject;
            } catch (Throwable ignored) {
            }

            return null;
        }

        @Override
        public String toString() {
            return StringDecryptor.decode("") + time + StringDecryptor.decode("") + byMessage + StringDecryptor.decode("") + message + StringDecryptor.decode("") + kind + "}";
        }
    }
}
