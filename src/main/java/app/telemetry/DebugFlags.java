package app.telemetry;

/** Debug flags of the cross-process preferences. */
public class DebugFlags {

    /** Whether the preference provider logs what it is asked. */
    public static boolean debugEnabled;

}
