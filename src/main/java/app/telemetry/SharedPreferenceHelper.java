/*
 * Wraps one private preferences file, with getters that fall back to defaults and setters that
 * never call Editor.apply() directly. Each put builds an editor holding the value and pairs it
 * with an AspectJ join point describing an apply() call. It then passes a LongApplyRunnable or
 * IntApplyRunnable closure to SPApplyPointCut.noWaitAnr; the closure ends in applyLongEdit or
 * applyIntEdit, which call apply(). The join point static parts are built once in the static
 * initializer, before any instance can use them.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class SharedPreferenceHelper {

    // Join point parts for the Editor.apply() call sites handed to SPApplyPointCut
    private static JoinPoint.StaticPart applyCallAt80 = null;
    private static JoinPoint.StaticPart applyCallAt45 = null;
    private static JoinPoint.StaticPart applyCallAt146 = null;
    private static JoinPoint.StaticPart applyCallAt115 = null;
    private static JoinPoint.StaticPart applyCallAt177 = null;
    private static JoinPoint.StaticPart applyCallAt190 = null;

    private String prefName;
    private Context context;
    private SharedPreferences preferences;

    static {
        initStaticParts();
    }

    /**
     * Each static part describes a method-call join point on SharedPreferences.Editor.apply()
     * returning void, tagged with this source file and the number passed last.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SharedPreferenceHelper.java", SharedPreferenceHelper.class);
        applyCallAt45 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 45);
        applyCallAt80 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 80);
        applyCallAt115 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 115);
        applyCallAt146 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 146);
        applyCallAt177 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 177);
        applyCallAt190 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 190);
    }

    /**
     * Keeps the application context, so the helper does not hold the caller's own context; the
     * file is opened once here.
     */
    public SharedPreferenceHelper(Context context, String prefName) {
        this.prefName = prefName;
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }


    private SharedPreferences getPreferences() {
        return preferences;
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * Returns def when the preferences are null or reading throws, for example a
     * ClassCastException when the key holds another type.
     */
    public long getLong(String key, long def) {
        long value = def;

        SharedPreferences preferences = getPreferences();
        try {
            if (preferences != null) {
                value = preferences.getLong(key, def);
            }
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Exceptions inside are swallowed, so a failed write leaves no trace; only Throwables that are
     * not Exceptions reach the outer catch and are rethrown.
     */
    public void putLong(String key, long value) {
        try {
            SharedPreferences preferences = getPreferences();
            try {
                if (preferences != null) {
                    // Editor.apply() is routed through SPApplyPointCut
                    SharedPreferences.Editor editor = preferences.edit().putLong(key, value);
                    JoinPoint joinPoint = JoinPointFactory.makeJP(applyCallAt45, this, editor);
                    SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
                    Object[] closureState = {this, editor, joinPoint};
                    // Whether and when apply() runs is decided by SPApplyPointCut.noWaitAnr; 4112
                    // is passed to linkClosureAndJoinPoint unchanged.
                    pointCut.noWaitAnr(new LongApplyRunnable(closureState).linkClosureAndJoinPoint(4112));
                }
            } catch (Exception e) {
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Target of the LongApplyRunnable closure; helper and joinPoint are accepted but not used
     * here.
     */
    static final void applyLongEdit(SharedPreferenceHelper helper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    /**
     * Read-then-write through getLong and putLong: with 5 stored and a value of 3 it writes 8. A
     * missing key reads as 0, so the first call stores the value itself.
     */
    public void incrementLong(String key, long value){
        putLong(key,getLong(key)+value);
    }

    /**
     * Like getLong, returns def when the preferences are null or any read exception occurs.
     */
    public int getInt(String key, int def) {
        int value = def;
        SharedPreferences preferences = getPreferences();
        try {
            if (preferences != null) {
                value = preferences.getInt(key, def);
            }
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Follows the same path as putLong, through IntApplyRunnable and applyIntEdit, with the same
     * exception handling.
     */
    public void putInt(String key, int value) {
        try {
            SharedPreferences preferences = getPreferences();
            try {
                if (preferences != null) {
                    // Editor.apply() is routed through SPApplyPointCut
                    SharedPreferences.Editor editor = preferences.edit().putInt(key, value);
                    JoinPoint joinPoint = JoinPointFactory.makeJP(applyCallAt80, this, editor);
                    SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
                    Object[] closureState = {this, editor, joinPoint};
                    pointCut.noWaitAnr(new IntApplyRunnable(closureState).linkClosureAndJoinPoint(4112));
                }
            } catch (Exception e) {
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applyIntEdit(SharedPreferenceHelper helper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
