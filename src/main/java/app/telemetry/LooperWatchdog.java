package app.telemetry;

import android.os.Looper;
import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * LooperWatchdog 主要就是监测每个 message 的执行时间，从而检测卡顿
 */
class LooperWatchdog {
    private boolean awake;
    private final ArrayList<StackSampler> monitoredTasks = new ArrayList<>();
    private final ArrayList<StackSampler> activeTasks = new ArrayList<>();
    private boolean inMessage;
    private boolean reportedLag;
    private long pendingMessageId;
    private long pendingStartNanos;
    private long currentMessageId;
    private long messageStartNanos;
    private long lastCheckNanos;
    private LagListener listener;
    private LooperMonitor.Config config;
    // Classifier：判断方法类型的分类器，无监听器时视为应用方法
    private StackSampler.Classifier typeClassifier = new StackSampler.Classifier() {
        @Override
        public LooperMonitor.METHOD_TYPE classify(StackTraceElement stackTraceElement) {
            return listener != null ? listener.classifyMethod(stackTraceElement) : LooperMonitor.METHOD_TYPE.INAPP;
        }
    };
    private final Object wakeLock = new Object();
    private final Object pollLock = new Object();

    /**
     * 构造函数：初始化监控任务和监控线程
     * @param config 配置参数
     * @param listener 卡顿监听器
     * @param analyzer Tag分析器
     */
    LooperWatchdog(LooperMonitor.Config config, LagListener listener, ReportConfig analyzer) {
        this.config = config;
        this.listener = listener;

        // 初始化所有监控任务（每个 Tag 对应三类检测策略）
        List<String> tags = analyzer.getTags();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                // 1. API 级卡顿检测任务
                monitoredTasks.add(new StackSampler(Looper.getMainLooper(), new StackTraceFilter(typeClassifier, tag),
                        tag
                ));
                // 2. 普通卡顿检测任务
                monitoredTasks.add(new StackSampler(Looper.getMainLooper(), new NormalLagStrategy(typeClassifier, tag),
                        tag
                ));
                // 3. 根因卡顿检测任务
                monitoredTasks.add(new StackSampler(Looper.getMainLooper(), new RootLagStrategy(typeClassifier, tag),
                        tag
                ));
            }
        }
        wake();
        new MonitorThread(StringDecryptor.decode("")).start();
    }

    /**
     * 唤醒监控线程
     */
    void wake() {
        if (awake) {
            return;
        }
        awake = true;
        synchronized (wakeLock) {
            wakeLock.notify();
        }

    }

    /**
     * 休眠监控线程
     */
    void sleep() {
        if (!awake) {
            return;
        }
        awake = false;
    }

    // 记录 Looper 开始分发一条 msg 的事件
    void beginMessage(long msgId, long startNanos) {
        if (AppMonitor2.getInstance().isStarted())
            Log.i(StringDecryptor.decode(""),
                    String.format(StringDecryptor.decode(""), msgId));
        this.currentMessageId = msgId;
        inMessage = true;
        this.messageStartNanos = startNanos;
        reportedLag = false;

    }

    void endMessage(long msgId, long endNanos) {
        if (AppMonitor2.getInstance().isStarted())
            Log.i(StringDecryptor.decode(""),
                    String.format(StringDecryptor.decode(""), msgId));
        inMessage = false;
        // 检查是否已在卡顿队列里;如果是当前在队列里，记录结束时间
        final long hmon = System.nanoTime();
        findPendingTask(msgId);
        if (pendingMessageId > 0) {
            pendingStartNanos = endNanos;
            synchronized (pollLock) {
                pollLock.notify();
            }
            long costUs = System.nanoTime() - hmon;
            if (costUs > 5000000) { // 大于 5 ms 打印日志
                Log.i(Constants.TAG, String.format(StringDecryptor.decode(""), costUs / 1000000.0));
            }
        } else {
            if (activeTasks.size() > 0) {
                synchronized (activeTasks) {
                    clearActiveTasks();
                }
            }
        }

    }

    // 检测检测对象中是否是目标连续卡顿消息，是的话上报
    // 并重置每个任务
    private void checkTasks(long msgId) {
        if (AppMonitor2.getInstance().isStarted())

            if (activeTasks.size() > 0) Log.i(StringDecryptor.decode(""),
                    String.format(StringDecryptor.decode(""), activeTasks.size()));
        for (StackSampler task : activeTasks) {
            if (task.isRepeatedLag(msgId)) {
                reportLag(task);
            }
            task.reset();
        }

    }

    private boolean tryReportPending() {
        synchronized (activeTasks) {
            if (activeTasks.size() == 0) {
                clearActiveTasks();
                return false;
            }
            long expectedMsgId = activeTasks.get(0).getMsgId();

            if (expectedMsgId != 0 && pendingMessageId == expectedMsgId) {
                if (AppMonitor2.getInstance().isStarted())

                    Log.i(StringDecryptor.decode(""),
                            String.format(StringDecryptor.decode(""), expectedMsgId));
                runChecks();
                checkTasks(expectedMsgId);
                pendingMessageId = 0L;
                return true;
            }
        }
        return false;
    }

    private void clearActiveTasks() {
        if (AppMonitor2.getInstance().isStarted())

            if (pendingMessageId > 0 || activeTasks.size() > 0) {
                Log.i(StringDecryptor.decode(""),
                        String.format(StringDecryptor.decode(""), activeTasks.size(), pendingMessageId));
            }
        pendingMessageId = 0;
        synchronized (activeTasks) {
            for (StackSampler task : activeTasks) {
                task.reset();
            }
            activeTasks.clear();
        }
    }

    // 检测队列里面当前 msg 是否是连续卡顿的 msg；
    // 是的话则记录为 pending 状态
    private void findPendingTask(long msgId) {
        // 拷贝出一个数组 list，防止多线程时出现同步问题
        final ArrayList<StackSampler> activeTaskList;
        synchronized (activeTasks) {
            activeTaskList = new ArrayList<>(activeTasks);
        }

        for (StackSampler task : activeTaskList) {
            if (task != null && msgId == task.getMsgId() && task.isRepeatedLag(task.getMsgId())) {
                pendingMessageId = msgId;
                break;
            }
        }
        if (AppMonitor2.getInstance().isStarted())


            if (activeTasks.size() > 0)
                Log.i(StringDecryptor.decode(""),
                        String.format(StringDecryptor.decode(""), msgId,
                                activeTasks.size(), pendingMessageId));

    }

    // 尝试获取卡顿的调用栈，并通过接口回调返回上报处理。
    private void reportFreeze(long msgId, double logCost) {
        if (listener == null) {
            return;
        }
        StackTraceElement[] callStack = null;
        for (StackSampler task : activeTasks) {
            // 找到第一个是卡顿消息并且关注的是连续消息；即连续卡顿
            if (task.isRepeatedLag(msgId)) {
                // 找到第一个关注普通卡顿的 task 上报
                if (task.getLagType() == LooperMonitor.LAG_TYPE.NORMAL) {
                    callStack = task.getStack();
                    break;
                }
            }
        }
        // 如果没有找到，拿主线程栈上报
        if (callStack == null) {
            callStack = Looper.getMainLooper().getThread().getStackTrace();
        }

        listener.onLagDetected(msgId, LooperMonitor.LAG_TYPE.FREEZE, callStack, logCost);


    }

    // 耗时达到配置阈值时，通过接口回调上报该任务的卡顿
    private void reportLag(StackSampler task) {
        double msgLagCost = DeviceInfo2.nanosToMillis(task.getDuration());
        if (listener != null
                && msgLagCost >= config.lagThresholdMillis) {
            if (AppMonitor2.getInstance().isStarted())

                listener.onMessage(5, task.describeSample());
            listener.onLagDetected(task.getMsgId(), task.getLagType(), task.getStack(), msgLagCost);
        }
    }

    private boolean isStalled() {
        return Math.min(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - messageStartNanos),
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - lastCheckNanos))
                > 5000L;
    }

    private void runChecks() {
        synchronized (activeTasks) {
            runMonitorTick();
        }
    }

    private void runMonitorTick() {
        long msgId = currentMessageId;
        // 有 pending 消息时，优先检测 pending 消息
        long pendingMsgId = pendingMessageId;
        long nextMessageStart = 0;
        boolean isChecking = false;
        if (pendingMsgId > 0) {
            isChecking = true;
            msgId = pendingMsgId;
            nextMessageStart = pendingStartNanos;
            pendingMessageId = 0;

        } else if (!inMessage) { // 如果当前是空闲状态，直接跳出方法
            return;
        }
        if (isStalled()) {
            activeTasks.clear();
            return;
        }
        if (AppMonitor2.getInstance().isStarted())

            Log.i(StringDecryptor.decode(""),
                    String.format(StringDecryptor.decode(""),
                            inMessage, msgId,
                            pendingMessageId,
                            isChecking
                    ));
        // 开始检测
        if (nextMessageStart == 0) {
            nextMessageStart = System.nanoTime();
        }
        final double messageElapsed = DeviceInfo2.nanosToMillis(System.nanoTime() - messageStartNanos);
        // 如果当前消息总时长超过 3s，不管当前的 msg 是否有完成，走到这里都会汇报
        if (messageElapsed >= 3000.0 && !reportedLag && !isStalled()) {
            reportFreeze(msgId, messageElapsed);
            reportedLag = true;
        }
        // 遍历所有检测任务
        final ArrayList<StackSampler> tasksInProgress = new ArrayList<>(activeTasks);
        if (tasksInProgress.size() == 0) {
            for (StackSampler task : monitoredTasks) { // 启动
                tasksInProgress.add(task);
            }
            activeTasks.addAll(tasksInProgress);
        }
        for (StackSampler task : tasksInProgress) { // 执行
            // 计算任务的时间
            if (task.sample(nextMessageStart, msgId, isChecking)) {
                if (task.isRepeatedLag(msgId) && !isStalled()) {
                    reportLag(task);
                }
                task.start(nextMessageStart);
            }
        }
        // 检测 pending 消息完毕后，清空活跃任务
        if (isChecking) {
            clearActiveTasks();
            synchronized (pollLock) {
                pollLock.notify();
            }
        }
        // 如果时长大于最大值，那么会清空整个数组
        if (isStalled()) {
            activeTasks.clear();
        }
    }

    /**
     * 监控线程：定时触发 runMonitorTick() 执行检测，带执行间隔控制
     */
    class MonitorThread extends Thread {
        private long lastRunNanos;

        MonitorThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // 线程中循环
            while (true) {
                if (!awake) {
                    clearActiveTasks();
                    try {
                        synchronized (wakeLock) {
                            if (!awake) wakeLock.wait(); // wake() may have run since the check above
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                do {
                    // 先尝试处理上次卡顿的 Message 消息
                    if (!tryReportPending()) {
                        // 等待一个检测间隔，然后继续检测
                        try {
                            synchronized (pollLock) {
                                pollLock.wait(config.sampleIntervalMillis);
                            }
                        } catch (InterruptedException ignored) {
                        }
                    }
                } while (!inMessage);
                tryReportPending();

                final long basetime = System.nanoTime();
                if (config.sampleIntervalMillis >= 10) {
                    try {
                        runChecks();
                        lastCheckNanos = System.nanoTime();
                        // 打印检测耗时
                        if (AppMonitor2.getInstance().isStarted())

                            Log.i(StringDecryptor.decode(""),
                                    String.format(
                                            StringDecryptor.decode(""),
                                            (System.nanoTime() - basetime) / 1000000.0));

                        synchronized (pollLock) {
                            pollLock.wait(config.sampleIntervalMillis);
                        }
                    } catch (InterruptedException ignored) {
                    }
                } else if ((basetime - lastRunNanos) >= (config.sampleIntervalMillis * 1000000)) {
                    lastRunNanos = basetime;
                    final long hmon = System.nanoTime();
                    runChecks();

                    lastCheckNanos = System.nanoTime();
                    // 打印检测耗时
                    if (AppMonitor2.getInstance().isStarted())

                        Log.i(StringDecryptor.decode(""),
                                String.format(StringDecryptor.decode(""),
                                        (System.nanoTime() - hmon) / 1000000.0));

                }
            }
        }
    }
}
