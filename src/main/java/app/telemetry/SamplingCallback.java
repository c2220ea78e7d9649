/*
 * Receives an upload result: a SamplingConfig on success, or a message, HTTP code and server
 * result code on failure.
 */
package app.telemetry;

public interface SamplingCallback {
    void onSuccess(SamplingConfig config);

    void onFailure(String errorMessage, int errorCode, int resultCode);
}
