/*
 * Holds back one ad report until the app leaves the foreground or a polling budget runs out, then
 * sends it on an I/O pool. schedule stores the task in pendingTask and posts a DelayedRunnable
 * with no delay. Each run checks whether the app is in the foreground, and dispatch either posts
 * itself again after config.delay or stops once the attempt count times the delay is more than
 * config.timeout. The task's flag records which way polling ended, and ReportTask.run uses that
 * flag to choose the event name.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.StringDecryptor;

public class PlaybackScheduler {

    private static final int DELAYED_RUNNABLE = 100;

    private Map<String, Object> params;

    private SchedulerConfig config;
    private ReportTask pendingTask;

    /**
     * Being volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile PlaybackScheduler instance;

    private PlaybackScheduler() {
        this.config = SchedulerConfig.create();
    }

    public static PlaybackScheduler getInstance() {
        if (instance == null) {
            synchronized (PlaybackScheduler.class) {
                if (instance == null) {
                    instance = new PlaybackScheduler();
                }
            }
        }
        return instance;
    }

    public void schedule(final AdRequest ad, final String adType) {
        // DelayedRunnable reads pendingTask only when it runs, so a later call here replaces the
        // task that any chain already in progress continues with.
        pendingTask = ReportTask.create(ad, adType, params);
        TaskExecutor.getInstance().scheduleDelayed(new DelayedRunnable(DELAYED_RUNNABLE), 0);
    }

    private void dispatch(ReportTask task) {
        if (task == null) return;
        task.increment();

        // With the defaults of 500 and 5000, counts 1 through 10 give at most 5000 and are posted
        // again. The 11th foreground check gives 5500, so the task is submitted with flag false
        // about five seconds after scheduling.
        if (task.getCount() * config.delay > config.timeout) {
            submit(task.setFlag(false));
            return;
        }
        TaskExecutor.getInstance().scheduleDelayed(new DelayedRunnable(DELAYED_RUNNABLE), config.delay);
    }

    private void runIfAllowed(ReportTask task) {
        if (task == null) return;

        Context ctx = AppContext.getContext();
        if (AdUtils.isAppForeground(ctx, ctx.getPackageName())) {
            dispatch(task);
        } else {
            // Leaving the foreground ends polling at once: the task is submitted with flag true
            // and nothing more is posted.
            submit(task.setFlag(true));
        }
    }

    private void submit(ReportTask task) {
        if (task == null) return;
        TaskExecutor.getInstance().executeOnIoPool(task, 5);
    }

    static class ReportTask implements Runnable, Serializable {
        public AdRequest adModel;
        public String scene;
        /**
         * Counts foreground checks made so far; dispatch increments it before comparing it against
         * the timeout.
         */
        public final AtomicInteger count = new AtomicInteger(0);
        public final AtomicBoolean flag = new AtomicBoolean(false);

        public Map<String, Object> reportParams;

        public static ReportTask create(AdRequest ad, String adType, Map<String, Object> params) {
            return new ReportTask(ad, adType, params);
        }

        public ReportTask() {
        }

        public ReportTask(AdRequest adModel, String scene, Map<String, Object> params) {
            this.adModel = adModel;
            this.scene = scene;
            reportParams = params;
        }

        public ReportTask setFlag(boolean flag) {
            this.flag.set(flag);
            return this;
        }

        public int getCount() {
            return count.get();
        }

        public void increment() {
            count.incrementAndGet();
        }

        @Override
        public void run() {
            if (adModel == null || TextUtils.isEmpty(scene)) {
                LogUtils2.log(StringDecryptor.decrypt(""));
                return;
            }
            // A flag of true means the app was found in the background. False means the timeout
            // was reached while the app was still in the foreground.
            String eventName = StringDecryptor.decrypt(flag.get() ? "" : "");
            Context ctx = AppContext.getContext();

            EventReporter.sendEventWithMapOptional(ctx, adModel, scene, eventName, reportParams);
        }
    }

    class DelayedRunnable implements Runnable {
        private int type;

        public DelayedRunnable(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            switch (type) {
                case DELAYED_RUNNABLE:
                    if (null == pendingTask)
                        return;
                    runIfAllowed(pendingTask);
                    break;
            }
        }
    }

    static class SchedulerConfig {
        public int delay = 500;
        public int timeout = 5000;

        public SchedulerConfig() {
        }

        public static SchedulerConfig create() {
            return new SchedulerConfig();
        }
    }
}
