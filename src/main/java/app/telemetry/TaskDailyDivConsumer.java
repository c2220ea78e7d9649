/*
 * Stores each full daily task list reply in TaskCenterCache, replacing whatever was cached.
 * DoTaskDailyDivConsumer later patches single tasks in that cached copy.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp;

final class TaskDailyDivConsumer<T> implements Consumer {
    public static final TaskDailyDivConsumer INSTANCE = new TaskDailyDivConsumer();

    TaskDailyDivConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((GetTaskDailyDivInfoResp) any);
    }

    public final void handle(GetTaskDailyDivInfoResp resp) {
        TaskCenterCache cache = TaskCenterCache.INSTANCE;

        cache.saveTaskInfo(resp);
    }
}
