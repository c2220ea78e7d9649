package app.telemetry;

public interface LifecycleCallbacks {
    void onInit();
    void onResume();
}
