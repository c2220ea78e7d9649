/*
 * Per-task-id hooks: one runs the task's action and three supply display text;
 * LotteryTaskActionsImpl returns null for unrecognised ids.
 */
package app.telemetry;

import android.content.Context;

public interface LotteryTaskActions {

    void performAction(Context context, String taskId);
    String getTitle(Context context, String taskId);
    String getSubtitle(Context context, String taskId);
    String getActionText(Context context, String taskId);

}
