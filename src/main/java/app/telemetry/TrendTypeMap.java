/*
 * Declares a final class with no declared fields, methods or constructors.
 */
package app.telemetry;

public final class TrendTypeMap {
}
