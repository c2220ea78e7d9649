/*
 * A view type that extends BaseView without adding methods.
 */
package app.telemetry;

public interface PageMarker extends BaseView {
}
