/*
 * Receives the outcome of one report: rejected, success, or failure with a message.
 */
package app.telemetry;

public interface ReportCallback {
    void onRejected();

    void onSuccess();

    void onFailure(String errorMsg);
}
