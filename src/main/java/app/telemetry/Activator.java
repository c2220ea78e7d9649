package app.telemetry;

public interface Activator {

    interface ActivateCallback {
    }

    void activate(ActivateCallback callback);
}
