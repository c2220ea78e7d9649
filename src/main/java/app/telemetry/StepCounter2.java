/*
 * Turns Android step sensors into a daily step total and active time, restored from and saved to
 * StepPrefs and StepRecordStore. start registers the hardware step counter and step detector, or
 * an accelerometer-based AccelPedometer on old platforms or when neither sensor exists. Sensor
 * callbacks are forwarded as messages to a HandlerThread, whose handler runs
 * handleStepCounterEvent or handleStepDetectorEvent; the pedometer callback updates counts
 * directly. Every change in the reported total goes through notifyListeners. loadFromStorage and
 * reloadFromStorage compare a stored key with today's formatted date and either reset the counters
 * or restore them.
 */
package app.telemetry;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.norbefen.money.cn.walkcore.step.bean.StepRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Step counting business control work class
 */
public class StepCounter2 {

    private static final String TAG = StepCounter2.class.getSimpleName();

    private SensorManager sensorManager;
    //step counting listener
    private List<StepCountListener> listeners;
    private Object lock = new Object();
    private boolean hasStepCounterSensor = false;
    private boolean hasStepDetectorSensor = false;
    /**
     * Running total built from step counter deltas; also the base the detector has to pass before
     * it takes over.
     */
    private int sessionSteps = 0;
    /**
     * Value reported to listeners; counter, detector or pedometer paths each overwrite it.
     */
    private int totalSteps = 0;
    /**
     * Active time in milliseconds; records hold seconds, so loading multiplies by 1000.
     */
    private long activeTime = 0;
    /**
     * Per-event detector count, realigned to the counter total on each counter update.
     */
    private int detectorSteps = 0;
    /**
     * Mirror of the counter-based total saved with StepPrefs.setStepGoal.
     */
    private int storedSessionSteps = 0;
    /**
     * Last raw step-counter reading, saved with StepPrefs.setStepOffset; a value of 0 or less
     * means no baseline yet.
     */
    private int sensorBaseline;
    /**
     * False until the first counter reading after this instance starts has been reconciled with
     * the stored baseline.
     */
    private boolean baselineReady;
    private long lastSensorTime;
    private int storedDetectorCount = 0;
    private AccelPedometer pedometer;
    /**
     * Pedometer count saved with StepPrefs.setCalorieGoal while a hardware step sensor is present.
     */
    private int storedPedometerSteps = 0;
    /**
     * Stays -1 until a sensor registers; it becomes the step counter or accelerometer type, and a
     * detector-only device leaves it unchanged.
     */
    private static int sensorType = -1;
    /**
     * Taken from StepPrefs.isPrivacyAccepted in loadFromStorage; while true, counter events only
     * move the baseline and detector and pedometer steps are ignored.
     */
    private boolean isReplaying = false;
    /**
     * Wall-clock time of the last detected step; 0 means no active span is open.
     */
    private long lastActiveTimestamp = 0;
    /**
     * Snapshot of totalSteps that idleCheckTask compares against three seconds later.
     */
    private int lastSeenSteps = 0;
    private WeakHandler2 scheduler = new WeakHandler2();
    private HandlerThread sensorThread = new HandlerThread(
            StringDecryptor.decode(""));
    /**
     * Message codes; the handler's cases 0 and 1 match these values.
     */
    private final int counterWhat = 0;
    private final int detectorWhat = 1;
    private Handler eventHandler;
    /**
     * monitor cumulative sensor data
     */
    private SensorEventListener counterListener = new SensorEventListener() {
        // Hands the event to eventHandler so counting runs on sensorThread rather than on the
        // sensor callback.
        @Override
        public void onSensorChanged(SensorEvent event) {
            Message m = Message.obtain();
            m.what = counterWhat;
            m.obj = event;
            eventHandler.sendMessage(m);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * monitor steps
     */
    private SensorEventListener detectorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            Message m = Message.obtain();
            m.what = detectorWhat;
            m.obj = event;
            eventHandler.sendMessage(m);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    private long idleTimeoutMs = 3000;
    /**
     * Reposts itself every idleTimeoutMs while totalSteps keeps changing; once a full interval
     * passes with no change, it clears lastActiveTimestamp, so the next detected step opens a new
     * active span.
     */
    private Runnable idleCheckTask = new Runnable() {
        @Override
        public void run() {
            if (lastSeenSteps == totalSteps) {
                //If there is no increase in the number of use steps in the next 3 seconds, a new operation time will start here
                lastActiveTimestamp = 0;
            } else {
                //Record steps
                lastSeenSteps = totalSteps;
                scheduler.postDelayed(this, idleTimeoutMs);
            }

        }
    };

    /**
     * Holder idiom: the instance is built on first getInstance call, and class loading makes that
     * thread-safe.
     */
    static class InstanceHolder {
        private static final StepCounter2 instance = new StepCounter2();
    }

    public static StepCounter2 getInstance() {
        return InstanceHolder.instance;
    }

    public int getSensorType() {
        return sensorType;
    }

    private StepCounter2() {
        // The thread has to be started before its looper can back the handler.
        sensorThread.start();
        eventHandler = new Handler(sensorThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                SensorEvent event = (SensorEvent) msg.obj;
                // Each case also checks the sensor type, so an event sent under the wrong code is
                // dropped.
                switch (msg.what) {
                    case 0:
                        if (event == null || event.sensor == null) {
                            break;
                        }
                        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                            Log.d(TAG, StringDecryptor.decode("") +
                                    totalSteps);
                            handleStepCounterEvent(event);
                            Log.d(TAG, StringDecryptor.decode("") +
                                    totalSteps);
                        }
                        break;
                    case 1:
                        if (event == null || event.sensor == null) {
                            break;
                        }
                        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                            Log.d(TAG, StringDecryptor.decode("") +
                                    totalSteps);
                            handleStepDetectorEvent(event);
                            Log.d(TAG, StringDecryptor.decode("") +
                                    totalSteps);
                        }
                        break;
                }

            }
        };
    }

    /**
     * Creates the list lazily; null and duplicate listeners are ignored.
     */
    void addListener(StepCountListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void addActiveTime(long activeTime) {
        this.activeTime += activeTime;
    }

    long getActiveTime() {
        return this.activeTime;
    }

    /**
     * Restores today's counts: if the stored key doesn't match today's date, the baseline and
     * saved counters are reset and the key is rewritten; otherwise the saved baseline and
     * per-source counters are read back.
     */
    void loadFromStorage() {
        isReplaying = StepPrefs.isPrivacyAccepted();
        String date = TimeFormat.formatNow();
        //if the stored key differs, clear all the cached steps, otherwise restore them.
        if (!StepPrefs.isCurrentAccount(date)) {
            sensorBaseline = 0;
            StepPrefs.setStepOffset(0);
            resetStorage();
            StepPrefs.setAccountName(date);
        } else {
            sensorBaseline = StepPrefs.getStepOffset();
            storedSessionSteps = StepPrefs.getStepGoal();
            storedDetectorCount = StepPrefs.getCalorieCountCached();
            storedPedometerSteps = StepPrefs.getCalorieGoal();
        }
        StepRecord record = StepRecordStore.loadRecord(date);
        // A stored record wins only if it exceeds the current total; otherwise the total and
        // active time restart at zero.
        if (record != null && record.getTotalStep() > totalSteps) {
            totalSteps = record.getTotalStep();
            activeTime = record.getActiveTime() * 1000L;
            notifyListeners();
        } else {
            totalSteps = 0;
            activeTime = 0;
        }
        //take the cached steps if they exceed the total.
        int catchSteps = StepPrefs.getStepCountCached();
        // The cached step count can run ahead of the record; with a record of 4200 and a cache of
        // 4350, the total becomes 4350.
        if (catchSteps > totalSteps) {
            totalSteps = catchSteps;
        }
        // Aligns the counter and detector bases with the restored total, so both paths continue
        // from the same number.
        sessionSteps = totalSteps;
        detectorSteps = totalSteps;
        //sync the fallback pedometer
        if (pedometer != null) {
            pedometer.setSteps(sessionSteps);
        }
        // Closes any open active span and cancels the pending idle check.
        lastActiveTimestamp = 0;
        if (scheduler != null) {
            scheduler.removeCallbacks(idleCheckTask);
        }
    }

    /**
     * reload from storage
     */
    public void reloadFromStorage() {
        String account = TimeFormat.formatNow();
        if (!StepPrefs.isCurrentAccount(account)) {
            sensorBaseline = 0;
            StepPrefs.setStepOffset(0);
            resetStorage();
            StepPrefs.setAccountName(account);
            //sync the fallback pedometer
            if (pedometer != null) {
                pedometer.setSteps(totalSteps);
            }
        } else {
            sensorBaseline = StepPrefs.getStepOffset();
            storedSessionSteps = StepPrefs.getStepGoal();
            storedDetectorCount = StepPrefs.getCalorieCountCached();
            storedPedometerSteps = StepPrefs.getCalorieGoal();
            StepRecord record = StepRecordStore.loadRecord(account);
            if (record != null && record.getTotalStep() > totalSteps) {
                totalSteps = record.getTotalStep();
                activeTime = record.getActiveTime() * 1000L;
                notifyListeners();
            } else {
                totalSteps = 0;
                activeTime = 0;
            }
            int catchSteps = StepPrefs.getStepCountCached();
            if (catchSteps > totalSteps) {
                totalSteps = catchSteps;
            }
        }
        sessionSteps = totalSteps;
        detectorSteps = totalSteps;
    }

    /**
     * Clears the in-memory mirrors and the total; both callers then set sessionSteps and
     * detectorSteps from the zeroed total.
     */
    private void resetStorage() {
        storedSessionSteps = 0;
        storedDetectorCount = 0;
        totalSteps = 0;
        storedPedometerSteps = 0;
        StepPrefs.resetCounters();
    }

    /**
     * start step
     *
     * @param context context
     */
    public void start(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        // Unregisters any earlier listeners first, so a repeated start doesn't register them
        // twice.
        stop();
        //get the sensor manager
        sensorManager = (SensorManager) context.getSystemService(StringDecryptor.decode(""));
        lastActiveTimestamp = 0;
        // The hardware step sensors were added in KitKat, so older platforms go straight to the
        // accelerometer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerSensors();
        } else {
            registerPedometerFallback();
        }
    }

    /**
     * register step monitoring
     */
    private void registerSensors() {
        Sensor stepCounterSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_STEP_COUNTER);
        Sensor stepDetectorSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_STEP_DETECTOR);

        // The counter is polled at normal rate and the detector at the fastest rate; the
        // accelerometer fallback is used only when neither flag is set.
        if (stepCounterSensor != null || stepDetectorSensor != null) {
            if (stepCounterSensor != null) {
                Log.d(TAG, StringDecryptor.decode(""));
                hasStepCounterSensor = true;
                sensorType = Sensor.TYPE_STEP_COUNTER;
                sensorManager.registerListener(counterListener, stepCounterSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (stepDetectorSensor != null) {
                hasStepDetectorSensor = true;
                Log.d(TAG, StringDecryptor.decode(""));
                sensorManager.registerListener(detectorListener, stepDetectorSensor,
                        SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
        if (!hasStepCounterSensor && !hasStepDetectorSensor) {
            registerPedometerFallback();
        }
        Log.d(TAG, StringDecryptor.decode(""));
    }

    /**
     * register the accelerometer based step monitoring
     */
    private void registerPedometerFallback() {
        Log.d(TAG, StringDecryptor.decode(""));
        pedometer = new AccelPedometer();
        // With a hardware sensor present, the pedometer resumes its own saved count; otherwise it
        // continues from the reported total.
        if (hasStepCounterSensor || hasStepDetectorSensor) {
            pedometer.setSteps(storedPedometerSteps);
        } else {
            pedometer.setSteps(totalSteps);
        }
        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorType = Sensor.TYPE_ACCELEROMETER;
        boolean accelActive = sensorManager.registerListener(pedometer.getListener(), accel,
                SensorManager.SENSOR_DELAY_UI);
        pedometer.setCallback(new PedometerCallback() {
            @Override
            public void onSteps(int stepCount) {
                if (isReplaying) {
                    return;
                }
                // With a hardware step sensor present, pedometer steps are only saved, never
                // reported; otherwise they become the total.
                if (hasStepCounterSensor || hasStepDetectorSensor) {
                    storedPedometerSteps = stepCount;
                    StepPrefs.setCalorieGoal(storedPedometerSteps);
                } else {
                    totalSteps = stepCount;
                    // Active time grows only between onSensorStart and onSensorStop, which set and
                    // clear the timestamp.
                    if (lastActiveTimestamp != 0) {
                        long timespan = System.currentTimeMillis() - lastActiveTimestamp;
                        if (timespan > 0) {
                            activeTime += timespan;
                        }
                        lastActiveTimestamp = System.currentTimeMillis();
                    }
                    StepPrefs.setStepCountCached(totalSteps);
                    notifyListeners();
                }
            }

            @Override
            public void onSensorStart() {
                Log.d(TAG, StringDecryptor.decode(""));
                lastActiveTimestamp = System.currentTimeMillis();
            }

            @Override
            public void onSensorStop() {
                Log.d(TAG, StringDecryptor.decode(""));
                lastActiveTimestamp = 0;
            }
        });
        if (accelActive) {
            Log.d(TAG, StringDecryptor.decode(""));
        } else {
            Log.d(TAG, StringDecryptor.decode(""));
        }
    }

    /**
     * handle total step data
     */
    private void handleStepCounterEvent(SensorEvent event) {
        //get step
        if (event == null || event.values == null || event.values.length <= 0) {
            return;
        }
        // The step counter reports cumulative steps since boot as a float.
        int stepSinceReboot = (int) event.values[0];
        if (isReplaying) {
            //only track the baseline, count no steps
            sensorBaseline = stepSinceReboot;
            StepPrefs.setStepOffset(stepSinceReboot);
            return;
        }
        // With no baseline, this reading becomes the baseline and counts no steps.
        if (sensorBaseline <= 0) {
            //no baseline yet: take this reading as the baseline
            sensorBaseline = stepSinceReboot;
            lastSensorTime = SystemClock.elapsedRealtime();
            StepPrefs.setStepOffset(sensorBaseline);
            return;
        }
        if (!baselineReady) {
            //first reading since start: add the steps taken since the stored baseline
            baselineReady = true;
            // The vibration flag is cleared when the detector took over the total and set after
            // each steady counter update; when it is clear, counting resumes from the last
            // counter-based total so the counter delta isn't added on top of detector steps.
            if (!StepPrefs.isVibrationEnabled() && hasStepDetectorSensor) {
                //continue from the stored session value
                sessionSteps = storedSessionSteps;
            }
            if (stepSinceReboot >= sensorBaseline) {
                // Steps taken while not running are credited at 500 ms each; baseline 10000 and
                // reading 10120 give 120 steps and 60000 ms.
                int steps = stepSinceReboot - sensorBaseline;
                //1 step-> 500 milliseconds
                long time = steps * 500;
                sessionSteps += steps;
                activeTime += time;
                lastSensorTime = SystemClock.elapsedRealtime();
                sensorBaseline = stepSinceReboot;
                totalSteps = sessionSteps;
                storedSessionSteps = totalSteps;
                StepPrefs.setStepCountCached(totalSteps);
                StepPrefs.setStepGoal(sessionSteps);
                notifyListeners();
                StepPrefs.setStepOffset(sensorBaseline);
            } else {
                // A reading below the baseline, as after the counter restarts, just becomes the
                // new baseline.
                sensorBaseline = stepSinceReboot;
            }
            return;
        }
        //value in the last tracking operation
        int stepSinceLastTime = stepSinceReboot - sensorBaseline;
        if (stepSinceLastTime > 0) {
            if (lastSensorTime <= 0) {
                lastSensorTime = SystemClock.elapsedRealtime();
            }
            //time spent on this operation
            long tracker = SystemClock.elapsedRealtime() - lastSensorTime;
            // A gap between 0 and 30 s counts as real walking time, so 12 steps 8 s later add 8000
            // ms; a longer gap falls back to 500 ms per step, giving 6000 ms.
            if (tracker < 30000 && tracker > 0) {
                //take the elapsed time as the active time
                activeTime += tracker;
            } else {
                activeTime += stepSinceLastTime * 500;
            }
            sessionSteps += stepSinceLastTime;
            totalSteps = sessionSteps;
            // Realigns the detector count so it has to pass this counter total again before it
            // takes over.
            detectorSteps = totalSteps;
            storedSessionSteps = totalSteps;
            StepPrefs.setStepCountCached(totalSteps);
            StepPrefs.setStepGoal(sessionSteps);
            notifyListeners();
        }
        // Runs even when the delta is 0 or negative, so a drop also becomes the new base.
        lastSensorTime = SystemClock.elapsedRealtime();
        sensorBaseline = stepSinceReboot;
        StepPrefs.setStepOffset(sensorBaseline);
        StepPrefs.setVibrationEnabled(true);
    }


    /**
     * handle incremental step recognition
     */
    private void handleStepDetectorEvent(SensorEvent event) {
        if (event == null || event.values == null || event.values.length <= 0) {
            return;
        }
        double step = event.values[0];
        // The detector emits 1.0 per step; smaller values are ignored.
        if (step < 1.0) {
            return;
        }
        if (isReplaying) {
            return;
        }
        // If the last running time has not exceeded three seconds, do not start a new time
        if (lastActiveTimestamp == 0) {
            lastActiveTimestamp = System.currentTimeMillis();
            //As long as the step is known, the number of steps recorded in the next three seconds will be used to determine whether a new operating time will be started
            lastSeenSteps = totalSteps;
            scheduler.postDelayed(idleCheckTask, idleTimeoutMs);
        } else {
            //time interval calculated when each step passes less than the rest time (three seconds), considered as the same activepass collection
            long timevalue = System.currentTimeMillis() - lastActiveTimestamp;
            // Steps under three seconds apart add the gap to active time; steps 1200 ms apart add
            // 1200 ms each.
            if (timevalue > 0 && timevalue < idleTimeoutMs) {
                activeTime += timevalue;
            }
            lastActiveTimestamp = System.currentTimeMillis();
        }
        if (step == 1.0) {
            if (hasStepCounterSensor) {
                //use the detector count only once it runs ahead of the counter's session value
                detectorSteps++;
                // The detector only takes over once it is at least two steps ahead; with
                // sessionSteps 500, the total first moves when detectorSteps reaches 502.
                if (detectorSteps > sessionSteps + 1) {
                    totalSteps = detectorSteps;
                    StepPrefs.setVibrationEnabled(false);
                    notifyListeners();
                    StepPrefs.setStepCountCached(totalSteps);
                }
            } else {
                //no step counter: each detected step counts directly
                totalSteps++;
                notifyListeners();
                StepPrefs.setStepCountCached(totalSteps);
            }
            //persist the detector count
            StepPrefs.setCalorieCountCached(++storedDetectorCount);
        }
    }


    /**
     * notify listener steps have changed
     */
    private void notifyListeners() {
        if (listeners == null) {
            return;
        }
        synchronized (listeners) {
            for (StepCountListener listener : listeners) {
                listener.onStepChanged(totalSteps, activeTime, sensorType);
            }
        }
    }

    /**
     * stop step, unregister all sensor callbacks
     */
    private void stop() {
        // Between the two pedometer branches, the pedometer listener is unregistered whenever a
        // sensor manager exists; the manager is then cleared so the next start fetches it again.
        if (sensorManager != null) {
            Sensor sensorCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            Sensor sensorDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (sensorDetector != null) {
                sensorManager.unregisterListener(detectorListener);
            }
            if (sensorCounter != null) {
                sensorManager.unregisterListener(counterListener);
            }
            if (sensorCounter == null && sensorDetector == null) {
                if (pedometer != null) {
                    pedometer.pause();
                    sensorManager.unregisterListener(pedometer.getListener());
                }
            }
            if (sensorCounter != null || sensorDetector != null) {
                if (pedometer != null) {
                    pedometer.pause();
                    sensorManager.unregisterListener(pedometer.getListener());
                }
            }
            sensorManager = null;
        }
        if (pedometer != null) {
            pedometer.pause();
            pedometer.release();
        }
        // Cancels the idle check and any other queued work on the scheduler.
        if (scheduler != null) {
            scheduler.removeCallbacks(idleCheckTask);
            scheduler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * recovery step data
     * @param stepCount step
     * @param calorie active time to restore
     */
    void restoreSteps(int stepCount, long calorie) {
        // Only ever raises the total; negative active time is ignored, and restoring 3000 steps
        // over a current 3200 changes nothing.
        if (calorie < 0) {
            return;
        }
        if (totalSteps < stepCount) {
            sessionSteps = stepCount;
            totalSteps = stepCount;
            activeTime = calorie;
            notifyListeners();
        }
    }

    /**
     * force the step number to reach this value
     *
     * @param stepNum step number
     */
    public void setSteps(int stepNum) {
        // Sets both totals outright and adds 100000 ms of active time on each call; the saved
        // mirrors are left unchanged.
        sessionSteps = stepNum;
        totalSteps = stepNum;
        activeTime += 100000;
        notifyListeners();
    }
}
