/*
 * Reads and writes int, long and String values in one private SharedPreferences file of the
 * context obtained from GDTADManager, named by a decoded string. Each put stages its value on a
 * fresh editor and builds a JoinPoint for the Editor.apply call from a static part. It then hands
 * a closure holding the editor and JoinPoint to SPApplyPointCut.noWaitAnr. That closure's run
 * calls back into the matching apply*Editor method. The static parts are created in the static
 * initializer, so they exist before any put can run.
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;
import com.qq.e.comm.managers.GDTADManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public class SharedPreferencedUtil {
    /**
     * Each field stays null until initJoinPoints runs from the static block; all three describe
     * the same void, parameterless call to SharedPreferences.Editor.apply.
     */
    private static JoinPoint.StaticPart stringApplyJoinPoint = null;
    private static JoinPoint.StaticPart intApplyJoinPoint = null;
    private static JoinPoint.StaticPart longApplyJoinPoint = null;

    /**
     * Every getter reopens the same preferences file and returns defaultValue when the key is
     * absent; a key stored under another type makes SharedPreferences throw ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        return GDTADManager.getInstance().getAppContext()
                .getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return GDTADManager.getInstance().getAppContext()
                .getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return GDTADManager.getInstance().getAppContext()
                .getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = GDTADManager.getInstance().getAppContext()
                    .getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            // Built for each call from the shared static part, so the JoinPoint refers to this
            // editor only.
            JoinPoint joinPoint = JoinPointFactory.makeJP(intApplyJoinPoint, null, editor);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            // The order must match what the closure's run expects: editor at index 0, JoinPoint at
            // index 1.
            Object[] state = {editor, joinPoint};
            // The value reaches storage only when the aspect runs the closure, because apply is
            // called nowhere else; until then it is only staged on the editor.
            cut.noWaitAnr(new SharedPreferencedUtil$ApplyIntClosure(state).linkClosureAndJoinPoint(16));
        } catch (Throwable t) {
            // Lets any Throwable, checked ones included, leave putInt as it is without a throws
            // clause.
            throw rethrow(t);
        }
    }

    /**
     * Unlike putInt and putString, this declares throws Throwable, so callers must handle or
     * declare it.
     */
    public static void putLong(String key, long value) throws Throwable {
        SharedPreferences.Editor editor = GDTADManager.getInstance().getAppContext()
                .getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        JoinPoint joinPoint = JoinPointFactory.makeJP(longApplyJoinPoint, null, editor);
        SPApplyPointCut cut = SPApplyPointCut.aspectOf();
        Object[] state = {editor, joinPoint};
        cut.noWaitAnr(new SharedPreferencedUtil$ApplyLongClosure(state).linkClosureAndJoinPoint(16));
    }

    public static void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = GDTADManager.getInstance().getAppContext()
                    .getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            JoinPoint joinPoint = JoinPointFactory.makeJP(stringApplyJoinPoint, null, editor);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            Object[] state = {editor, joinPoint};
            cut.noWaitAnr(new SharedPreferencedUtil$ApplyStringClosure(state).linkClosureAndJoinPoint(16));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static {
        initJoinPoints();
    }

    /**
     * The three static parts are built identically, one per value type, from a Factory bound to
     * this class.
     */
    private static void initJoinPoints(){
        Factory factory = new Factory("<Unknown>", SharedPreferencedUtil.class);
        intApplyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        stringApplyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        longApplyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    /**
     * 保存sp编辑的数据，异步提交
     */
    static final void applyStringEditor(SharedPreferences.Editor editor, JoinPoint jp){
        // jp is accepted to match the closure's call signature but is not used by the body.
        editor.apply();
    }

    /**
     * 保存sp编辑的数据，异步提交
     */
    static final void applyIntEditor(SharedPreferences.Editor editor, JoinPoint jp){
        editor.apply();
    }

    /**
     * 保存sp编辑的数据，异步提交
     */
    static final void applyLongEditor(SharedPreferences.Editor editor, JoinPoint jp){
        editor.apply();
    }

    // 原样抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is rethrown unchanged; the declared
        // return type lets callers write throw rethrow(t) even though this never returns normally.
        throw (T) thrown;
    }
}
