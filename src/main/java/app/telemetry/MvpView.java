/*
 * Empty marker type that bounds the view BasePresenter2 attaches.
 */
package app.telemetry;

public interface MvpView {
}
