/*
 * Around-advice closure for a preference write: run takes the provider, the editor and the join
 * point from the saved state, in that order, and passes them to PreferenceProvider.applyEditor.
 */
package app.telemetry;

import android.content.SharedPreferences;

import bbab.daemon.PreferenceProvider;

public class CommitEditorClosure extends BaseTask {
    public CommitEditorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        PreferenceProvider.applyEditor((PreferenceProvider) state[0], (SharedPreferences.Editor) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
