/*
 * Single method that takes a StringListSink and returns a boolean.
 */
package app.telemetry;

public interface ListProcessor {
    boolean process(StringListSink sink);
}
