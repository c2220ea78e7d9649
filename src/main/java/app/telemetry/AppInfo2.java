package app.telemetry;

/**
 * App相关信息
 */
public interface AppInfo2 {
    // App id
    String getId();
    // App name
    String getName();
    // App version
    int getVersion();
}
