// Stand-in for a callback of Huawei's HMS agent (kept in app.telemetry by the app's build), which no registry serves:
// the result code of the connection to HMS Core.
package app.telemetry;

public interface InitCallback {
    void onInit(int code);
}
