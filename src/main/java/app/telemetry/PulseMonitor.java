package app.telemetry;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.annubis.sdk.HeartRate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PulseMonitor implements SensorEventListener {
    //camera that accesses the flash utilities
    private Camera camera;

    //preview size used for the image processing
    private static int previewWidth;
    private static int previewHeight;

    //activity is needed to provide context
    private Activity activity;

    private HeartRateListener listener;

    //time of the next intermediate result report
    private double nextCheckTime;

    //heart rate
    private static int bpm;
    private int maxHeartRate;
    private double signalQuality;
    private long startTime;

    //milliseconds passed from when the sampling starts
    private double elapsedMs;

    //this identifies the camera
    private int cameraId;

    private boolean flashOn = false;
    private boolean exposureLocked = false;
    private boolean recording;

    private int thresholdCount;
    private int minSamples;
    private int measureDurationMs;

    //waveform shape updates
    //only the newest 150 of the 300 values are drawn
    private double[] displayWave = new double[300 / 2];
    private double[] signalBuffer = new double[300];

    //surface holds visual objects
    private SurfaceHolder surfaceHolder = null;

    private PreviewAnalyzer previewAnalyzer = new PreviewAnalyzer();
    private ArrayList<Double> lumaSamples = new ArrayList<>();
    private ArrayList<Double> cbSamples = new ArrayList<>();
    private ArrayList<Double> crSamples = new ArrayList<>();

    private double brightness;
    private ArrayList<Double> timestamps = new ArrayList<>();
    private ArrayList<Double> intensitySamples = new ArrayList<>();

    private ProcessingThread processor = new ProcessingThread();

    private ArrayList<Integer> sensorSamples = new ArrayList<Integer>();
    private boolean released = false;
    private int sampleTarget;

    private SensorManager sensorManager;
    private Sensor sensor;
    private int samplingRate;
    private boolean flashAvailable;

    private static boolean timed;
    private static boolean ready = false;

    //listening to the lighting conditions
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(!(flashOn) && event.sensor.getType() == Sensor.TYPE_LIGHT) {
            double quarter = event.values[0] / sensor.getMaximumRange();
            if(quarter < 0.002)   				 samplingRate = 30;
            else if(quarter < 0.06)  			 samplingRate = 60;
            else                  				 samplingRate = 120;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    //bind the activity, preview surface and listener, and compute the maximum heart rate
    public void setup(Activity context, SurfaceHolder mSurfaceHolder, HeartRateListener appListener) {
        activity = context;
        listener = appListener;

        surfaceHolder = mSurfaceHolder;
        mSurfaceHolder.addCallback(new SurfaceCallback());

        // Keep the screen on while measuring
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sensorManager = (SensorManager) context.getSystemService(StringDecryptor.decode(""));
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        final double dob = listener.getInitialOffset();
        final double birthYear = dob == 1 ? 1982 : dob;
        final double thisYear = 2016;
        double age = thisYear - birthYear;

        if (listener.isSimulated()) maxHeartRate = (int)(207.2 - 0.65 * age);
            else maxHeartRate = (int)(209.6 - 0.72 * age);
    }

    //remake pulse sampling
    public void startMeasuring() {
        measureDurationMs = listener.getTimeoutMillis();
        if(measureDurationMs < 10 * 1000)throw new IllegalArgumentException(StringDecryptor.decode(""));

        // Starts the processing thread
        processor.start();
        cameraId = 0;
        recording = false;

        // Empty the existing values
        lumaSamples.clear();
        cbSamples.clear();
        crSamples.clear();

        // Use the largest supported preview fps range
        if(camera != null) {
            Camera.Parameters params = camera.getParameters();

            if (params.getSupportedPreviewFpsRange() != null) {
                int[] range = pickLargestFpsRange(params.getSupportedPreviewFpsRange());
                params.setPreviewFpsRange(range[0], range[1]);
            }
            camera.setParameters(params);
        }

        flashAvailable = hasFlash();
        sensorSamples.clear();
        flashOn = false;
        unlockExposure();
        samplingRate = 50;
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        timed = true;
        ready = true;
    }

    private void reset() {
        // Switch flash off and clear so the buffered values so we could start a clear sampling processing
        turnOffFlash();
        recording = false;
        lumaSamples.clear();
        cbSamples.clear();
        crSamples.clear();
    }

    public void stop() {
        unlockExposure();
        reset();
        releaseCamera();
        processor.stop();

        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    public double[] getDisplayWave() {
        return displayWave;
    }

    private void unlockExposure() {
        if(camera != null) {
            Camera.Parameters params = camera.getParameters();
            if (params.isAutoExposureLockSupported()) {
                params.setAutoExposureLock(false);
            }
            camera.setParameters(params);
            exposureLocked = false;
        }
    }

    public boolean openCamera(int id) {
        boolean success = false;
        try {
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.setPreviewCallback(previewAnalyzer);
            success = true;
            released = false;
        } catch (Exception e) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            e.printStackTrace();
        }
        return success;
    }

    // Remove callback from the camera and close the last camera used
    public void releaseCamera() {
        if (camera != null && !released) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            released = true;
        }
    }

    // Pick the fps range with the largest product of its bounds
    private static int[] pickLargestFpsRange(List<int[]> fpsRanges) {
        int maxArea = 0;
        int maxIdx = 0;
        for (int i = 0; i < fpsRanges.size(); i++) {
            if (fpsRanges.get(i)[0] * fpsRanges.get(i)[1] > maxArea) {
                maxArea = fpsRanges.get(i)[0] * fpsRanges.get(i)[1];
                maxIdx = i;
            }
        }
        return fpsRanges.get(maxIdx);
    }

    // Does the device have a flash light
    private boolean hasFlash() {
        if(camera != null) {
            Camera.Parameters params = camera.getParameters();

            if(params.getFlashMode() != null) {
                List<String> supported = params.getSupportedFlashModes();
                return !(supported == null || supported.isEmpty() || (supported.size() == 1 &&
                        supported.get(0).equals(StringDecryptor.decode(""))));
            }
        }
        return false;
    }

    // Extract the required values of pairs and intensities and timestamps from the camera, and start to interpret HR from these values
    private void beginSampling() {
        listener.onFingerPlaced(measureDurationMs);
        // Clear the buffer of values, and fill it with zeros. 0.0 is a double
        Arrays.fill(signalBuffer, 0.0);
        startTime = System.currentTimeMillis();
        elapsedMs = 0.0;
        intensitySamples.clear();
        timestamps.clear();
        recording = true;
        nextCheckTime = 1000.0;
        signalQuality = 0.0;
        PulseEstimator.filteredSignal = null;
        minSamples = 25;
        thresholdCount = 25;
        sampleTarget = thresholdCount + 25;
    }

    // Report the extracted HR to app through Listener
    private void reportResult() {
        if(bpm <= maxHeartRate * 0.55) listener.onHeartRateReceived(bpm, HeartRate.NORMAL);
        else if(bpm >= maxHeartRate * 0.55 && bpm < maxHeartRate * 0.75) listener.onHeartRateReceived(bpm, HeartRate.FAST);
        else listener.onHeartRateReceived(bpm, HeartRate.TOO_FAST);
    }

    private void lockExposure() {
        if(!exposureLocked && intensitySamples.size() > minSamples) {
            Camera.Parameters params = camera.getParameters();
            boolean isSupported = params.isAutoExposureLockSupported();
            if(!params.getAutoExposureLock() && isSupported) params.setAutoExposureLock(true);
            camera.setParameters(params);
            exposureLocked = true;
            thresholdCount = intensitySamples.size();
            sampleTarget = intensitySamples.size() + 25;
        }
    }

    // Switch the torch on when the recent frame brightness stays below the light sensor threshold
    private void updateFlash() {
        final int lowRate = 30;
        final int rate = 25;

        if(samplingRate == lowRate && !ready) {
            timed = false;
            ready = true;
        }

        if(!flashOn & flashAvailable & timed) {
            int value = samplingRate;
            int start = 10;
            int size = sensorSamples.size();
            if(size > start) value = Collections.max(sensorSamples.subList(size - start, size));

            boolean extra = value < samplingRate;
            boolean slow = listener.canMeasure();

            if(extra && slow) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(StringDecryptor.decode(""));
                camera.setParameters(params);
                sensorSamples.clear();
                flashOn = true;
                unlockExposure();
                minSamples = intensitySamples.size() + rate;
                thresholdCount = minSamples;
                sampleTarget = minSamples + rate;
            }
        }
    }

    // Pick the preview size
    private Camera.Size choosePreviewSize(int width, int height, Camera.Parameters params) {
        if(width <= height) {
            int px = width;
            width = height;
            height = px;
        }

    	Camera.Size previous = null;
        for(Camera.Size size : params.getSupportedPreviewSizes()) {
            if(size.width <= width && size.height <= height) {
                if(previous == null) previous = size;
                else {
                    int res0 = size.width * size.height;
                    int res1 = previous.width * previous.height;
                    if(res0 < res1) previous = size;
                }
            }
        }
        return previous;
    }

    public void turnOffFlash() {
        if(camera != null & flashAvailable && flashOn) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(StringDecryptor.decode(""));
            camera.setParameters(params);
            sensorSamples.clear();
            flashOn = false;
        }
    }

    class PreviewAnalyzer implements Camera.PreviewCallback {
        private PreviewAnalyzer() {}

        // Determine if it is worth to measure the heart rate
        private boolean hasStableSignal() {
            int window = 5;
            int start = lumaSamples.size() - window;
            double[] thresholds = new double[3];

            if(start > 0) {
                thresholds[0] = Collections.min(lumaSamples.subList(start, start + window));
                thresholds[1] = Collections.min(cbSamples.subList(start, start + window));
                thresholds[2] = Collections.min(crSamples.subList(start, start + window));
                boolean s0 = thresholds[0] > 0.95;
                boolean s1 = listener.canMeasure();
                boolean s2 = !(recording);
                boolean s3 = thresholds[2] + thresholds[1] > 1.15;
                return s0 & s1 & s2 & s3;
            }
            return false;
        }

        @Override
        // Called by the Camera API for every preview frame
        public synchronized void onPreviewFrame(byte[] data, Camera cam) {
            double[] range = FrameAnalyzer.analyzeFrame(data.clone(), previewWidth, previewHeight);
            double luma = range[0];
            double cb = range[1];
            double cr = range[2];
            brightness = range[3];

            elapsedMs = (double)System.currentTimeMillis() - startTime;
            sensorSamples.add((int)brightness);
            updateFlash();

            boolean hasSensor = sensorSamples.size() > 25;
            if(!(recording) && hasSensor) turnOffFlash();

            //collect color samples and start sampling once the last 5 frames show a stable signal
            if(!(recording) && timed) {
                lumaSamples.add(luma);
                cbSamples.add(cb);
                crSamples.add(cr);
                if(hasStableSignal()) beginSampling();
            }

            if(recording) {
                boolean condition1 = luma > 0.95;
                boolean condition2 = cr + cb > 1.15;
                if(condition1 && condition2) {
                    boolean requirement0 = elapsedMs > measureDurationMs;
                    boolean requirement1 = signalQuality > 0.01;
                    boolean requirement2 = bpm < 210;
                    boolean requirement3 = bpm > 35;

                    //Unlock the exposure and stop the sampling after the end of sampling time
                    if(requirement0 && requirement1 & requirement2 & requirement3) {
                        unlockExposure();
                        listener.onFingerRemoved();
                        reset();
                        reportResult();
                        ready = false;
                        timed = true;
                        listener.onProgressChanged(bpm);
                    }
                } else {
                    // Reset the sampling if the signal quality drops before the sampling ends
                    boolean shouldReset = intensitySamples.size() > thresholdCount;
                    if(shouldReset) {
                        unlockExposure();
                        listener.onFingerRemoved();
                        reset();
                    }

                    // If the hr extraction is good, report the result
                    boolean requirement0 = elapsedMs > 9000.0;
                    boolean requirement1 = signalQuality > 0.01;
                    boolean requirement2 = bpm < 210;
                    boolean requirement3 = bpm > 35;
                    if(requirement0 && requirement1 & requirement2 & requirement3) {
                        reportResult();
                        ready = false;
                        timed = true;
                        listener.onProgressChanged(bpm);
                    }
                }
            }

            if(recording) {
                lockExposure();

                // Create pairs of values and filter out out-of-order values
                int size = timestamps.size();
                boolean size0 = size <= 1;
                if(size0) {
                    intensitySamples.add(brightness);
                    timestamps.add(elapsedMs);
                } else if(elapsedMs > timestamps.get(size - 1)) {
                    intensitySamples.add(brightness);
                    timestamps.add(elapsedMs);
                }

                boolean requirement0 = signalQuality > 0.01;
                boolean requirement1 = elapsedMs > nextCheckTime;
                boolean requirement2 = bpm > 35;
                boolean requirement3 = bpm < 210;
                if(requirement1 && requirement0 & requirement2 & requirement3) {
                    reportResult();
                    nextCheckTime = elapsedMs + 500.0;
                }
            }
        }
    }

    // Get the surface and analyze it
    class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {}

        // Configure the preview for the new surface size
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int w, int h) {
            if(camera != null) {
                Camera.Parameters params = camera.getParameters();
                Camera.Size size = choosePreviewSize(w, h, params);
                if(size != null) params.setPreviewSize(size.width, size.height);
                camera.setParameters(params);

                // Fix the rotation of the video
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int degrees = 0;
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }

                int angle = 0;
                boolean isFlipped = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                if (isFlipped)
                    angle = (360 - ((info.orientation + degrees) % 360)) % 360;
                else
                    angle = (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(angle);

                // Get the video size
                previewWidth = params.getPreviewSize().width;
                previewHeight = params.getPreviewSize().height;

                // Start the preview
                camera.startPreview();
            }
        }

        // Attach the preview display and the frame callback
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                camera.setPreviewDisplay(PulseMonitor.this.surfaceHolder);
                camera.setPreviewCallback(previewAnalyzer);
            } catch (Throwable t) {
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
            }
        }

        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}
    }

    // Extract the HR from heart rate values from camera
    class ProcessingThread implements Runnable {
        private Thread thread;

        private long lastUpdate = 0;

        // Starts reading values and filtering them
        public void start() {
            if(thread == null) {
                thread = new Thread(this);
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }
        }

        public void stop() {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        }

        @Override
        // Read the pair of values, resample them and draw the steps of this processing in the screen
        public void run() {
            while(thread != null) {
                // Only process the signal once enough samples have been collected
                if(recording && intensitySamples.size() > sampleTarget) {
                    // the preview frames add to and clear the samples: work on a copy
                    ArrayList<Double> times, values;
                    synchronized (previewAnalyzer) {
                        times = new ArrayList<>(timestamps);
                        values = new ArrayList<>(intensitySamples);
                    }
                    try {
                        PulseEstimator.resampleSignal(times, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //copy the newest filtered values into the signal buffer (300)
                    double[] filtered = PulseEstimator.filteredSignal; // a new sampling clears it
                    if (filtered == null) continue;
                    int signalLength = filtered.length - PulseEstimator.bandpassKernel.length;
                    for(int i = 0; i < Math.min(300, signalLength - sampleTarget); i++) {
                        signalBuffer[signalBuffer.length - 1 - i] = -filtered[signalLength - 1 - i];
                    }

                    // Get bpm and signal quality
                    double[] bpmData = PulseEstimator.estimateHeartRate(signalBuffer);
                    bpm = (int) (bpmData[0] * 60);
                    signalQuality = bpmData[1];

                    // Update the drawn shape at most every 30 ms with the newest 150 points
                    if (System.currentTimeMillis() - lastUpdate > 30) {
                        lastUpdate = System.currentTimeMillis();
                        System.arraycopy(signalBuffer, 300/2, displayWave, 0, 300/2);
                        displayWave = NumericArrays.normalize(displayWave);
                        listener.onWaveformData(displayWave);
                    }
                }
            }
        }
    }
}
