/*
 * Declares two callback shapes: a typed result callback, and one with failure, cancel and success
 * hooks.
 */
package app.telemetry;

public interface CallbackHolder<T> {
  interface Callback<T> {
    void onResult(T value);
  }

  interface Callback2 {
    void onFailure();

    void onCancel();

    void onSuccess();
  }
}
