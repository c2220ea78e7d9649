/*
 * JsonSource base whose getRanges returns null unless a subclass overrides it.
 */
package app.telemetry;

public abstract class DefaultRangeProvider implements JsonSource {
    public DefaultRangeProvider() {
    }

    public int[] getRanges() {
        return null;
    }
}
