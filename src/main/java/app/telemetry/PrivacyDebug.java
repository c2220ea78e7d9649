package app.telemetry;

/** Control debug flags. */
public class PrivacyDebug {

    /** Indicate whether need debug log. */
    public static boolean debugEnabled;

}
