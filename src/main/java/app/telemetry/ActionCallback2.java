/*
 * Contract for a callback that takes no arguments and returns nothing, run through invoke.
 */
package app.telemetry;

public interface ActionCallback2 {
    void invoke();
}
