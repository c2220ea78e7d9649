/*
 * Declares how an application's numeric code, version string and name are supplied.
 */
package app.telemetry;

public interface AppInfoProvider3 {

    int getAppCode();
    String getAppVersion();
    String getAppName();
}
