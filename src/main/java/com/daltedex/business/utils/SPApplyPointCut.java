/*
 * AspectJ aspect kept as a single instance, whose noWaitAnr handles each intercepted call. When
 * LatchReleaser is supported and recognises the call's target, the call is not run; the latch for
 * that target is released instead. In every other case the original call proceeds. All paths
 * return null, so the intercepted method's own return value never reaches the caller.
 */
package com.daltedex.business.utils;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;

import app.telemetry.InterceptedCall;
import app.telemetry.LatchReleaser;
import app.telemetry.StringDecryptor;

public class SPApplyPointCut {

    /**
     * Set once by the static initializer; it stays null if construction failed.
     */
    public static SPApplyPointCut ajc$perSingletonInstance = null;
    private final static String TAG = SPApplyPointCut.class.getSimpleName();

    static {
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            // The failure is kept so that aspectOf can attach it as the cause.
            ajc$initFailureCause = th;
        }
    }

    private static Throwable ajc$initFailureCause;

    public static String ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG() {
        return TAG;
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SPApplyPointCut();
    }

    /**
     * Throws NoAspectBoundException, carrying any initialization failure, when no instance exists.
     */
    public static SPApplyPointCut aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com.daltedex.business.utils.SPApplyPointCut", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        if (ajc$perSingletonInstance != null) {
            return true;
        }
        return false;
    }

    public Object noWaitAnr(InterceptedCall joinPoint /* 连接点 */) throws Throwable {

        // When debug logging is on, one warning line combines the signature parts, this and target
        // objects, method name and the argument array.
        if (LatchReleaser.debugLogging) {
            String signatureText = joinPoint.getSignature().toString();
            Log.w(ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(), StringDecryptor.decode("") + signatureText + StringDecryptor.decode("") + joinPoint.getSignature().getDeclaringTypeName() + StringDecryptor.decode("") + joinPoint.getSignature().getName() + StringDecryptor.decode("") + joinPoint.getSignature().getModifiers() + StringDecryptor.decode("") + joinPoint.getThis() + StringDecryptor.decode("") + joinPoint.getThis().getClass().getName() + StringDecryptor.decode("") + joinPoint.getThis().getClass().getSimpleName() + StringDecryptor.decode("") + joinPoint.getThis().getClass().getPackage().getName() + StringDecryptor.decode("") + joinPoint.getTarget() + StringDecryptor.decode("") + joinPoint.getMethodName() + StringDecryptor.decode("") + joinPoint.getArgs());
        }

        // 如果没有开启处理功能则立即执行执行并返回
        if (!LatchReleaser.getInstance().isSupported()) {
            // Any value from proceed is discarded and null is returned instead.
            joinPoint.proceed();
            if (LatchReleaser.debugLogging) {
                Log.i(ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(), joinPoint.getMethodName() + StringDecryptor.decode(""));
            }
            return null;
        }
        // 尝试获取target对象，如果失败回退到常规流程
        Object targetObj = joinPoint.getTarget();
        // Targets that LatchReleaser does not recognise fall back to running the call normally.
        if (!LatchReleaser.getInstance().isTargetClass(targetObj)) {
            joinPoint.proceed();
            if (LatchReleaser.debugLogging) {
                Log.i(ajc$inlineAccessFieldGet$com_daltedex_business_utils_SPApplyPointCut$com_daltedex_business_utils_SPApplyPointCut$TAG(), joinPoint.getMethodName() + StringDecryptor.decode(""));
            }
            return null;
        }

        // The intercepted method body is skipped on this path; only the latch for targetObj is
        // released.
        LatchReleaser.getInstance().releaseLatch(targetObj);
        return null;
    }

}
