/*
 * Holds the latest step snapshot (date, target, steps, weight, height, active time) and writes it
 * to the database on a small background thread pool. update stores the values, and saveLatest
 * queues a task that reads them back when it runs. upsertRecord then either updates the row for
 * that date or inserts a new one, deriving calories and distance from steps, weight and height.
 */
package app.telemetry;

import android.text.TextUtils;

import com.facebook.stetho.common.LogUtil;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StepRecorder {
    private String today;
    private int targetSteps;
    private int steps;
    private float weight;
    private float height;
    private long activeTime;
    /**
     * A pool of 1 core and 5 maximum threads with a queue of 5. Tasks queue once the core thread
     * is busy, extra threads start when the queue is full, and beyond that the rejection handler
     * takes over.
     */
    private Executor executor;

    public StepRecorder() {
        LinkedBlockingQueue queue = new LinkedBlockingQueue(5);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 5, 1L,
                TimeUnit.SECONDS, queue, (RejectedExecutionHandler) ThreadFallbackRejectionHandler.INSTANCE);
        Executor executor = (Executor) threadPoolExecutor;
        this.executor = executor;
    }

    public static final int getTargetSteps(StepRecorder stepRecorder) {
        return stepRecorder.targetSteps;
    }

    public static final String getToday(StepRecorder stepRecorder) {
        return stepRecorder.today;
    }

    public static final void applyRecord(StepRecorder stepRecorder, String today, int targetSteps, int steps, float weight, float height, long activeTime) {
        stepRecorder.upsertRecord(today, targetSteps, steps, weight, height, activeTime);
    }

    public static final int getSteps(StepRecorder stepRecorder) {
        return stepRecorder.steps;
    }

    public static final float getHeight(StepRecorder stepRecorder) {
        return stepRecorder.height;
    }

    public static final float getWeight(StepRecorder stepRecorder) {
        return stepRecorder.weight;
    }

    public static final long getActiveTime(StepRecorder stepRecorder) {
        return stepRecorder.activeTime;
    }

    /**
     * Only stores the snapshot; nothing is written until saveLatest is called. The pool is rebuilt
     * here only if it is null, and this path uses SingleThreadRejectionHandler rather than the
     * constructor's handler.
     */
    public final void update(String today, int targetSteps, int steps, float weight, float height, long activeTime) {
        this.today = today;
        this.targetSteps = targetSteps;
        this.steps = steps;
        this.weight = weight;
        this.height = height;
        this.activeTime = activeTime;
        if (this.executor == null) {
            LinkedBlockingQueue queue = new LinkedBlockingQueue(5);
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 5, 1L,
                    TimeUnit.SECONDS, queue, (RejectedExecutionHandler) SingleThreadRejectionHandler.INSTANCE);
            Executor executor = (Executor) threadPoolExecutor;
            this.executor = executor;
        }
    }

    public final void saveLatest() {
        Executor executor;
        Executor executor2 = this.executor;
        if (executor2 != null) {
            executor = executor2;
            // The task reads the fields when it runs, not when it is queued, so an update made in
            // between is what gets saved. An empty date skips the save.
            Runnable runnable2 = new Runnable(){

                @Override
                public final void run() {
                    if (TextUtils.isEmpty(StepRecorder.getToday(StepRecorder.this))) {
                        return;
                    }
                    StepRecorder.applyRecord(StepRecorder.this,
                            StepRecorder.getToday(StepRecorder.this),
                            StepRecorder.getTargetSteps(StepRecorder.this),
                            StepRecorder.getSteps(StepRecorder.this),
                            StepRecorder.getWeight(StepRecorder.this),
                            StepRecorder.getHeight(StepRecorder.this),
                            StepRecorder.getActiveTime(StepRecorder.this));
                }
            };
            executor.execute(runnable2);
        }
    }

    private final void upsertRecord(String today, int targetSteps, int steps, float weightKg, float heightCm, long activeTime) {
        if (TextUtils.isEmpty(today)) {
            return;
        }
        List<StepData> cached = StepRecordDao2.queryByDate(today);
        // With no row for this date, the code compares against the row for
        // DateUtils2.formatYesterday(). It inserts if that row is missing, or if steps is 0 or
        // below that row's count; otherwise nothing is saved. For example, a stored 8000 inserts
        // when steps is 500 but not when steps is 9000.
        if (cached == null || cached.isEmpty()) {
            List<StepData> yesterdaySteps = StepRecordDao2.queryByDate(DateUtils2.formatYesterday());
            if (yesterdaySteps == null || yesterdaySteps.isEmpty()) {
                insertRecord(today, targetSteps, steps, weightKg, heightCm, activeTime);
            } else if (steps < yesterdaySteps.get(0).getStep() || steps == 0) {
                insertRecord(today, targetSteps, steps, weightKg, heightCm, activeTime);
            }
        }
        else {
            // Overwrites the first matching row. Weight and height only feed the derived values
            // and are not stored themselves. Distance is kept in metres, since calcDistanceKm
            // returns kilometres.
            StepData existing = cached.get(0);
            existing.setStep(steps);
            existing.setActiveTime(activeTime);
            existing.setCalories(StepRecordDao2.calcCalories(steps, weightKg, heightCm));
            existing.setDistance(StepRecordDao2.calcDistanceKm(steps, heightCm) * 1000.0f);
            existing.setTargetSteps(targetSteps);
            DbManager.getInstance().update2(existing);
        }
        LogUtil.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * Builds a fresh row for the date, with the same derived calories and metre distance as the
     * update path, and saves it through DbManager.
     */
    private final void insertRecord(String today, int targetSteps, int steps, float weightKg, float heightCm, long activeTime) {
        StepData stepData = new StepData();
        stepData.setToday(today);
        stepData.setStep(steps);
        stepData.setActiveTime(activeTime);
        stepData.setCalories(StepRecordDao2.calcCalories(steps, weightKg, heightCm));
        stepData.setDistance(StepRecordDao2.calcDistanceKm(steps, heightCm) * 1000.0f);
        stepData.setTargetSteps(targetSteps);
        DbManager.getInstance().save2(stepData);
    }

}
