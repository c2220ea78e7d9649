/*
 * Contract that presenters call to show or hide a loading indicator.
 */
package app.telemetry;

public interface BaseView {
    void showLoading(String loadingStr);
    void hideLoading();
}
