/*
 * Supplies one identifier string and two integer codes to callers.
 */
package app.telemetry;

public interface DeviceInfo5 {

    String getIdentifier();

    int getMajorCode();

    int getMinorCode();

}
