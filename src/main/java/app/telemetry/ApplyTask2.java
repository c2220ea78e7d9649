/*
 * Packs a PrefsStore, an Editor and a join point so that run() hands them to
 * PrefsStore.applyEditor and returns null.
 */
package app.telemetry;

import android.content.SharedPreferences;

// closure that performs the intercepted Editor.apply() call
public class ApplyTask2 extends BaseTask
{
    
    public ApplyTask2(Object[] args)
    {
        super(args);
    }
    
    @Override
    public Object run(Object[] args)
    {
        // The casts need state slots 0 to 2 to hold a PrefsStore, an Editor and a JoinPoint2, or a
        // ClassCastException is thrown; run's own args are ignored.
        PrefsStore.applyEditor((PrefsStore)state[0], (SharedPreferences.Editor)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
