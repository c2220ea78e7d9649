package cn.jiguang.scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

public final class DelayedTaskManager {
    private static final Object lock = new Object();
    private Handler handler;
    private HandlerThread handlerThread;
    private boolean initialized = false;
    ConcurrentHashMap<Integer, DelayedTask> tasks;
    private static volatile DelayedTaskManager instance;

    private DelayedTaskManager() {
        this.tasks = new ConcurrentHashMap<>();
    }

    public static DelayedTaskManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DelayedTaskManager();
                }
            }
        }
        return instance;
    }

    // Repeating task; always registered under message id 8000, the given id is not used
    public final void schedule(int what, long delay, DelayedTask task) {
        if (this.handler != null) {
            task.delay = delay;
            task.mode = 1;
            this.tasks.put(Integer.valueOf(8000), task);
            if (this.handler.hasMessages(8000)) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                this.handler.removeMessages(8000);
            }
            this.handler.sendEmptyMessageDelayed(8000, delay);
        }
    }

    public final synchronized void init(Context context) {
        if (this.initialized) {
            return;
        }
        if (context == null) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try {
            if (this.handlerThread == null || !this.handlerThread.isAlive()) {
                this.handlerThread = new SchedulerThread(this, StringDecryptor.decode(""));
                this.handlerThread.start();
            }
            this.handler = new SchedulerHandler(this, this.handlerThread.getLooper() == null ? Looper.getMainLooper() : this.handlerThread.getLooper());
        } catch (Exception e) {
            this.handler = new SchedulerHandler(this, Looper.getMainLooper());
        }
        this.initialized = true;
    }

    public final boolean hasPending(int what) {
        Handler handler = this.handler;
        if (handler == null) {
            return false;
        }
        return handler.hasMessages(what);
    }

    public final void cancel(int what) {
        if (this.handler != null) {
            this.tasks.remove(Integer.valueOf(what));
            this.handler.removeMessages(what);
        }
    }

    // One-shot task under the given message id
    public final void reschedule(int what, long delay, DelayedTask task) {
        if (this.handler != null) {
            task.mode = 2;
            this.tasks.put(Integer.valueOf(what), task);
            if (this.handler.hasMessages(what)) {
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(what).toString());
                this.handler.removeMessages(what);
            } else {
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(what).toString());
            }
            this.handler.sendEmptyMessageDelayed(what, delay);
        }
    }
}
