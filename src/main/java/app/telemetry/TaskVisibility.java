/*
 * Decides whether a lottery task is shown; the implementation hides only specific ids.
 */
package app.telemetry;

public interface TaskVisibility {

    // 是否展示当前任务
    boolean isVisible(LotteryTask task);

}
