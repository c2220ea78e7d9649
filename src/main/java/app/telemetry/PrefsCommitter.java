/*
 * Saves SharedPreferences edits through a Committer chosen once by SDK level: SyncCommitter calls
 * commit, while AsyncCommitter, used on SDK 9 and above, routes apply through an aspect.
 * AsyncCommitter builds a join point describing the Editor.apply call, packs itself, the editor
 * and the join point into an ApplyEditorClosure, and hands it to the aspect's noWaitAnr, which
 * decides how the closure's applyInternal, and so apply, is run. Null editors are ignored.
 */
package app.telemetry;

import android.content.SharedPreferences;
import android.os.Build;

import com.daltedex.business.utils.SPApplyPointCut;

public class PrefsCommitter {

    static interface Committer {
        void commit(SharedPreferences.Editor editor);
    }

    static Committer committer;

    static {
        if (Build.VERSION.SDK_INT >= 9) {
            committer = new AsyncCommitter();
        } else {
            committer = new SyncCommitter();
        }
    }

    public static void commit(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }

        committer.commit(editor);
    }

    static class SyncCommitter implements Committer {

        @Override
        public void commit(SharedPreferences.Editor editor) {
            editor.commit();
        }
    }

    static class AsyncCommitter implements Committer {
        /**
         * Built once in the static initializer and shared by every join point this committer
         * creates; it describes a call to Editor.apply that returns void.
         */
        private static JoinPoint2.JoinPointStaticPart signature = null;

        static {
            initSignature();
        }

        private static void initSignature() {
            JoinPointFactory joinPointFactory = new JoinPointFactory("SourceFile", AsyncCommitter.class);
            signature = joinPointFactory.makeStaticPart("method-call", joinPointFactory.makeSignature("401",
                    "apply",
                    "android.content.SharedPreferences$Editor", "",
                    "", "", "void"), 30);
        }

        final static void applyInternal(AsyncCommitter asyncCommitter, SharedPreferences.Editor editor, JoinPoint2 joinPoint2) {
            editor.apply();
        }

        @Override
        public void commit(SharedPreferences.Editor editor) {
            try {
                JoinPoint2 joinPoint2 = JoinPointFactory.makeJoinPoint(signature, this, editor);
                SPApplyPointCut aspect = SPApplyPointCut.aspectOf();
                // This order must match the casts in ApplyEditorClosure.run: committer, editor,
                // join point.
                Object[] state = new Object[]{this, editor, joinPoint2};
                ApplyEditorClosure closure = new ApplyEditorClosure(state);
                aspect.noWaitAnr(closure.linkClosureAndJoinPoint(4112));
            } catch (Throwable t) {
                // The throw keyword only satisfies the compiler; sneakyThrow itself throws before
                // returning.
                throw sneakyThrow(t);
            }
        }

        // Rethrows any throwable from the advice without wrapping it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so it never fails and the original object is
            // what gets thrown.
            throw (T) thrown;
        }
    }
}
