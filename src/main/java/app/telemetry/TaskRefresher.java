package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;

/**
 * Reloads the fragment-task tab's daily tasks after a wish step (the wish task is one of them). No file of the source
 * declares it; it posts the tab's refresh event on RxEventBus as the tab's other callers do.
 */
public final class TaskRefresher {
    public static final TaskRefresher INSTANCE = new TaskRefresher();

    private TaskRefresher() {
    }

    public final void refresh() {
        RxEventBus.INSTANCE.post(MessageEvent.REFRESH_FRAG_TASK_DAILY);
    }
}
