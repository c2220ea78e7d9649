/*
 * Single no-argument query that returns a boolean saying whether something is active.
 */
package app.telemetry;

public interface ActiveCheck {
    boolean isActive();
}
