package app.telemetry;

public interface StepCountListener {
    void onStepChanged(int steps, long timeCount, int sensorType);
}
