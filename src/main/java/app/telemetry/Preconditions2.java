/*
 * Null and equality checks whose exceptions carry stack traces that start at the caller. The many
 * check and require names funnel into a few throwing methods, and each of these passes its
 * exception through sanitized(), which drops this class's own frames. The class holds no state and
 * cannot be instantiated.
 */
package app.telemetry;

/**
 * Null and equality checks that the compiled Kotlin code of this app calls (the role of Kotlin's
 * kotlin.jvm.internal.Intrinsics, under the names the callers use).
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /**
     * Null-safe: two nulls are equal, and otherwise first's equals decides, so an equals that is
     * not symmetric gives results that depend on argument order.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean objectsEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static int compare(int first, int second) {
        // Integer.compare returns -1, 0 or 1 and cannot overflow; e.g. compare(Integer.MIN_VALUE,
        // 1) is -1, whereas first - second would wrap to a positive number.
        return Integer.compare(first, second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // The exception is built inside throwJavaNpe, so its trace begins with two frames of
            // this class, and sanitized removes both.
            throwJavaNpe();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw sanitized(new NullPointerException(message));
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // Every parameter-check alias below ends here, so they all throw this message, e.g.
            // "Parameter specified as non-null is null: type" from NotificationReporter's check.
            throw sanitized(new NullPointerException("Parameter specified as non-null is null: " + paramName));
        }
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParam(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkArgumentNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireNonNullArg(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // The message is the expression text followed by " must not be null"; every
            // expression-check alias below delegates here.
            throw sanitized(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkResultNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Only null is rejected; an empty string or collection passes.
     */
    public static void checkNotEmpty(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void throwNpe() {
        throw sanitized(new NullPointerException());
    }

    public static void throwJavaNpe() {
        throw sanitized(new NullPointerException());
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw sanitized(new IllegalStateException("lateinit property " + propertyName + " has not been initialized"));
    }

    public static void fail(String message) {
        throw sanitized(new AssertionError(message));
    }

    /**
     * The trace was filled when the throwable was constructed inside a method of this class, so
     * its top frames are these helpers. For checkParameterIsNotNull, which calls
     * checkNotNullParameter, two such frames lead the trace, i becomes 2, and the trace then
     * starts at the caller. If every frame belongs to this class the trace becomes empty; if none
     * does, it is left as it is.
     */
    private static <T extends Throwable> T sanitized(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int i = 0;
        while (i < trace.length && Preconditions2.class.getName().equals(trace[i].getClassName())) {
            i++;
        }
        if (i > 0) {
            StackTraceElement[] rest = new StackTraceElement[trace.length - i];
            System.arraycopy(trace, i, rest, 0, rest.length);
            throwable.setStackTrace(rest);
        }
        return throwable;
    }
}
