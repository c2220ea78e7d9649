/*
 * An empty final class: it declares no fields, constructors or methods.
 */
package app.telemetry;

public final class FuliTaskStateMapping {
}
