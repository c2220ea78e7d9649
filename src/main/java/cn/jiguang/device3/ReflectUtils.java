/*
 * Calls a public method by name through reflection, either statically on a class or on an
 * instance. Before the lookup it checks that the target is non-null and that the argument count
 * matches the parameter types.
 */
package cn.jiguang.device3;

import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

public final class ReflectUtils {

    /**
     * Failed checks, lookup errors and the InvocationTargetException that wraps an exception from
     * the called method are all rethrown unchanged through sneakyThrow, even though no checked
     * exception is declared. For a static method, invoke ignores the receiver passed to it.
     */
    public static Object invokeStatic(Class<?> target, String methodName, Object[] args, Class[] paramTypes) {
        try {
            checkNotNull(target);
            checkArgCount(paramTypes, args);
            Method method = target.getMethod(methodName, paramTypes);
            return method.invoke(target, args);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike invokeStatic, this declares Exception and lets checked exceptions propagate directly.
     * The lookup uses the runtime class of target, so only public methods, including inherited
     * ones, are found.
     */
    public static Object invoke(Object target, String methodName, Object[] args, Class[] paramTypes) throws Exception {
        checkNotNull(target);
        checkArgCount(paramTypes, args);
        Method method = target.getClass().getMethod(methodName, paramTypes);
        return method.invoke(target, args);
    }

    private static void checkNotNull(Object target) throws Exception {
        if (target == null) {
            throw new Exception(StringDecryptor.decode(""));
        }
    }

    private static void checkArgCount(Class<?>[] paramTypes, Object[] args) throws Exception {
        // A null array counts as length 0, so null args match null or empty paramTypes.
        int paramCount = paramTypes != null ? paramTypes.length : 0;
        int argCount = args != null ? args.length : 0;
        if (paramCount != argCount) {
            throw new Exception(StringDecryptor.decode(""));
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
