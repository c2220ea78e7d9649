package cn.jiguang.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

final class SchedulerHandler extends Handler {
    final DelayedTaskManager manager;

    public SchedulerHandler(DelayedTaskManager owner, Looper looper) {
        super(looper);
        this.manager = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            DelayedTask task = this.manager.tasks.get(Integer.valueOf(msg.what));
            if (task == null) {
                Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(msg.what).toString());
                return;
            }
            // mode 1 repeats with the stored delay, other modes run once
            if (task.mode == 1) {
                sendEmptyMessageDelayed(msg.what, task.delay);
            } else {
                this.manager.tasks.remove(Integer.valueOf(msg.what));
            }
            task.handleMessage(msg);
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e).toString());
        }
    }
}
