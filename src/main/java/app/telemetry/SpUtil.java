/*
 * Wrapper over one private SharedPreferences file: its getters read directly, and its putters
 * route apply() through an AspectJ aspect. Each put method builds the edited Editor, makes a
 * JoinPoint from a static part prepared at class load, packs instance, editor and join point into
 * an apply closure, and hands the closure to SPApplyPointCut's noWaitAnr. The closure's run then
 * calls the matching static applyXEdit method, which calls apply().
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class SpUtil {
    private SharedPreferences prefs;

    public SpUtil(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Target of BooleanApplyClosure.run; only the editor is used, while the instance and join
     * point are carried along for the aspect.
     */
    final static void applyBooleanEdit(SpUtil sp, SharedPreferences.Editor edit, JoinPoint joinPoint) {
        edit.apply();
    }

    // apply() runs through the SPApplyPointCut aspect instead of being called directly
    public void putBoolean7(String key, boolean value) {
        try {
            SharedPreferences.Editor edit = prefs.edit().putBoolean(key, value);
            // applyBooleanJoinPoint must already be set, which the static block at the end
            // guarantees before any instance exists.
            JoinPoint joinPoint = JoinPointFactory.makeJP(applyBooleanJoinPoint, this, edit);
            SPApplyPointCut.aspectOf().noWaitAnr(new BooleanApplyClosure(new Object[]{this, edit, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private static JoinPoint.StaticPart applyBooleanJoinPoint;


    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    final static void applyIntEdit(SpUtil sp, SharedPreferences.Editor edit, JoinPoint joinPoint) {
        edit.apply();
    }

    public void putInt7(String key, int value) {
        try {
            SharedPreferences.Editor edit = prefs.edit().putInt(key, value);
            JoinPoint joinPoint = JoinPointFactory.makeJP(applyIntJoinPoint, this, edit);
            SPApplyPointCut.aspectOf().noWaitAnr(new IntApplyClosure(new Object[]{this, edit, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private static JoinPoint.StaticPart applyIntJoinPoint;

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    final static void applyLongEdit(SpUtil sp, SharedPreferences.Editor edit, JoinPoint joinPoint) {
        edit.apply();
    }

    public void putLong9(String key, long value) {
        try {
            SharedPreferences.Editor edit = prefs.edit().putLong(key, value);
            JoinPoint joinPoint = JoinPointFactory.makeJP(applyLongJoinPoint, this, edit);
            SPApplyPointCut.aspectOf().noWaitAnr(new LongApplyClosure(new Object[]{this, edit, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private static JoinPoint.StaticPart applyLongJoinPoint;

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * The generic cast is erased, so a checked Throwable can be thrown from a method with no
     * throws clause for it; the RuntimeException return type lets callers write throw
     * rethrow(...), and the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart applyJoinPoint4;
    private static JoinPoint.StaticPart applyJoinPoint5;
    private static JoinPoint.StaticPart applyJoinPoint6;

    /**
     * Creates the method-call static parts describing Editor.apply, which the put methods turn
     * into join points.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SpUtil.java", SpUtil.class);
        applyBooleanJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 18);
        applyIntJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 26);
        applyJoinPoint4 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 34);
        applyLongJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 42);
        applyJoinPoint6 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 50);
        applyJoinPoint5 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 58);
    }

    static {
        // Runs once at class initialization, before any constructor, so the put methods never see
        // null static parts.
        initJoinPoints();
    }
}
