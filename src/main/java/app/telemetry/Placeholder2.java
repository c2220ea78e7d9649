/*
 * An empty final class that declares no fields or methods of its own.
 */
package app.telemetry;

public final class Placeholder2 {
}
