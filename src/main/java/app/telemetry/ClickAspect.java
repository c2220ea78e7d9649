/*
 * AspectJ aspect whose around-advice methods record clicks and then let the intercepted call run.
 * Each method checks the intercepted arguments for a View, or for a dialog and an index, reports
 * it to ClickTracker, and then calls proceed so the original handler still executes. The single
 * instance is created in a static initializer. aspectOf is the accessor that woven code uses, and
 * it throws NoAspectBoundException carrying the creation failure if the instance is missing. Every
 * throwable, checked ones included, is rethrown unchanged through sneakyThrow.
 */
package app.telemetry;

import android.content.DialogInterface;
import android.view.View;

import kotlin.TypeCastException;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public final class ClickAspect {
    public static ClickAspect instance = null;
    /**
     * Keeps the failure from the static block so getInstance can attach it as the cause.
     */
    private static Throwable initError;

    static {
        // Catching Throwable keeps a construction failure from failing class loading; instance
        // stays null instead.
        try {
            init();
        } catch (Throwable throwable) {
            initError = throwable;
        }

    }

    private static void init() {
        instance = new ClickAspect();
    }

    public static ClickAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.cloud.autotrack.tracer.aspect.ClickAspect", initError);
        } else {
            return instance;
        }
    }

    public static ClickAspect aspectOf() {
        return getInstance();
    }

    public final void traceClick(ProceedingJoinPoint joinPoint) {
        try {
            Preconditions2.checkParameterIsNotNull(joinPoint, StringDecryptor.decode(""));
            Object[] args = joinPoint.getArgs();
            Preconditions2.checkNotNull(args, StringDecryptor.decode(""));
            // The XOR negates "args is empty", so this reads: at least one argument, and the first
            // is a View; for example, zero arguments gives 1 ^ 1 = 0 and tracking is skipped.
            if (((args.length == 0 ? 1 : 0) ^ 1) != 0 && joinPoint.getArgs()[0] instanceof View) {
                ClickTracker tracker = ClickTracker.Companion.getInstance();
                Object target = joinPoint.getArgs()[0];
                if (target == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }

                tracker.trackViewClick((View)target);
            }

            // proceed runs after tracking, so the click is recorded even if the original handler
            // then throws.
            joinPoint.proceed();
        } catch (Throwable thrown) {
            // A failure inside tracking also ends up here, in which case proceed is never reached
            // and the original handler does not run.
            throw sneakyThrow(thrown);
        }
    }

    public final void traceLongClick(ProceedingJoinPoint joinPoint) {
        try {
            Preconditions2.checkParameterIsNotNull(joinPoint, StringDecryptor.decode(""));
            Object[] args = joinPoint.getArgs();
            Preconditions2.checkNotNull(args, StringDecryptor.decode(""));
            // This uses the same check as traceClick, and a long click is reported through the
            // same trackViewClick call.
            if (((args.length == 0 ? 1 : 0) ^ 1) != 0 && joinPoint.getArgs()[0] instanceof View) {
                ClickTracker tracker = ClickTracker.Companion.getInstance();
                Object target = joinPoint.getArgs()[0];
                if (target == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }

                tracker.trackViewClick((View)target);
            }

            joinPoint.proceed();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void traceItemClick(ProceedingJoinPoint joinPoint) {
        try {
            Preconditions2.checkParameterIsNotNull(joinPoint, StringDecryptor.decode(""));
            // Only the second argument is tracked, so at least two are required; the first
            // argument is ignored.
            if (joinPoint.getArgs().length > 1 && joinPoint.getArgs()[1] instanceof View) {
                ClickTracker tracker = ClickTracker.Companion.getInstance();
                Object target = joinPoint.getArgs()[1];
                if (target == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }

                tracker.trackViewClick((View)target);
            }

            joinPoint.proceed();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void traceDialogClick(ProceedingJoinPoint joinPoint) {
        try {
            Preconditions2.checkParameterIsNotNull(joinPoint, StringDecryptor.decode(""));
            // The dialog must come first and the index second; the Integer is unboxed into the int
            // passed to trackDialogClick.
            if (joinPoint.getArgs().length > 1 && joinPoint.getArgs()[0] instanceof DialogInterface && joinPoint.getArgs()[1] instanceof Integer) {
                ClickTracker tracker = ClickTracker.Companion.getInstance();
                Object target = joinPoint.getArgs()[0];
                if (target == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }

                DialogInterface dialog = (DialogInterface)target;
                Object which = joinPoint.getArgs()[1];
                if (which == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }

                tracker.trackDialogClick(dialog, ((Integer)which).intValue());
            }

            joinPoint.proceed();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void traceSecondViewClick(ProceedingJoinPoint joinPoint) {
        try {
            Preconditions2.checkParameterIsNotNull(joinPoint, StringDecryptor.decode(""));
            // As in traceItemClick, only the second argument is inspected and reported.
            if (joinPoint.getArgs().length > 1 && joinPoint.getArgs()[1] instanceof View) {
                ClickTracker tracker = ClickTracker.Companion.getInstance();
                Object target = joinPoint.getArgs()[1];
                if (target == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }

                tracker.trackViewClick((View)target);
            }

            joinPoint.proceed();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常而原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original object is thrown without a
        // declared checked exception; the RuntimeException return type only lets callers write
        // "throw".
        throw (T) thrown;
    }
}
