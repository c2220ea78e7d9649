package app.telemetry;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {

    PriorityExecutor() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new WorkerThreads.PriorityThreadFactory());
    }

    final class PriorityTask extends FutureTask implements Comparable{

        private final AbstractTask task;

        PriorityTask(AbstractTask task) {
            super(task, null);
            this.task = task;
        }


        @Override
        public int compareTo(Object another) {
            PriorityTask pAnother = (PriorityTask) another;
            return compare(pAnother);
        }

        public int compare(PriorityTask lhs) {
            return task.taskId - lhs.task.taskId;
        }
    }

    @Override
    public Future<?> submit(Runnable task) {
        PriorityTask futureTask = new PriorityTask((AbstractTask) task);
        execute(futureTask);
        return futureTask;
    }

}
