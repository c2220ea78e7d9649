/*
 * Detects steps from raw accelerometer samples. The listener that getListener returns takes each
 * event's three axes, reduces them to one magnitude and passes it to onAcceleration with the
 * wall-clock time. onAcceleration keeps the previous magnitude and a rising flag to find local
 * maxima, applies the threshold and gap rules, and sends start, stop and running step counts to
 * the callback. pause and release stop all counting, and no method here sets paused back to false.
 */
package app.telemetry;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts steps from the accelerometer where the phone has no step sensor: a step is a peak of the
 * acceleration's magnitude above the threshold, at least MIN_STEP_GAP_MS after the last one. Walking
 * starts with a step and stops when no step came for STOP_AFTER_MS.
 */
public class AccelPedometer {
    private static final float THRESHOLD = 11.5f;
    private static final long MIN_STEP_GAP_MS = 250;
    private static final long STOP_AFTER_MS = 3000;

    private PedometerCallback callback;
    private int steps;
    private boolean paused;
    private boolean walking;
    private boolean rising;
    private float lastMagnitude;
    private long lastStepTime;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events with fewer than three values are dropped, so no magnitude is taken from
            // partial data.
            if (event.values == null || event.values.length < 3) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            onAcceleration((float) Math.sqrt(x * x + y * y + z * z), System.currentTimeMillis());
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public SensorEventListener getListener() {
        return listener;
    }

    public void setCallback(PedometerCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets a stored count carry on; the next onSteps continues from this value.
     */
    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        paused = true;
        callback = null;
    }

    void onAcceleration(float magnitude, long now) {
        if (paused) {
            return;
        }
        // Stop is checked only when a sample arrives, before peak detection, so it fires on the
        // first sample that comes more than 3000 ms after the last step; if no samples come, it
        // never fires.
        if (walking && now - lastStepTime > STOP_AFTER_MS) {
            walking = false;
            if (callback != null) {
                callback.onSensorStop();
            }
        }
        // The peak is the previous sample. For magnitudes 10, 12, 11: the step 10→12 sets rising,
        // then 11 < 12 and 12 > 11.5, so 12 counts as a peak when 11 arrives.
        boolean peak = rising && magnitude < lastMagnitude && lastMagnitude > THRESHOLD;
        rising = magnitude > lastMagnitude;
        float peakValue = lastMagnitude;
        lastMagnitude = magnitude;
        // lastStepTime starts at 0, so the first peak always clears the 250 ms gap.
        if (!peak || peakValue <= THRESHOLD || now - lastStepTime < MIN_STEP_GAP_MS) {
            return;
        }
        lastStepTime = now;
        if (!walking) {
            walking = true;
            if (callback != null) {
                callback.onSensorStart();
            }
        }
        steps++;
        if (callback != null) {
            callback.onSteps(steps);
        }
    }
}
