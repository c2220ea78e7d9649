/*
 * Task whose run unpacks the state array held by its base task in the order the asynchronous
 * committer builds it (committer, editor, join point) and passes it to applyInternal, which calls
 * apply on the editor; run returns null.
 */
package app.telemetry;

import android.content.SharedPreferences;

public class ApplyEditorClosure extends BaseTask {
    public ApplyEditorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        PrefsCommitter.AsyncCommitter.applyInternal((PrefsCommitter.AsyncCommitter) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
