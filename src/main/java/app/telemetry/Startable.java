/*
 * Single-method contract for components started through start().
 */
package app.telemetry;

public interface Startable {
    void start();
}
