package app.telemetry;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The body of a woven method, kept for the around advice: run(state) executes it, and
 * linkClosureAndJoinPoint hands the advice the join point (the last element of the state) that
 * proceeds into it.
 */
public abstract class BaseTask extends AroundClosure {

    public BaseTask() {
    }

    public BaseTask(Object[] state) {
        super(state);
    }

    @Override
    public InterceptedCall linkClosureAndJoinPoint() {
        adaptJoinPoint();
        return (InterceptedCall) super.linkClosureAndJoinPoint();
    }

    @Override
    public InterceptedCall linkClosureAndJoinPoint(int flags) {
        adaptJoinPoint();
        return (InterceptedCall) super.linkClosureAndJoinPoint(flags);
    }

    // A join point made by AspectJ's own Factory stands in the state under the name the woven code uses.
    private void adaptJoinPoint() {
        Object last = state[state.length - 1];
        if (last instanceof ProceedingJoinPoint && !(last instanceof InterceptedCall)) {
            state[state.length - 1] = JoinPointFactory.adapt((ProceedingJoinPoint) last);
        }
    }
}
