package app.telemetry;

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
        return (InterceptedCall) super.linkClosureAndJoinPoint();
    }

    @Override
    public InterceptedCall linkClosureAndJoinPoint(int flags) {
        return (InterceptedCall) super.linkClosureAndJoinPoint(flags);
    }
}
