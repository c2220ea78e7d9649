/*
 * Wraps one named SharedPreferences file, opened lazily in private mode from SamplingManager's
 * context. Reads return the caller's default when the file can't be opened or the read throws.
 * Writes stage the value on an editor and pass a PutLongClosure or PutFloatClosure to
 * SPApplyPointCut.noWaitAnr. The closure's run calls applyLongChanges or applyFloatChanges, which
 * call apply. Every write error is swallowed, so callers get no signal of failure.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class PrefsHelper {
    /**
     * Name of the preferences file, fixed for the helper's lifetime.
     */
    private String name;
    /**
     * Cached after the first successful open. It stays null while no context is available, so
     * later calls try again.
     */
    private SharedPreferences prefs;

    public PrefsHelper(String name) {
        this.name = name;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            try {
                // A null context or any exception leaves prefs null. Callers then fall back to
                // defaults for reads and skip writes.
                Context context = SamplingManager.getInstance().getContext();
                if (context != null) {
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return prefs;
    }

    public long getLong(String key, long defVal) {
        long val = defVal;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            try {
                // SharedPreferences throws ClassCastException when the key holds another type. For
                // example, a key stored as a float makes this call return defVal.
                val = prefs.getLong(key, defVal);
            } catch (Exception ignore) {
            }
        }
        return val;
    }

    public void putLong8(String key, long val) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            try {
                // putLong only stages the value on the editor; nothing is written until the
                // closure's apply runs.
                SharedPreferences.Editor editor = prefs.edit().putLong(key, val);
                // The state order [this, editor, join point] must match the indices
                // PutLongClosure.run reads. The value reaches storage only if noWaitAnr runs the
                // closure.
                SPApplyPointCut.aspectOf().noWaitAnr(new PutLongClosure(new Object[]{this,editor,
                        JoinPointFactory.makeJoinPoint(putLongJoinPoint, this, editor)}).linkClosureAndJoinPoint(4112));
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Only editor is used; SharedPreferences.Editor.apply updates memory at once and writes to
     * disk asynchronously.
     */
    static final void applyLongChanges(PrefsHelper helper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public float getFloat(String key, float defVal) {
        float val = defVal;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            try {
                val = prefs.getFloat(key, defVal);
            } catch (Exception ignore) {
            }
        }
        return val;
    }

    public void putFloat3(String key, float val) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            try {
                SharedPreferences.Editor editor = prefs.edit().putFloat(key, val);
                // Same path as putLong8, but through PutFloatClosure and putFloatJoinPoint.
                SPApplyPointCut.aspectOf().noWaitAnr(new PutFloatClosure(new Object[]{this,editor,
                        JoinPointFactory.makeJoinPoint(putFloatJoinPoint, this, editor)}).linkClosureAndJoinPoint(4112));
            } catch (Throwable ignore) {
            }
        }
    }

    static final void applyFloatChanges(PrefsHelper helper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    /**
     * These fields keep their explicit null initializers because they sit above the static block,
     * which then fills them. Moving the block above them would let these initializers reset the
     * values.
     */
    private static JoinPoint2.JoinPointStaticPart putLongJoinPoint = null;
    private static JoinPoint2.JoinPointStaticPart putFloatJoinPoint = null;
    private static JoinPoint2.JoinPointStaticPart commitJoinPoint1 = null;
    private static JoinPoint2.JoinPointStaticPart commitJoinPoint2 = null;
    private static JoinPoint2.JoinPointStaticPart commitJoinPoint3 = null;
    private static JoinPoint2.JoinPointStaticPart commitJoinPoint4 = null;

    private static void initJoinPoints() {
        // Each static part built below describes a call to SharedPreferences.Editor.apply; only
        // the trailing int differs between them.
        JoinPointFactory factory = new JoinPointFactory("SharedPreferenceHelper.java", PrefsHelper.class);
        putLongJoinPoint = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 57);
        commitJoinPoint1 = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 86);
        putFloatJoinPoint = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 115);
        commitJoinPoint3 = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 144);
        commitJoinPoint2 = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 173);
        commitJoinPoint4 = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 185);

    }
    static {
        initJoinPoints();
    }

}
