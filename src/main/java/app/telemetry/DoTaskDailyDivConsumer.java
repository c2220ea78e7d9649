/*
 * Runs after a daily task action succeeds. It patches the cached task list with the one updated
 * task from the response, saves the result back to TaskCenterCache with the response's activity
 * key, and bumps the ReminderDialogGate daily count.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

final class DoTaskDailyDivConsumer<T> implements Consumer {
    public static final DoTaskDailyDivConsumer INSTANCE = new DoTaskDailyDivConsumer();

    DoTaskDailyDivConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((DoTaskDailyDivInfoResp) any);
    }

    public final void handle(DoTaskDailyDivInfoResp resp) {
        GetTaskDailyDivInfoResp cachedInfo = TaskCenterCache.INSTANCE.getTaskInfo();
        List<GetTaskDailyDivItem> items;
        List task;

        // Replace the cached item that has the updated task's key
        if (cachedInfo != null && (items = cachedInfo.getItems()) != null) {
            Iterable<GetTaskDailyDivItem> otherResp = items;
            // Builds a fresh list, so the cached response's list is not changed by this loop, and
            // every item keeps its original order.
            Collection destination = new ArrayList(ListUtils.toCollection(otherResp, 10));
            for (GetTaskDailyDivItem taskDailyDivItem : otherResp) {
                // Items are matched by task key. For example, cached keys A, B, C with updated key
                // B yield A, B', C. If no key matches, the list is copied unchanged.
                if (Objects.equals(resp.getUpdatedTaskInfo().getTaskKey(), taskDailyDivItem.getTaskKey())) {
                    taskDailyDivItem = resp.getUpdatedTaskInfo();
                }
                destination.add(taskDailyDivItem);
            }
            task = (List) destination;
        } else {
            // With no cached info, task stays null, and a response with null items is still saved
            // below.
            task = null;
        }

        // An empty merged list is not stored
        if (task != null && ((Collection) task).isEmpty()) {
            // The counter is bumped even when the save is skipped.
            ReminderDialogGate.INSTANCE.incrementDailyCount();
            return;
        }
        TaskCenterCache.INSTANCE.saveTaskInfo(new GetTaskDailyDivInfoResp(task, resp.getActivityKey()));
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }
}
