package app.telemetry;

import android.app.Activity;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Proxy;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daltedex.business.anticheat.MotionEventProcessor;
import com.daltedex.business.bbase;

import java.lang.ref.WeakReference;

public class DeviceMonitor {
    private static DeviceMonitor instance;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private boolean motionDetected;
    private float lastX, lastY, lastZ;
    private long lastSensorTime;

    public static DeviceMonitor getInstance() {
        if (instance == null) {
            synchronized (DeviceMonitor.class) {
                if (instance == null) {
                    instance = new DeviceMonitor();
                }
            }
        }
        return instance;
    }

    private DeviceMonitor() {
    }

    public void start() {
        bbase.getPageMonitor().addListener(new PageLifecycleListener() {
            @Override
            public void onPageResumed(String pageName, WeakReference<Activity> activityWr) {
                PageResumeTracker.getInstance().onPageResumed();
                registerSensor();
            }

            @Override
            public void onPagePaused(String pageName, WeakReference<Activity> activityWr) {
                unregisterSensor();
            }
        });

        registerBatteryReceiver();
    }

    public void processMotionEvent(final MotionEvent motionEvent) {
        if (bbase.getAccountConfig().getInit().isAnticheat()) {
            MotionEventProcessor.MAIN_PAGE.process(bbase.getAppContext(), motionEvent);
        }
    }

    void resetMotion() {
        motionDetected = false;
    }

    boolean isMotionDetected() {
        return motionDetected;
    }

    private void registerSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) bbase.getAppContext().getSystemService(StringDecryptor.decode(""));
        }
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener, accelerometer);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            long currentTime = SystemClock.elapsedRealtime();
            final long DELAY = 100;
            long elapsed = currentTime - lastSensorTime;
            if (elapsed < DELAY) {
                return;
            }
            lastSensorTime = currentTime;
            float[] values = event.values;
            if (values == null || values.length < 3) {
                return;
            }
            float x = values[0];
            float y = values[1];
            float z = values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            double speed = distance / elapsed * 100;
            if (speed >= 1) {
                motionDetected = true;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void registerBatteryReceiver() {
        BatteryReceiver receiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decode(""));
        bbase.getAppContext().registerReceiver(receiver, filter);
    }

    static long getBandwidthKbps() {
        ConnectivityManager cm = (ConnectivityManager) bbase.getAppContext().getSystemService(StringDecryptor.decode(""));
        if (cm == null) {
            return -1;
        }

        int bandwidth = -1;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Network activeNwk = cm.getActiveNetwork();
                if (activeNwk != null) {
                    NetworkCapabilities nwkCap = cm.getNetworkCapabilities(activeNwk);
                    bandwidth = nwkCap.getLinkDownstreamBandwidthKbps();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bandwidth;
    }

    public static String getProxyAddress() {
        final String host = Proxy.getDefaultHost();
        final int port = Proxy.getDefaultPort();
        return host + StringDecryptor.decode("") + port;
    }
}
