/*
 * Empty marker interface with no methods.
 */
package app.telemetry;

public interface Marker {
}
