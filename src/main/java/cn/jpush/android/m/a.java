package cn.jpush.android.m;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.telemetry.StringDecryptor;

public class a {

    private Context context;

    private static volatile a sInstance;
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Object lock = new Object();

    private Handler handler = null;

    private String packageName = "";

    private a(Context context) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.packageName = context.getPackageName();
    }

    /**
     * 获取単品实例
     */
    public static a a(Context context) {
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode(""));

        if (sInstance != null) return sInstance;

        synchronized (lock) {
            if (sInstance == null) {
                sInstance = new a(context);
            }
        }
        return sInstance;
    }

    /**
     * 安排通知发送
     *
     * @param notificationId 通知ID
     * @param delay          延迟时间(毫秒)
     * @param flag           标志位
     */
    private void scheduleNotification(long notificationId, long delay, int flag) {
        synchronized (this) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));

            if (handler == null) {
                return;
            }

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        b db = b.a(context);
                        c notification = db.a(notificationId, 0);
                        if (notification != null) {
                            if (notification.c() == 1) {
                                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                db.b(notification.a(), 0,
                                        1, 0,
                                        notification.d(), notification.f(), notification.e());
                            } else if (notification.b() > 1) {
                                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                db.b(notification.a(), notification.b() - 1,
                                        0, 0,
                                        notification.d(), notification.f(), notification.e());
                            } else if (notification.b() == 1) {
                                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                long currentTime = System.currentTimeMillis();
                                if (notification.f() > currentTime) {
                                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                } else {
                                    dispatchAction(context, notification.d());
                                    db.b(notification.a(), 0,
                                            0, 0,
                                            notification.d(), notification.f(), notification.e());
                                }
                            } else {
                                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
                    }
                }
            };

            if (delay <= 0) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                handler.post(task);
            } else {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + delay);
                handler.postDelayed(task, delay);
            }
        }
    }

    /**
     * 分发动作到服务
     *
     * @param context 上下文
     * @param payload 通知载荷
     */
    private void dispatchAction(Context context, String payload) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        Bundle extras = new Bundle();
        extras.putString(StringDecryptor.decode(""), payload);
        JCoreHelper.runActionWithService(context, StringDecryptor.decode(""), StringDecryptor.decode(""), extras);
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * 处理待处理的通知
     *
     * @param context 上下文
     */
    private synchronized void processPendingNotifications(Context context) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));

        b db = b.a(context);
        if (!db.a(false)) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        Cursor cursor = null;

        try {
            cursor = db.a(1, System.currentTimeMillis());
            if (cursor.moveToFirst()) {
                do {
                    c notification = b.a(cursor);
                    if (notification != null) {
                        dispatchAction(context, notification.d());
                        db.b(notification.a(), 0,
                                0, 0,
                                notification.d(), notification.f(), notification.e());
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.b(false);
        }
    }

    /**
     * 移除指定ID的通知
     *
     * @param context        上下文
     * @param notificationId 通知ID
     */
    public synchronized boolean a(Context context, long notificationId) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));

        notificationId = (int) notificationId;
        try {
            b db = b.a(context);
            c notification = db.a(notificationId, 0);
            if (notification != null) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + notification.b());
                db.a(notificationId);
                JPushInterface.clearNotificationById(this.context, (int) notificationId);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return false;
        }
    }

    /**
     * 添加新通知
     *
     * @param context 上下文
     * @param data    通知数据
     * @return 始终返回 true
     */
    public synchronized boolean a(Context context, JPushLocalNotification data) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));

        long currentTime = System.currentTimeMillis();

        long delay = data.getBroadcastTime() - currentTime;
        if (cn.jpush.android.cache.CacheSettings.isPushStopped(context)) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        long notificationId = data.getNotificationId();

        try {
            b db = b.a(context);
            c notification = db.a(notificationId, 0);
            if (notification != null) {
                db.b(notificationId, 1,
                        0, 0,
                        data.toJSON(), data.getBroadcastTime(), currentTime);
            } else {
                db.a(notificationId, 1,
                        0, 0,
                        data.toJSON(), data.getBroadcastTime(), currentTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }

        if (delay < 300000L) {
            scheduleNotification(data.getNotificationId(), delay, 0);
        }

        return true;
    }

    /**
     * 清理所有通知
     *
     * @param context 上下文
     */
    public synchronized void b(Context context) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));

        b db = b.a(context);
        int[] notificationIds = db.a();
        if (notificationIds != null && notificationIds.length > 0) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            for (int id : notificationIds) {
                JPushInterface.clearNotificationById(this.context, id);
            }
        }
    }

    /**
     * 重新安排所有通知
     *
     * @param context 上下文
     */
    public synchronized void c(Context context) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));

        b db = b.a(context);
        if (!db.a(false)) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        Cursor cursor = null;
        try {
            long currentTime = System.currentTimeMillis();
            cursor = db.a(currentTime, 300000L);

            if (cursor.moveToFirst()) {
                do {
                    c notification = b.a(cursor);
                    if (notification != null) {
                        scheduleNotification(notification.a(), notification.f() - currentTime, 0);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.b(false);
        }
    }

    /**
     * 刷新通知缓存
     *
     * @param context 上下文
     */
    public void d(Context context) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                processPendingNotifications(context);
                c(context);
            }
        });
    }
}
