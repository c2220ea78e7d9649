/*
 * Key-value store backed by a SharedPreferences file. Reads return the default value when no
 * preferences object exists. Each write builds an editor and passes it, wrapped in an AspectJ join
 * point, to an around-advice method instead of calling apply() directly. That method optionally
 * logs details of the join point. It then either applies the edit or gives the editor to
 * LatchReleaser.releaseLatch(), depending on whether LatchReleaser is supported and accepts the
 * editor as a target.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.daltedex.business.utils.SPApplyPointCut;

class PreferenceImpl implements KeyValueStore {

    /**
     * Static parts describing calls to SharedPreferences.Editor.apply(), distinguished only by the
     * trailing number passed to makeStaticPart.
     */
    private static JoinPoint.StaticPart applyPointcut23;
    private static JoinPoint.StaticPart applyPointcut30;
    private static JoinPoint.StaticPart applyPointcut37;
    private static JoinPoint.StaticPart applyPointcut44;
    private static JoinPoint.StaticPart applyPointcut51;

    private static final String PREF_NAME;

    private final SharedPreferences prefs;

    static {
        // Runs before PREF_NAME is assigned, so the join point setup does not depend on it.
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

    /**
     * Mode 0 is Context.MODE_PRIVATE; the null checks in the other methods guard against
     * getSharedPreferences() returning null.
     */
    PreferenceImpl(Context context) {
        prefs = context.getSharedPreferences(StringDecryptor.decode(""), 0);
    }

    @Override
    public int getInt(String key, int defValue) {
        // Falls back to defValue when prefs is null, just as a missing key does.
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
            // The editor is the join point target, so inside the advice getTarget() returns this
            // editor, and getThis() returns this store.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(applyPointcut37, this, editor);
            applyAdvice(this, editor, joinPoint, SPApplyPointCut.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    @Override
    public void putString4(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit().putString(key, value);
            // Whether apply() actually runs is decided inside applyAdviceLogged().
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(applyPointcut30, this, editor);
            applyAdviceLogged(this, editor, joinPoint, SPApplyPointCut.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Plain apply() of the edit, used by the advice whenever the latch path is not taken.
     */
    private static final void applyStringEdit(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    private static final void applyIntEdit(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    // Inlined SPApplyPointCut around advice for the putString4 apply() call.
    private static final Object applyAdviceLogged(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint,
                                                  SPApplyPointCut aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Only when LatchReleaser.debugLogging is on, a warning is logged with the signature,
        // declaring type, method name, modifiers, the store instance with its class and package
        // names, the target and the arguments.
        if (LatchReleaser.debugLogging) {
            String s = proceedingJoinPoint.getSignature().toString();
            Log.w(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                    StringDecryptor.decode("") + s
                    + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getDeclaringTypeName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getModifiers() + StringDecryptor.decode("")
                    + proceedingJoinPoint.getThis() + StringDecryptor.decode("") + proceedingJoinPoint.getThis().getClass().getName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getThis().getClass().getSimpleName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getThis().getClass().getPackage().getName() + StringDecryptor.decode("")
                    + proceedingJoinPoint.getTarget() + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getArgs());
        }
        // With LatchReleaser unsupported, the edit is applied directly and the method returns.
        if (!LatchReleaser.getInstance().isSupported()) {
            applyStringEdit(preferences, editor, joinPoint);
            if (LatchReleaser.debugLogging) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.getSignature().getName() + StringDecryptor.decode(""));
            }
            return null;
        }
        Object o = proceedingJoinPoint.getTarget();
        // Only an editor accepted by isTargetClass() takes the latch path; any other target is
        // applied directly.
        if (!LatchReleaser.getInstance().isTargetClass(o)) {
            applyStringEdit(preferences, editor, joinPoint);
            if (LatchReleaser.debugLogging) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.getSignature().getName() + StringDecryptor.decode(""));
            }
            return null;
        }
        // On this path the edit is handed to releaseLatch() and apply() is not called within this
        // method; the return value is always null and callers ignore it.
        LatchReleaser.getInstance().releaseLatch(o);
        return null;
    }

    // Inlined SPApplyPointCut around advice for the putInt5 apply() call.
    private static final Object applyAdvice(PreferenceImpl preferences, SharedPreferences.Editor editor, JoinPoint joinPoint,
                                            SPApplyPointCut aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same flow as applyAdviceLogged(), but the int edit is applied through applyIntEdit().
        if (LatchReleaser.debugLogging) {
            String s = proceedingJoinPoint.getSignature().toString();
            Log.w(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                    StringDecryptor.decode("") + s
                    + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getDeclaringTypeName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getModifiers() + StringDecryptor.decode("")
                    + proceedingJoinPoint.getThis() + StringDecryptor.decode("") + proceedingJoinPoint.getThis().getClass().getName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getThis().getClass().getSimpleName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getThis().getClass().getPackage().getName() + StringDecryptor.decode("")
                    + proceedingJoinPoint.getTarget() + StringDecryptor.decode("") + proceedingJoinPoint.getSignature().getName()
                    + StringDecryptor.decode("") + proceedingJoinPoint.getArgs());
        }
        if (!LatchReleaser.getInstance().isSupported()) {
            applyIntEdit(preferences, editor, joinPoint);
            if (LatchReleaser.debugLogging) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.getSignature().getName() + StringDecryptor.decode(""));
            }
            return null;
        }
        Object o = proceedingJoinPoint.getTarget();
        if (!LatchReleaser.getInstance().isTargetClass(o)) {
            applyIntEdit(preferences, editor, joinPoint);
            if (LatchReleaser.debugLogging) {
                Log.i(SPApplyPointCut.ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(),
                        proceedingJoinPoint.getSignature().getName() + StringDecryptor.decode(""));
            }
            return null;
        }
        // Latch path for int writes: releaseLatch() receives the editor instead of this method
        // calling apply().
        LatchReleaser.getInstance().releaseLatch(o);
        return null;
    }

}
