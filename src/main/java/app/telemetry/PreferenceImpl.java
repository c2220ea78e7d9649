package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.daltedex.business.utils.SPApplyPointCut;

class PreferenceImpl implements KeyValueStore {

    private static JoinPoint.StaticPart applyPointcut23;
    private static JoinPoint.StaticPart applyPointcut30;
    private static JoinPoint.StaticPart applyPointcut37;
    private static JoinPoint.StaticPart applyPointcut44;
    private static JoinPoint.StaticPart applyPointcut51;

    private static final String PREF_NAME;

    private final SharedPreferences prefs;

    static {
        initJoinPoints();
        PREF_NAME = StringDecryptor.decode("");
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PreferenceImpl.java", PreferenceImpl.class);
        applyPointcut23 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 23);
        applyPointcut30 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 30);
        applyPointcut37 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 37);
        applyPointcut44 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 44);
        applyPointcut51 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 51);
    }

    PreferenceImpl(Context context) {
        prefs = context.getSharedPreferences(StringDecryptor.decode(""), 0);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    @Override
    public void putInt5(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit().putInt(key, value);
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(applyPointcut37, this, editor);
            applyAdvice(this, editor, joinPoint, SPApplyPointCut.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    @Override
    public void putString4(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit().putString(key, value);
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(applyPointcut30, this, editor);
            applyAdviceLogged(this, editor, joinPoint, SPApplyPointCut.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    private static final void applyStringEdit(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    private static final void applyIntEdit(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    // Inlined SPApplyPointCut around advice for the putString4 apply() call.
    private static final Object applyAdviceLogged(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint,
                                                  SPApplyPointCut aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (ApplyDeferrer.DEBUG) {
            String s = proceedingJoinPoint.cbc().toString();
            Log.w(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                    StringDecryptor.decode("") + s
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbc().cba()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbc().cay()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbc().caz() + StringDecryptor.decode("")
                    + proceedingJoinPoint.cbb() + StringDecryptor.decode("") + proceedingJoinPoint.cbb().cay()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbb().cba()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbb().caz() + StringDecryptor.decode("")
                    + proceedingJoinPoint.cay() + StringDecryptor.decode("") + proceedingJoinPoint.caz()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbe());
        }
        if (!ApplyDeferrer.getInstance().isEnabled()) {
            applyStringEdit(preferences, editor, joinPoint);
            if (ApplyDeferrer.DEBUG) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.caz() + StringDecryptor.decode(""));
            }
            return null;
        }
        Object o = proceedingJoinPoint.cay();
        if (!ApplyDeferrer.getInstance().canDefer(o)) {
            applyStringEdit(preferences, editor, joinPoint);
            if (ApplyDeferrer.DEBUG) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.caz() + StringDecryptor.decode(""));
            }
            return null;
        }
        ApplyDeferrer.getInstance().defer(o);
        return null;
    }

    // Inlined SPApplyPointCut around advice for the putInt5 apply() call.
    private static final Object applyAdvice(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint,
                                            SPApplyPointCut aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (ApplyDeferrer.DEBUG) {
            String s = proceedingJoinPoint.cbc().toString();
            Log.w(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                    StringDecryptor.decode("") + s
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbc().cba()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbc().cay()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbc().caz() + StringDecryptor.decode("")
                    + proceedingJoinPoint.cbb() + StringDecryptor.decode("") + proceedingJoinPoint.cbb().cay()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbb().cba()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbb().caz() + StringDecryptor.decode("")
                    + proceedingJoinPoint.cay() + StringDecryptor.decode("") + proceedingJoinPoint.caz()
                    + StringDecryptor.decode("") + proceedingJoinPoint.cbe());
        }
        if (!ApplyDeferrer.getInstance().isEnabled()) {
            applyIntEdit(preferences, editor, joinPoint);
            if (ApplyDeferrer.DEBUG) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.caz() + StringDecryptor.decode(""));
            }
            return null;
        }
        Object o = proceedingJoinPoint.cay();
        if (!ApplyDeferrer.getInstance().canDefer(o)) {
            applyIntEdit(preferences, editor, joinPoint);
            if (ApplyDeferrer.DEBUG) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.caz() + StringDecryptor.decode(""));
            }
            return null;
        }
        ApplyDeferrer.getInstance().defer(o);
        return null;
    }

}
