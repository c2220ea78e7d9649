// Stand-in for a callback of Huawei's HMS agent (kept in app.telemetry by the app's build), which no registry serves:
// the result code of turning HMS push's pass-through messages on or off.
package app.telemetry;

public interface CompletionCallback {
    void onComplete(int code);
}
