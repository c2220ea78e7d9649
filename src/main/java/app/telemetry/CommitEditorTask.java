/*
 * Task holding a three-slot state array; run casts the slots in order and passes them to
 * AppLog.cay.
 */
package app.telemetry;

import android.content.SharedPreferences;

import com.ss.android.common.applog.AppLog;

public class CommitEditorTask extends BaseTask {

    public CommitEditorTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is not read; the stored state array is used, so its slots must hold
        // AppLog, SharedPreferences.Editor and JoinPoint2 in that order.
        AppLog.cay((AppLog) this.state[0], (SharedPreferences.Editor) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
