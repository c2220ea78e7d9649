/*
 * Static pass-throughs that let Java callers reach Kotlin's ArraysKt array helpers by plain method
 * names. Each method hands its arguments straight on; random and randomElement make the same call,
 * and toObjectArray returns the very array it was given.
 */
package app.telemetry;

import kotlin.collections.ArraysKt;
import kotlin.random.Random;

/**
 * Array helpers (Kotlin's ArraysKt under the names the callers use).
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> boolean contains(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> int lastIndex(T[] array) {
        return ArraysKt.getLastIndex(array);
    }

    /**
     * Throws NoSuchElementException on an empty array, as Kotlin's last does, while lastIndex
     * gives -1 for one.
     */
    public static <T> T last(T[] array) {
        return ArraysKt.last(array);
    }

    public static <T> T random(T[] array, Random random) {
        return ArraysKt.random(array, random);
    }

    public static <T> T randomElement(T[] array, Random random) {
        return ArraysKt.random(array, random);
    }

    public static <T> T[] toObjectArray(T[] array) {
        return array;
    }
}
