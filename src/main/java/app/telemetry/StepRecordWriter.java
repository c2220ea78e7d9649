/*
 * Saves one day's step record to StepRecordStore off the calling thread. setRecord stores the
 * values, and flush derives two figures from height, weight and the step value, then queues a
 * write. writeRecord performs that write on the executor. Calls must come in that order, since
 * flush uses whatever setRecord stored last.
 */
package app.telemetry;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StepRecordWriter {
    private Executor executor = null;
    private float heightCm = 0;
    private float weightKg = 0;
    private String dateString;
    private int rank;
    private int stepTarget;
    private long timestamp;

    public StepRecordWriter() { ensureExecutor(); }

    /**
     * One core thread, up to five threads, five queued tasks and one second of idle time. A task
     * that cannot be queued or given a thread runs on a new single-thread executor instead of
     * being dropped.
     */
    private void ensureExecutor() {
        if (executor == null) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(5);
            // rejected tasks run on a separate single-thread executor
            RejectedExecutionHandler rejectedHandler = (r, executor1) -> runOnNewThread(r, executor1);

            executor = new ThreadPoolExecutor(1, 5, 1, TimeUnit.SECONDS, queue, rejectedHandler);
        }
    }

    public void setRecord(float weightKg, float heightCm, int rank, long timestamp, String dateString, int stepTarget) {
        ensureExecutor();
        this.rank = rank;
        this.heightCm = heightCm;
        this.weightKg = weightKg;
        this.timestamp = timestamp;
        this.dateString = dateString;
        this.stepTarget = stepTarget;
    }

    public void flush() {
        if (executor != null) {
            float disCon = TimeFormat.computeCalories(heightCm, rank);
            float kcal = TimeFormat.computeDistance(weightKg, disCon);
            int goal = stepTarget;
            // The goal falls back to the StepPrefs baseline, then to 6000, and the result is kept.
            if(goal <= 0) {
                goal = StepPrefs.getStepBaseline();
                if(goal <= 0) {
                    goal = 6000;
                }
                stepTarget = goal;
            }
            // The derived figures are captured now, but rank, timestamp, date and target are read
            // from the fields when the task runs.
            executor.execute(() -> StepRecordWriter.this.writeRecord(kcal, disCon));
        }
    }

    private void writeRecord(float kcal, float energy) {
        StepRecordStore.saveRecord(rank, kcal, energy, timestamp, dateString, stepTarget);
    }

    private static void runOnNewThread(Runnable r, ThreadPoolExecutor executor) {
        Executors.newSingleThreadExecutor().execute(r);
    }
}
