package app.telemetry;

/** What AccelPedometer reports: the step count, and when walking starts and stops. */
public interface PedometerCallback {
    void onSteps(int stepCount);

    void onSensorStart();

    void onSensorStop();
}
