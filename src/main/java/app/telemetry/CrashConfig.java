package app.telemetry;

public class CrashConfig {

    private boolean enabled = true;

    private String logDirectory = StringDecryptor.decode("");

    /**
     * Passed as a number argument to the logcat command.
     */
    private int maxLogSize = 512;

    /**
     * Index of the logcat level option, default is 1.
     */
    private int logLevel = 1;

    private boolean debug = false;

    /**
     * Default is false.
     */
    private boolean logcatEnabled = false;

    public String getLogDirectory() {
        return logDirectory;
    }

    public int getMaxLogSize() {
        return maxLogSize;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public boolean getLogcatEnabled() {
        return logcatEnabled;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    private static Marker marker;

}
