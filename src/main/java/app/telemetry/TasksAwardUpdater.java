/*
 * Keeps the locally stored task list in step with a task-award response. When an award result
 * arrives, the cached task whose task key matches the awarded task is swapped for the updated task
 * from the response. The rebuilt list is then written back under the cached activity key. It is
 * attached as a doOnNext step on the award stream, so it runs on each emitted award before
 * subscribers receive it.
 */
package app.telemetry;

import com.norbefen.money.cn.wish.bean.WishLampTaskInfo;
import com.norbefen.money.cn.wish.bean.WishLampTasksAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksReq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class TasksAwardUpdater<T> implements Consumer<WishLampTasksAwardReq> {
    /**
     * Shared stateless instance that WishLampRepository passes to doOnNext instead of creating one
     * per request.
     */
    public static final TasksAwardUpdater INSTANCE = new TasksAwardUpdater<>();
    
    TasksAwardUpdater() {
        super();
    }
    
    @Override
    public void accept(WishLampTasksAwardReq t) {
        updateTaskCache(t);
    }
    
    /**
     * 用领奖结果中的任务替换缓存里同 key 的任务
     */
    public final void updateTaskCache(WishLampTasksAwardReq it) {
        WishLampTasksReq cached = AppPrefs.INSTANCE.getTasksReq();
        List<WishLampTaskInfo> taskList;
        List<WishLampTaskInfo> updated;
        // Nothing is saved when there is no cached request or its task list is null. An empty
        // cached list yields an empty result, which the isEmpty check below also skips.
        if (cached != null && (taskList = cached.getTasks()) != null) {
            Collection<WishLampTaskInfo> collection =
                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(taskList, 10));
            for (WishLampTaskInfo info : taskList) {
                // Order is kept. For example, cached keys [a, b, c] with awarded task b give [a,
                // b', c]. If no key matches, the same list is saved again unchanged.
                if (Intrinsics.areEqual(it.getUpdatedData().getTask().getTaskKey(), info.getTaskKey())) {
                    info = it.getUpdatedData().getTask();
                }
                collection.add(info);
            }
            updated = (List<WishLampTaskInfo>) collection;
        } else {
            updated = null;
        }
        if (updated != null && !updated.isEmpty()) {
            AppPrefs.INSTANCE.saveTasksReq(new WishLampTasksReq(cached.getActivityKey(), updated));
        }
    }
}
