/*
 * Holds one eagerly created instance in INSTANCE; the private constructor blocks any other.
 */
package app.telemetry;

public final class Singleton {
    public static final Singleton INSTANCE;

    private Singleton() {
    }

    static {
        Singleton instance = new Singleton();
        INSTANCE = instance;
    }
}
