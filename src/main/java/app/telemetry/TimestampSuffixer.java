/*
 * Appends the current epoch milliseconds to a string: "abc" becomes "abc" followed by the digits,
 * and null yields only the digits.
 */
package app.telemetry;

public class TimestampSuffixer {

    public static String appendTimestamp(String input) {
        if (input == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        long ts = System.currentTimeMillis();
        return input + ts;
    }
}
