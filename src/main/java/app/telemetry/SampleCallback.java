/*
 * Receives the outcome of a sampling upload; failures carry a code and message.
 */
package app.telemetry;

public interface SampleCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
