/*
 * Adapts an optional Kotlin callback to an RxJava consumer, so a task-list result reaches the
 * caller's success handler.
 */
package app.telemetry;

import com.norbefen.money.cn.wish.bean.WishLampTasksReq;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class TasksReqConsumer<T> implements Consumer<WishLampTasksReq> {
    final Function1 callback;
    
    @Override
    public void accept(WishLampTasksReq t) {
        consume(t);
    }
    
    public final void consume(WishLampTasksReq it) {
        // A null callback turns each emission into a no-op instead of failing.
        if (callback != null) {
            callback.invoke(it);
        }
    }
    
    TasksReqConsumer(Function1 callback) {
        super();
        this.callback = callback;
    }
}
