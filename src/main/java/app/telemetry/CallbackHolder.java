package app.telemetry;

public interface CallbackHolder<T> {
  interface Callback<T> {
    void onResult(T value);
  }
}
