/*
 * Builds AspectJ method signatures, static parts and runtime join points for the methods of one
 * class that woven code intercepts. Each alias funnels into one of three builders: makeMethodSig
 * for signatures, makeStaticPart for static parts and makeJoinPoint for runtime join points. A
 * static part is wrapped in StaticPartImpl, which forwards to the AspectJ object. A runtime join
 * point is either a Call, which holds the static part, this, target and arguments, or an Adapted,
 * which forwards to a ProceedingJoinPoint. A Call can run the intercepted body only after
 * set$AroundClosure has given it a closure.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.reflect.SourceLocation;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Makes the static parts and join points of the woven methods of one class (the role of AspectJ's
 * org.aspectj.runtime.reflect.Factory, under the names the woven code uses).
 */
public final class JoinPointFactory {

    /**
     * Bound to the file name and class given at construction; every signature and static part this
     * instance makes comes from it.
     */
    private final Factory factory;

    public JoinPointFactory(String fileName, Class<?> type) {
        // AspectJ's Factory keeps the file name and class to fill in the source location of each
        // static part it makes.
        factory = new Factory(fileName, type);
    }

    /**
     * The seven strings go unchanged to AspectJ's Factory, which builds the signature from them;
     * this method does no checking of its own.
     */
    public MethodSignature makeMethodSig(String modifiers, String name, String declaringType, String paramTypes,
                                         String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * This and the five methods after it are the same call under other names, each delegating to
     * makeMethodSig with its arguments in the same order.
     */
    public MethodSignature makeMethodSignature(String modifiers, String name, String declaringType, String paramTypes,
                                               String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature makeSignature(String modifiers, String name, String declaringType, String paramTypes,
                                         String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature createMethodSignature(String modifiers, String name, String declaringType, String paramTypes,
                                                 String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature createSignature(String modifiers, String name, String declaringType, String paramTypes,
                                           String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature methodSignature(String modifiers, String name, String declaringType, String paramTypes,
                                           String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * Despite its name, this overload returns a signature; the createStaticPart overload that
     * takes a kind, a signature and a line is the one that makes a static part.
     */
    public MethodSignature createStaticPart(String modifiers, String name, String declaringType, String paramTypes,
                                            String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * makeSJP builds AspectJ's static part from the kind string, the signature and the line, and
     * the wrapper exposes it as JoinPoint2.JoinPointStaticPart; each call builds a new object.
     */
    public JoinPoint2.JoinPointStaticPart makeStaticPart(String kind, Signature signature, int line) {
        return new StaticPartImpl(factory.makeSJP(kind, signature, line));
    }

    /**
     * This and the four methods after it pass the kind on unchanged, so makeMethodExecution and
     * makeExecution do not force an execution kind.
     */
    public JoinPoint2.JoinPointStaticPart makeMethodExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint2.JoinPointStaticPart createStaticPart(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint2.JoinPointStaticPart createJoinPointStaticPart(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint2.JoinPointStaticPart createExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint2.JoinPointStaticPart makeExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public static InterceptedCall makeJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target) {
        // With no arguments a new empty array is stored, so getArgs returns an empty array rather
        // than null.
        return new Call(staticPart, self, target, new Object[0]);
    }

    public static InterceptedCall makeJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        // A null arg still gives a one-element array [null], not an empty one.
        return new Call(staticPart, self, target, new Object[]{arg});
    }

    public static InterceptedCall makeJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target,
                                                Object arg0, Object arg1) {
        // Two arguments is the most any builder here takes; a third would need a new overload.
        return new Call(staticPart, self, target, new Object[]{arg0, arg1});
    }

    /**
     * The makeJP, createJoinPoint and makeTwoArgJoinPoint methods below are aliases of
     * makeJoinPoint with the same argument counts.
     */
    public static InterceptedCall makeJP(JoinPoint.StaticPart staticPart, Object self, Object target) {
        return makeJoinPoint(staticPart, self, target);
    }

    public static InterceptedCall makeJP(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        return makeJoinPoint(staticPart, self, target, arg);
    }

    public static InterceptedCall makeJP(JoinPoint.StaticPart staticPart, Object self, Object target,
                                         Object arg0, Object arg1) {
        return makeJoinPoint(staticPart, self, target, arg0, arg1);
    }

    public static InterceptedCall createJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target) {
        return makeJoinPoint(staticPart, self, target);
    }

    public static InterceptedCall createJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        return makeJoinPoint(staticPart, self, target, arg);
    }

    public static InterceptedCall makeTwoArgJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target,
                                                      Object arg0, Object arg1) {
        return makeJoinPoint(staticPart, self, target, arg0, arg1);
    }

    /** The same join point under the name the woven code uses. */
    public static InterceptedCall adapt(ProceedingJoinPoint joinPoint) {
        // Every call on the result goes straight to the given join point, including proceed and
        // set$AroundClosure.
        return new Adapted(joinPoint);
    }

    /**
     * Holds no state of its own, so what it reports always matches the wrapped
     * ProceedingJoinPoint.
     */
    private static final class Adapted implements InterceptedCall {
        private final ProceedingJoinPoint jp;

        Adapted(ProceedingJoinPoint jp) {
            this.jp = jp;
        }

        @Override
        public void set$AroundClosure(AroundClosure closure) {
            // Forwarding the closure means the wrapped join point's own proceed runs the body this
            // closure holds.
            jp.set$AroundClosure(closure);
        }

        @Override
        public Object proceed() throws Throwable {
            return jp.proceed();
        }

        @Override
        public Object proceed(Object[] arguments) throws Throwable {
            return jp.proceed(arguments);
        }

        @Override
        public Object getThis() {
            return jp.getThis();
        }

        @Override
        public Object getTarget() {
            return jp.getTarget();
        }

        @Override
        public Object[] getArgs() {
            return jp.getArgs();
        }

        @Override
        public Signature getSignature() {
            return jp.getSignature();
        }

        @Override
        public SourceLocation getSourceLocation() {
            return jp.getSourceLocation();
        }

        @Override
        public String getKind() {
            return jp.getKind();
        }

        @Override
        public JoinPoint.StaticPart getStaticPart() {
            return jp.getStaticPart();
        }

        @Override
        public String toShortString() {
            return jp.toShortString();
        }

        @Override
        public String toLongString() {
            return jp.toLongString();
        }

        @Override
        public String toString() {
            return jp.toString();
        }
    }

    /**
     * getId returns the id the Factory gave the wrapped part, and the string forms come from the
     * same object.
     */
    private static final class StaticPartImpl implements JoinPoint2.JoinPointStaticPart {
        private final JoinPoint.StaticPart part;

        StaticPartImpl(JoinPoint.StaticPart part) {
            this.part = part;
        }

        @Override
        public Signature getSignature() {
            return part.getSignature();
        }

        @Override
        public SourceLocation getSourceLocation() {
            return part.getSourceLocation();
        }

        @Override
        public String getKind() {
            return part.getKind();
        }

        @Override
        public int getId() {
            return part.getId();
        }

        @Override
        public String toString() {
            return part.toString();
        }

        @Override
        public String toShortString() {
            return part.toShortString();
        }

        @Override
        public String toLongString() {
            return part.toLongString();
        }
    }

    /**
     * The static part, this, target and arguments are fixed at construction, while the closure is
     * set later and read without synchronization.
     */
    private static final class Call implements InterceptedCall {
        private final JoinPoint.StaticPart staticPart;
        private final Object self;
        private final Object target;
        private final Object[] args;
        /**
         * Stays null until set$AroundClosure, and both proceed methods check for that.
         */
        private AroundClosure closure;

        Call(JoinPoint.StaticPart staticPart, Object self, Object target, Object[] args) {
            this.staticPart = staticPart;
            this.self = self;
            this.target = target;
            this.args = args;
        }

        @Override
        public void set$AroundClosure(AroundClosure closure) {
            this.closure = closure;
        }

        @Override
        public Object proceed() throws Throwable {
            // With no closure the intercepted body does not run and null comes back; otherwise it
            // runs with the state the closure captured.
            return closure == null ? null : closure.run(closure.getState());
        }

        @Override
        public Object proceed(Object[] arguments) throws Throwable {
            if (closure == null) {
                return null;
            }
            // The state is cloned so the closure's own array is not overwritten; arguments replace
            // only its leading slots. For example, with state [listener, view, jp] and two
            // arguments, the first two slots are replaced and jp stays; extra arguments beyond the
            // state length are dropped. A null arguments array throws NullPointerException here.
            Object[] state = closure.getState().clone();
            System.arraycopy(arguments, 0, state, 0, Math.min(arguments.length, state.length));
            return closure.run(state);
        }

        @Override
        public Object getThis() {
            return self;
        }

        @Override
        public Object getTarget() {
            return target;
        }

        @Override
        public Object[] getArgs() {
            // Returns a copy, so a caller that changes the array cannot alter the stored
            // arguments.
            return args.clone();
        }

        @Override
        public Signature getSignature() {
            // A null static part yields null for the signature, the source location and the kind.
            return staticPart == null ? null : staticPart.getSignature();
        }

        @Override
        public SourceLocation getSourceLocation() {
            return staticPart == null ? null : staticPart.getSourceLocation();
        }

        @Override
        public String getKind() {
            return staticPart == null ? null : staticPart.getKind();
        }

        @Override
        public JoinPoint.StaticPart getStaticPart() {
            return staticPart;
        }

        @Override
        public String toShortString() {
            // The three string forms give an empty string instead of null when there is no static
            // part.
            return staticPart == null ? "" : staticPart.toShortString();
        }

        @Override
        public String toLongString() {
            return staticPart == null ? "" : staticPart.toLongString();
        }

        @Override
        public String toString() {
            return staticPart == null ? "" : staticPart.toString();
        }
    }
}
