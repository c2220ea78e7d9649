/*
 * Applies a SharedPreferences.Editor by handing the apply call to the noWaitAnr advice instead of
 * calling it directly. A join point describing that call is built once in the static initializer;
 * each applyNoWait call wraps the editor and a fresh join point in an AjcClosure1, and the advice
 * decides when that closure runs. Running it calls applyEditor, which performs the real apply.
 */
package com.ta.utdid2.util;

import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public class SharedPreferenceHelper {
    /**
     * Set by ajc$preClinit during class initialization, before applyNoWait can use it.
     */
    private static JoinPoint2.JoinPointStaticPart sJP0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("SharedPreferenceHelper.java", SharedPreferenceHelper.class);
        sJP0 = factory.makeStaticPart("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 17);
    }

    public static void applyNoWait(SharedPreferences.Editor editor) {
        try {
            // A null editor is a silent no-op.
            if (editor != null) {
                JoinPoint2 localjoinPoint = JoinPointFactory.makeJP(sJP0, null, editor);
                SPApplyPointCut.aspectOf().noWaitAnr(new AjcClosure1(new Object[]{editor, localjoinPoint}).linkClosureAndJoinPoint(16));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void applyEditor(SharedPreferences.Editor editor, JoinPoint2 joinPoint2) {
        editor.apply();
    }

    // Passes any exception from the advice on unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class AjcClosure1 extends BaseTask {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        @Override // app.telemetry.BaseTask
        public Object run(Object[] args) {
            // Index 0 holds the editor and index 1 the join point, in the order applyNoWait packed
            // them.
            Object[] threadState = this.state;
            SharedPreferenceHelper.applyEditor((SharedPreferences.Editor) threadState[0], (JoinPoint2) threadState[1]);
            return null;
        }
    }
}
