/*
 * Retries configuration refreshes for functions whose config is still missing. scheduleRetry fills
 * pendingIds from cache entries without a config, allows a run at most once every two minutes,
 * then calls processPending inline or on a single-thread executor. processPending takes up to two
 * ids per pass, asks the manager to refresh each one, and recurses through the rest. A broadcast
 * receiver registered in the constructor reposts retryRunnable on the main thread, with a delay
 * between half a second and ten seconds that depends on the action.
 */
package com.eldedor.android.mediation.sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.utility.DebugLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.telemetry.StringDecryptor;

/**
 * Handles the scheduling of configuration retries.
 */
public class RetryScheduler {

    private static final String logTag = StringDecryptor.decode("");

    /**
     * At most this many ids are taken from pendingIds in one pass of processPending.
     */
    private static final int batchSize = 2;

    private static final long minRefreshIntervalMs = 2 * 60 * 1000;

    /**
     * Static and single-threaded, so RetryTasks from every instance run one at a time, in the
     * order they were submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * When true, scheduleRetry runs processPending on the calling thread instead of the executor.
     */
    static boolean runSynchronously = false;

    /**
     * When true, processPending moves on to the next batch even after a batch that still had
     * missing configs.
     */
    static boolean skipRetry = false;

    /**
     * Set at construction, so the first run can start only two minutes after the scheduler is
     * created.
     */
    long lastRunTime = System.currentTimeMillis();

    private Context appContext;

    private BroadcastReceiver receiver;

    private FunctionConfigManager cacheManager;

    private Handler mainHandler;

    /**
     * Iterators work on a snapshot, so removing ids while processPending walks the set does not
     * throw; adding an id already present has no effect.
     */
    private CopyOnWriteArraySet<Integer> pendingIds = new CopyOnWriteArraySet<>();

    String lastAction;

    /**
     * Replaced by a fresh two-slot array on every pass; slots left unfilled stay null and are
     * skipped.
     */
    Integer[] currentBatch;

    public RetryScheduler(Context context, FunctionConfigManager cacheManager) {
        this.appContext = context.getApplicationContext();

        this.cacheManager = cacheManager;

        // Bound to the main looper, so every retryRunnable the receiver posts runs on the main
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());

        receiver = new StateReceiver();

        registerReceivers();
    }

    /**
     * Registers the same receiver once per action, five times in all; onReceive tells the
     * broadcasts apart by their action string.
     */
    private void registerReceivers() {
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(StringDecryptor.decode(""));
        this.appContext.registerReceiver(receiver, filter1);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(StringDecryptor.decode(""));
        this.appContext.registerReceiver(receiver, filter2);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(StringDecryptor.decode(""));
        this.appContext.registerReceiver(receiver, filter3);

        IntentFilter filter4 = new IntentFilter();
        filter4.addAction(StringDecryptor.decode(""));
        this.appContext.registerReceiver(receiver, filter4);

        IntentFilter filter5 = new IntentFilter();
        filter5.addAction(StringDecryptor.decode(""));
        this.appContext.registerReceiver(receiver, filter5);
    }

    Runnable getRetryRunnable() {
        return retryRunnable;
    }

    BroadcastReceiver getReceiver() {
        return receiver;
    }

    public CopyOnWriteArraySet<Integer> getPendingIds() {
        return pendingIds;
    }

    /**
     * Instance field initializers run before the constructor body, so retryRunnable exists before
     * the receivers are registered.
     */
    private Runnable retryRunnable = new RetryRunnable(this);

    void reset() {
        lastAction = "";
        pendingIds.clear();
    }

    /**
     * Returns true when the last batch it handled had a function whose refreshed config is still
     * null. Example: pending {1,2,3} with skipRetry false gives batch [1,2]; if 1 stays null it
     * returns true and 3 waits; if both succeed it recurses with [3,null] and returns that result.
     * Each batch adds one level of recursion.
     */
    boolean processPending() {
        currentBatch = new Integer[batchSize];
        Iterator<Integer> it = this.pendingIds.iterator();
        ArrayList<Integer> executed = new ArrayList<>();
        for (int i = 0; i < batchSize && it.hasNext(); ++i) {
            Integer funcId = it.next();
            currentBatch[i] = funcId;
            executed.add(funcId);
        }
        // Ids leave the set before they are refreshed, so one that fails is retried only after
        // scheduleRetry adds it again.
        if (!executed.isEmpty()) {
            for (Integer id : executed) {
                pendingIds.remove(id);
            }
        }
        if (MediationManager.sDebugMode) {
            DebugLogger.debug(logTag, StringDecryptor.decode("") + Arrays.toString(currentBatch));
            DebugLogger.debug(logTag, StringDecryptor.decode("") + pendingIds);
        }

        boolean requested = false;
        for (Integer funcId : currentBatch) {
            if (funcId == null) {
                continue;
            }
            if (this.cacheManager.refreshConfig(funcId).functionConfig == null) {
                requested = true;
            }
        }
        // 除非本批次有配置缺失且未跳过重试，否则继续处理下一批
        if (requested && !skipRetry || pendingIds.isEmpty()) {
            // && binds tighter than ||, so this returns once the set is empty whatever skipRetry
            // says, or as soon as a batch has a missing config while skipRetry is false.
            return requested;
        }
        return processPending();
    }

    /**
     * Runs processPending off the main thread and drops its result.
     */
    private class RetryTask extends AsyncTask<Object, Object, String> {
        @Override
        protected String doInBackground(Object... params) {
            processPending();
            return null;
        }
    }

    /**
     * 增加到请求发起队列，以便重新发起请求
     */
    void scheduleRetry() {
        // The set is refilled from the cache only when empty; otherwise ids left by an earlier
        // pass are retried as they stand.
        if (pendingIds.isEmpty()) {
            // 如果请求失败的广告位为空，则新增当前需要请求的广告位加入请求队列
            ConcurrentHashMap<Integer/*funcId*/, FunctionConfig> currentRequestFunctionList = this.cacheManager.getConfigCache();
            if (MediationManager.sDebugMode) {
                DebugLogger.debug(logTag, StringDecryptor.decode("") + currentRequestFunctionList);
            }

            if (currentRequestFunctionList.isEmpty()) {
                // 需要请求的广告位列表为空，不需要进一步处理
                return;
            }

            Set<Map.Entry<Integer/*funcId*/, FunctionConfig>> entries = currentRequestFunctionList.entrySet();
            for (Map.Entry<Integer/*funcId*/, FunctionConfig> entry : entries) {
                FunctionConfig config = entry.getValue();
                if (config == null || config.functionConfig == null) {
                    // 广告位配置未更新成功，需要插入负责重试队列
                    pendingIds.add(entry.getKey());
                }
            }
        }

        // 请求间隔时间为2分钟以上
        if (System.currentTimeMillis() - lastRunTime < minRefreshIntervalMs) {
            if (MediationManager.sDebugMode) {
                DebugLogger.debug(logTag, StringDecryptor.decode(""));
            }
            return;
        }

        // Still empty here means every cached entry already has a config.
        if (pendingIds.isEmpty()) {
            if (MediationManager.sDebugMode) {
                DebugLogger.debug(logTag, StringDecryptor.decode(""));
            }
            return;
        }

        // Updated only when a run really starts, so early returns do not push back the next
        // allowed run; ids added above stay queued even when the interval check returns early.
        lastRunTime = System.currentTimeMillis();

        if (runSynchronously) {
            processPending();
        } else {
            new RetryTask().executeOnExecutor(executor);
        }
    }

    /**
     * Stores each action in lastAction; for recognized actions it removes any queued retryRunnable
     * before posting a new one, so a burst of broadcasts leads to a single run after the last of
     * them.
     */
    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (MediationManager.sDebugMode) {
                DebugLogger.debug(logTag, StringDecryptor.decode("") + action);
            }

            lastAction = action;

            if (action.equals(StringDecryptor.decode(""))) {
                mainHandler.removeCallbacks(retryRunnable);
                mainHandler.postDelayed(retryRunnable, 5 * 1000);
            } else if (action.equals(StringDecryptor.decode("")) || action.equals(StringDecryptor.decode(""))) {
                // Reschedules only when the int extra equals 3; a missing extra reads as the
                // default 4 and is ignored.
                if (intent.getIntExtra(StringDecryptor.decode(""), 4) == 3) {
                    mainHandler.removeCallbacks(retryRunnable);
                    mainHandler.postDelayed(retryRunnable, 10 * 1000);
                }
            } else if (action.equals(StringDecryptor.decode(""))) {
                // Reschedules when the boolean extra is false or absent.
                if (!intent.getBooleanExtra(StringDecryptor.decode(""), false)) {
                    mainHandler.removeCallbacks(retryRunnable);
                    mainHandler.postDelayed(retryRunnable, 10 * 1000);
                }
            } else if (action.equals(StringDecryptor.decode(""))) {
                mainHandler.removeCallbacks(retryRunnable);
                // Shortest delay of the four branches: the run comes half a second after this
                // broadcast.
                mainHandler.postDelayed(retryRunnable, 500);
            }
        }
    }

}
