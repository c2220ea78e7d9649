package app.telemetry;

import com.annubis.sdk.HeartRate;

/** What PulseMonitor asks of and tells the heart-rate screen (HeartDetectActivity implements it). */
public interface HeartRateListener {
    int getInitialOffset();

    void onWaveformData(double[] data);

    boolean isSimulated();

    boolean canMeasure();

    int getTimeoutMillis();

    void onProgressChanged(int max);

    void onFingerPlaced(long max);

    void onHeartRateReceived(long heartRate, HeartRate ecg);

    void onFingerRemoved();
}
