package app.telemetry;

/** The device ids an app hands to the business SDK. */
public interface IdInfo {
    String getSerialNumber();

    String getDeviceId();

    String getUuid();

    String getAndroidId();
}
