package cn.jiguang.scheduler;

import android.os.Message;

/**
 * A job that DelayedTaskManager runs when its message id comes due: once (mode 2) or again every delay (mode 1).
 */
public abstract class DelayedTask {
    long delay;
    int mode;

    public abstract void handleMessage(Message message);
}
