/*
 * Process-wide wrapper around one private SharedPreferences file that stores long and string
 * values. init must be called with a Context first. Until then, puts are logged and dropped and
 * gets return the caller's default. Each put edits the value and then passes a task to
 * SPApplyPointCut.noWaitAnr. That task holds the settings object, the editor and a join point
 * describing the apply call, while applyPutLong and applyPutString do the actual editor.apply().
 */
package app.telemetry;


import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class EzalterSettings {
    private static final String TAG = StringDecryptor.decode("");
    private static final String prefsName = StringDecryptor.decode("");


    /**
     * Key names for stored entries; changing one leaves values stored under the old key
     * unreachable.
     */
    static final String keyFlag = StringDecryptor.decode("");
    static final String keyGroup = StringDecryptor.decode("");
    static final String keyName = StringDecryptor.decode("");
    static final String keyValue = StringDecryptor.decode("");
    static final String keyTime = StringDecryptor.decode("");
    static final String keyExtra = StringDecryptor.decode("");

    /**
     * Null until init runs; every accessor checks it.
     */
    private SharedPreferences prefs;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile EzalterSettings instance;

    private static JoinPoint2.JoinPointStaticPart putLongJoinPoint = null;
    private static JoinPoint2.JoinPointStaticPart putStringJoinPoint = null;
    private static JoinPoint2.JoinPointStaticPart commitJoinPoint = null;

    static {
        // Runs once when the class is initialized, so the join-point descriptors exist before any
        // put.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("EzalterSettings.java", EzalterSettings.class);
        // Each static part describes a call to SharedPreferences.Editor.apply returning void; the
        // three differ only in the trailing number.
        putLongJoinPoint = factory.makeStaticPart("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 53);
        putStringJoinPoint = factory.makeStaticPart("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 71);
        commitJoinPoint = factory.makeStaticPart("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 89);
    }

    /**
     * We use the Singleton pattern here.
     */
    public static EzalterSettings getInstance() {
        // The unlocked check avoids locking once the instance exists; the check inside the lock
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (EzalterSettings.class) {
                if (instance == null) {
                    instance = new EzalterSettings();
                }
            }
        }
        return instance;
    }

    private EzalterSettings() {
    }

    public void init(Context context) {
        // MODE_PRIVATE keeps the file to this app; calling init again replaces the preferences in
        // use.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    void putLong(String key, long value) {
        try {
            if(prefs == null){
                DebugLog.debug(TAG, StringDecryptor.decode(""), key);
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            // apply() is handed to SPApplyPointCut instead of being called directly
            JoinPoint2 joinPoint = JoinPointFactory.makeJP(putLongJoinPoint, this, editor);
            SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
            Object[] closureArgs = {this, editor, joinPoint};
            // closureArgs holds the same three values, in the same order, as applyPutLong's
            // parameters.
            pointCut.noWaitAnr(new ExpApplyTask(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            // sneakyThrow lets any Throwable, checked ones included, escape without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * apply() commits the edit to memory at once and writes to disk in the background without
     * waiting.
     */
    static final void applyPutLong(EzalterSettings settings, SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    long getLong(String key, long defValue) {
        if(prefs == null){
            DebugLog.debug(TAG, StringDecryptor.decode(""), key);
            return defValue;
        }
        // SharedPreferences throws ClassCastException if the value stored under key is not a long.
        return prefs.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        try {
            if(prefs == null){
                DebugLog.debug(TAG, StringDecryptor.decode(""), key);
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // apply() is handed to SPApplyPointCut instead of being called directly
            JoinPoint2 joinPoint = JoinPointFactory.makeJP(putStringJoinPoint, this, editor);
            SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
            Object[] closureArgs = {this, editor, joinPoint};
            // Same sequence as putLong, with the putString join point and editor.
            pointCut.noWaitAnr(new ExpCommitTask(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void applyPutString(EzalterSettings settings, SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    public String getString(String key, String defValue) {
        if(prefs == null){
            DebugLog.debug(TAG, StringDecryptor.decode(""), key);
            return defValue;
        }
        // Throws ClassCastException if the stored value under key is not a String.
        return prefs.getString(key, defValue);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
