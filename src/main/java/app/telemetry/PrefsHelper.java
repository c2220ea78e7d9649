package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class PrefsHelper {
    private String name;
    private SharedPreferences prefs;

    public PrefsHelper(String name) {
        this.name = name;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            try {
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
                SharedPreferences.Editor editor = prefs.edit().putLong(key, val);
                SPApplyPointCut.aspectOf().noWaitAnr(new PutLongClosure(new Object[]{this,editor,
                        Factory.makeJP(putLongJoinPoint, this, editor)}).linkClosureAndJoinPoint(4112));
            } catch (Exception ignore) {
            }
        }
    }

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
                SPApplyPointCut.aspectOf().noWaitAnr(new PutFloatClosure(new Object[]{this,editor,
                        Factory.makeJP(putFloatJoinPoint, this, editor)}).linkClosureAndJoinPoint(4112));
            } catch (Exception ignore) {
            }
        }
    }

    static final void applyFloatChanges(PrefsHelper helper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    private static JoinPoint.StaticPart putLongJoinPoint = null;
    private static JoinPoint.StaticPart putFloatJoinPoint = null;
    private static JoinPoint.StaticPart commitJoinPoint1 = null;
    private static JoinPoint.StaticPart commitJoinPoint2 = null;
    private static JoinPoint.StaticPart commitJoinPoint3 = null;
    private static JoinPoint.StaticPart commitJoinPoint4 = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("SharedPreferenceHelper.java", PrefsHelper.class);
        putLongJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 57);
        commitJoinPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 86);
        putFloatJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 115);
        commitJoinPoint3 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 144);
        commitJoinPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 173);
        commitJoinPoint4 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 185);

    }
    static {
        initJoinPoints();
    }

}
