package app.telemetry;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

/** Random picks from ranges and bounds on numbers (Kotlin's ranges and random functions, called from Java). */
public final class RandomHelper {
    private RandomHelper() {
    }

    public static int nextInt(IntRange range, Random random) {
        return RandomKt.nextInt(random, range);
    }

    public static int randomIn(IntRange range, Random random) {
        return RandomKt.nextInt(random, range);
    }

    public static long nextLong(LongRange range, Random random) {
        return RandomKt.nextLong(random, range);
    }

    /** The numbers from from up to to, to left out. */
    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static IntRange rangeUntil(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static int coerceAtLeast(int value, int minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static int coerceAtMost(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
