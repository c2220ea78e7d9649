package app.telemetry;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class BackgroundDispatcher {
    public static final String TAG = StringDecryptor.decode("");
    private static final String THREAD_NAME = StringDecryptor.decode("");

    private static final int DISPATCH_TASK = 1;
    private static final int DISPATCH_PENDING = 2;
    private static final int RUN_PENDING = 3;

    private final Handler handler;
    private final ExecutorService executor;
    private final Map<Integer, AbstractTask> pendingTasks;

    private BackgroundDispatcher() {
        DispatchThread thread = new DispatchThread();
        thread.start();
        handler = new DispatchHandler(thread.getLooper(), this);
        executor = new PriorityExecutor();
        pendingTasks = new ConcurrentHashMap<>();
    }

    /**
     * 内部静态类单例模式，延迟加载
     */
    static class InstanceHolder {
        private static BackgroundDispatcher INSTANCE = new BackgroundDispatcher();
    }

    public static BackgroundDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void post(AbstractTask task) {
        handler.sendMessage(handler.obtainMessage(DISPATCH_TASK, task));
    }

    public void postPending(AbstractTask task) {
        handler.sendMessage(handler.obtainMessage(DISPATCH_PENDING, task));
    }

    public void flushPending() {
        handler.sendMessage(handler.obtainMessage(RUN_PENDING));
    }

    private void runTask(AbstractTask task) {
        task.future = executor.submit(task);
    }

    private void storePending(AbstractTask task) {
        pendingTasks.put(task.hashCode(), task);
    }

    private void runPending() {
        Map<Integer, AbstractTask> temp = new HashMap<>(pendingTasks);
        pendingTasks.clear();
        for (Map.Entry<Integer, AbstractTask> entry : temp.entrySet()) {
            post(entry.getValue());
        }
    }

    static class DispatchThread extends HandlerThread {
        DispatchThread() {
            super(THREAD_NAME, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

    static class DispatchHandler extends Handler {
        private final BackgroundDispatcher dispatcher;

        DispatchHandler(Looper looper, BackgroundDispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISPATCH_TASK:
                    AbstractTask task = (AbstractTask) msg.obj;
                    dispatcher.runTask(task);
                    break;
                case DISPATCH_PENDING:
                    dispatcher.storePending((AbstractTask) msg.obj);
                    break;
                case RUN_PENDING:
                    dispatcher.runPending();
                    break;
                default:
                    break;
            }
        }
    }
}
