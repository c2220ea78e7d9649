package app.telemetry;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * A join point that an around advice can go on with: proceed() runs the woven method's body (the
 * {@link BaseTask} linked to it).
 */
public interface InterceptedCall extends JoinPoint2, ProceedingJoinPoint {

    default String getMethodName() {
        return getSignature() == null ? null : getSignature().getName();
    }
}
