/*
 * Refreshes the state of each FuliTask in a fetched list and emits the tasks in a new list.
 * FuliRepository.fetchTaskList shares its one stateless instance.
 */
package app.telemetry;

import io.reactivex.functions.Function;

import com.norbefen.money.cn.fuli.bean.FuliTask;

import java.util.ArrayList;
import java.util.List;

final class TaskListMapper<T, R> implements Function<T, R> {
    public static final TaskListMapper instance = new TaskListMapper();

    TaskListMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }

    public final List<FuliTask> apply(List<FuliTask> list) {
        Preconditions2.checkNotNullParameter(list, StringDecryptor.decode("DBE="));
        // A new ArrayList keeps the input order. An empty input gives an empty list, and a null
        // element throws NullPointerException at refreshState.
        ArrayList<FuliTask> arrayList = new ArrayList<>();
        for (FuliTask fuliTask : list) {
            fuliTask.refreshState();
            arrayList.add(fuliTask);
        }
        return arrayList;
    }
}
