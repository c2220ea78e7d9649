/*
 * Returns its argument unchanged, and throws NullPointerException with the given message when the
 * argument is null.
 */
package app.telemetry;

public class NonNullChecker {
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
