package app.telemetry;

import kotlin.random.Random;

/** The app's source of random numbers: Kotlin's default Random, under the names its callers use. */
public final class RandomSource extends Random {
    public static final RandomSource DEFAULT = new RandomSource();
    public static final RandomSource Default = DEFAULT;
    public static final RandomSource INSTANCE = DEFAULT;
    public static final RandomSource instance = DEFAULT;

    private RandomSource() {
    }

    @Override
    public int nextBits(int bitCount) {
        return Random.Default.nextBits(bitCount);
    }

    /** A random number from from to to, both included. */
    public int randomIntBetween(int from, int to) {
        return nextInt(from, to + 1);
    }

    /** A random number from from to to, both included. */
    public static int randomInt(int from, int to) {
        return DEFAULT.randomIntBetween(from, to);
    }
}
