/*
 * Wraps a named SharedPreferences file that is opened lazily from AppMonitor3.application. The
 * getters fall back to the default value when the file cannot be opened or a read throws. Each put
 * builds an Editor and creates an AspectJ join point for its apply call. It then hands the
 * aspect's noWaitAnr a closure holding the helper, the editor and that join point. When the
 * closure runs, the matching static applyX method calls editor.apply(). The static block builds
 * the join point parts when the class loads, before any put can use them.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class SharedPrefsHelper {
    private String prefsName;
    private SharedPreferences prefs;
    private static JoinPoint.StaticPart putLongPoint = null;
    private static JoinPoint.StaticPart putFloatPoint = null;
    private static JoinPoint.StaticPart applyPoint2 = null;
    private static JoinPoint.StaticPart applyPoint3 = null;
    private static JoinPoint.StaticPart putStringPoint = null;
    private static JoinPoint.StaticPart applyPoint4 = null;

    // Static join point parts for the woven Editor.apply() calls.
    private static void initJoinPoints() {
        // All six parts share the same Editor.apply signature and differ only in the trailing
        // number given.
        JoinPointFactory joinPointFactory = new JoinPointFactory("SPHelper.java", SharedPrefsHelper.class);
        putLongPoint = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 53);
        applyPoint2 = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 82);
        putFloatPoint = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 111);
        putStringPoint = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "","void"), 140);
        applyPoint3 = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 169);
        applyPoint4 = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 181);
    }

    public SharedPrefsHelper(String prefsName){
        this.prefsName = prefsName;
    }

    private SharedPreferences getPrefs(){
        // The lookup is retried on each call while prefs is still null, for example before
        // AppMonitor3.application is set. Once found, it is reused.
        if (prefs == null){
            try {
                if (AppMonitor3.application != null) {
                    prefs = AppMonitor3.application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return prefs;
    }

    /**
     * Read errors, such as a value of another type stored under the key, are swallowed and
     * defValue is returned.
     */
    public long getLong(String key, long defValue){
        SharedPreferences preferences = getPrefs();
        if (preferences != null){
            try {
                return preferences.getLong(key, defValue);
            } catch (Exception e) {

            }
        }
        return defValue;
    }

    public void putLong7(String key, long longValue){
        try {
            SharedPreferences preferences = getPrefs();
            if (preferences != null){
                try {
                    // The state array order (helper, editor, join point) must match the casts in
                    // SharedPrefsApplyLongClosure.run.
                    SharedPreferences.Editor editor = preferences.edit().putLong(key, longValue);
                    JoinPoint joinPoint = JoinPointFactory.makeJP(putLongPoint, this, editor);
                    // The flag value 4112 is passed as is. Exceptions here are swallowed, so a
                    // failed write is silent to the caller.
                    SPApplyPointCut.aspectOf().noWaitAnr(new SharedPrefsApplyLongClosure(new Object[]{this, editor, joinPoint}).linkClosureAndJoinPoint(4112));
                } catch (Exception e) {

                }
            }
        } catch (Throwable t) {
            // Any throwable that escapes, including an Error, is rethrown unchanged through
            // sneakyThrow, so putLong7 does not have to declare it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Called from SharedPrefsApplyLongClosure.run; only the editor is used.
     */
    static final void applyLong(SharedPrefsHelper sharedPrefsHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public float getFloat(String key, float defValue){
        SharedPreferences preferences = getPrefs();
        if (preferences != null){
            try {
                return preferences.getFloat(key, defValue);
            } catch (Exception e) {

            }
        }
        return defValue;
    }

    /**
     * Unlike putLong7, this declares throws Throwable instead of wrapping. Exceptions inside are
     * still swallowed.
     */
    public void putFloat2(String key, float floatValue) throws Throwable {
        SharedPreferences preferences = getPrefs();
        if (preferences != null){
            try {
                SharedPreferences.Editor editor = preferences.edit().putFloat(key, floatValue);
                JoinPoint joinPoint = JoinPointFactory.makeJP(putFloatPoint, this, editor);
                SPApplyPointCut.aspectOf().noWaitAnr(new SharedPrefsApplyFloatClosure(new Object[]{this, editor, joinPoint}).linkClosureAndJoinPoint(4112));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called from SharedPrefsApplyFloatClosure.run; only the editor is used.
     */
    static final void applyFloat(SharedPrefsHelper sharedPrefsHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public String getString(String key, String defValue){
        SharedPreferences preferences = getPrefs();
        if (preferences != null){
            try {
                return preferences.getString(key, defValue);
            } catch (Exception e) {

            }
        }
        return defValue;
    }

    /**
     * Same flow as putFloat2, but with putString. Under SharedPreferences rules, a null value
     * removes the key.
     */
    public void putString6(String key, String value) throws Throwable {
        SharedPreferences preferences = getPrefs();
        if (preferences != null){
            try {
                SharedPreferences.Editor editor = preferences.edit().putString(key, value);
                JoinPoint joinPoint = JoinPointFactory.makeJP(putStringPoint, this, editor);
                SPApplyPointCut.aspectOf().noWaitAnr(new SharedPrefsApplyStringClosure(new Object[]{this, editor, joinPoint}).linkClosureAndJoinPoint(4112));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called from SharedPrefsApplyStringClosure.run; only the editor is used.
     */
    static final void applyString(SharedPrefsHelper sharedPrefsHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
