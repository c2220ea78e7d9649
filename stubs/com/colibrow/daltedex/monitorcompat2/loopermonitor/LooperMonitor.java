// Stand-in for the maker's looper monitor front (com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor),
// which no file declares and no registry serves: its settings and lag kinds, and the start/stop of the monitor that
// app.telemetry.LooperPrinterMonitor is (it hooks the main looper's printer and runs the LooperWatchdog thread).
package com.colibrow.daltedex.monitorcompat2.loopermonitor;

import android.content.Context;

import app.telemetry.LagListener;
import app.telemetry.LooperPrinterMonitor;
import app.telemetry.ReportConfig;

public final class LooperMonitor {

    public enum LAG_TYPE { API, NORMAL, ROOT, FREEZE }

    public enum METHOD_TYPE { SYSTEM, INAPP, INAPP_WILDCARD }

    /** The monitor's settings; LooperPrinterMonitor reads and saves them in configDir. */
    public static final class Config {
        public String configDir;
        public int sampleIntervalMillis = 100;
        public int lagThresholdMillis = 500;
        public int sampleCountThreshold = 5;
        public int busyPercentThreshold = 90;
        public int busyWindowMillis = 1000;

        public Config setLogDir(String dir) {
            configDir = dir;
            return this;
        }

        public Config setSampleInterval(int millis) {
            sampleIntervalMillis = millis;
            return this;
        }

        @Override
        public String toString() {
            return "Config{dir=" + configDir + ", sample=" + sampleIntervalMillis + ", lag=" + lagThresholdMillis
                    + ", busy=" + busyPercentThreshold + "%/" + busyWindowMillis + "}";
        }
    }

    private static LooperPrinterMonitor monitor;

    private LooperMonitor() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Context context, Config config, ReportConfig reporter, LagListener listener,
                                         boolean loadFromFile) {
        if (monitor == null) {
            monitor = new LooperPrinterMonitor(context, config, reporter, listener, loadFromFile);
        }
    }

    public static synchronized void start() {
        if (monitor != null) {
            monitor.start();
        }
    }

    public static synchronized void stop() {
        if (monitor != null) {
            monitor.stop();
        }
    }

    public static synchronized void resume() {
        if (monitor != null) {
            monitor.refresh();
        }
    }
}
