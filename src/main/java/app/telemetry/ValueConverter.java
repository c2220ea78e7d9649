/*
 * Static wrappers that forward to AspectJ's Conversions, putting int, long and boolean values into
 * Objects and reading them back out.
 */
package app.telemetry;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxes and unboxes the primitive arguments that the woven advice carries in its closures' state
 * (AspectJ's Conversions under the names the woven code uses).
 */
public final class ValueConverter {

    private ValueConverter() {
    }

    public static Object box(int value) {
        return Conversions.intObject(value);
    }

    public static Object box(long value) {
        return Conversions.longObject(value);
    }

    public static Object box(boolean value) {
        return Conversions.booleanObject(value);
    }

    /**
     * box, boxInt and wrap for an int all make the same Conversions.intObject call, as do unbox,
     * unboxInt, unwrapInt and toInt with intValue, so any boxing name pairs with any unboxing
     * name: toInt(wrap(7)) gives 7.
     */
    public static Object boxInt(int value) {
        return Conversions.intObject(value);
    }

    public static Object wrap(int value) {
        return Conversions.intObject(value);
    }

    public static int unbox(Object value) {
        return Conversions.intValue(value);
    }

    public static int unboxInt(Object value) {
        return Conversions.intValue(value);
    }

    public static int unwrapInt(Object value) {
        return Conversions.intValue(value);
    }

    public static int toInt(Object value) {
        return Conversions.intValue(value);
    }

    public static long toLong(Object value) {
        return Conversions.longValue(value);
    }

    public static boolean toBoolean(Object value) {
        return Conversions.booleanValue(value);
    }
}
