package app.telemetry;

/**
 * Null and equality checks that the compiled Kotlin code of this app calls under the name Checks
 * (the role of Kotlin's kotlin.jvm.internal.Intrinsics); they do what Preconditions2 does.
 */
public final class Checks {

    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Preconditions2.areEqual(first, second);
    }

    public static boolean requireEqual(Object first, Object second) {
        return Preconditions2.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Preconditions2.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Preconditions2.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Preconditions2.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Preconditions2.checkNotNullParameter(value, paramName);
    }

    public static void requireParam(Object value, String paramName) {
        Preconditions2.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Preconditions2.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Preconditions2.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Preconditions2.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Preconditions2.checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        Preconditions2.checkNotNullExpressionValue(value, expression);
    }

    /** A value that was checked to be non-null is null (Kotlin's {@code !!} failing). */
    public static void fail() {
        Preconditions2.throwNpe();
    }
}
