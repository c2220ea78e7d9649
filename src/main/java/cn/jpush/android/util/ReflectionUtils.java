/*
 * Invokes a public method by name through reflection. getMethod also finds inherited public
 * methods. The counts of argument types and arguments must match, with null counting as zero.
 * Accessibility is turned on for the call and restored afterwards, even when the call fails, and
 * any failure is rethrown unchecked through sneakyThrow.
 */
package cn.jpush.android.util;

import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

public class ReflectionUtils {

    public static Object invokeMethod(Object receiver, String methodName, Class[] argTypes, Object[] args) {
        try {
            int argLength;
            if (args == null) {
                argLength = 0;
            } else {
                argLength = args.length;
            }

            int argTypeLength = argTypes == null ? 0 : argTypes.length;

            if (argLength != argTypeLength) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }

            Method method = receiver.getClass().getMethod(methodName, argTypes);
            boolean accessible = method.isAccessible();

            if (!accessible) {
                method.setAccessible(true);
            }
            // The exception is held rather than thrown at once so accessibility is reset before
            // rethrowing; a failure inside the target arrives wrapped in
            // InvocationTargetException.
            Exception exception = null;
            Object result = null;
            try {
                result = method.invoke(receiver, args);
            } catch (Exception e) {
                exception = e;
            }

            if (!accessible) {
                method.setAccessible(false);
            }

            if (exception != null) {
                throw exception;
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it in the signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the declared return is never reached.
        throw (T) thrown;
    }

}
