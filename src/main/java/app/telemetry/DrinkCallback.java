/*
 * Callback for a drink operation: start, progress with an int step, finish, and error with a
 * message.
 */
package app.telemetry;

public interface DrinkCallback {
    void onError(String message);

    void onFinish();

    void onProgress(int currentStep);

    void onStart();
}
