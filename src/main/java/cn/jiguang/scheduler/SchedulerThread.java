/*
 * Runs the scheduler's looper thread. A RuntimeException that escapes the loop is logged with the
 * thread's name and id instead of propagating, and the thread then ends.
 */
package cn.jiguang.scheduler;

import android.os.HandlerThread;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

final class SchedulerThread extends HandlerThread {
    final DelayedTaskManager manager;

    SchedulerThread(DelayedTaskManager owner, String name) {
        super(name);
        this.manager = owner;
    }

    @Override
    public final void run() {
        try {
            super.run();
        } catch (RuntimeException e) {
            Logger2.error(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e).append(StringDecryptor.decode("")).append(Thread.currentThread().getName()).append(StringDecryptor.decode("")).append(Thread.currentThread().getId()).toString());
        }
    }
}
