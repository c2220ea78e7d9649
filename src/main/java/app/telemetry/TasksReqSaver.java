/*
 * Writes each task-list response into AppPrefs as the cached copy. It runs as a doOnNext step, so
 * the cache is filled before subscribers receive the value.
 */
package app.telemetry;

import com.norbefen.money.cn.wish.bean.WishLampTasksReq;

import io.reactivex.functions.Consumer;

final class TasksReqSaver<T> implements Consumer<WishLampTasksReq> {
    public static final TasksReqSaver INSTANCE = new TasksReqSaver<>();
    
    TasksReqSaver() {
        super();
    }
    
    @Override
    public void accept(WishLampTasksReq t) {
        saveTasks(t);
    }
    
    public final void saveTasks(WishLampTasksReq it) {
        AppPrefs cache = AppPrefs.INSTANCE;
        cache.saveTasksReq(it);
    }
}
