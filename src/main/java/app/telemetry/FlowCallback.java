package app.telemetry;

public interface FlowCallback {
    void onShown();
    void onHidden();
    void onCancel();
}
