// Stand-in for a callback of Huawei's HMS agent (kept in app.telemetry by the app's build), which no registry serves:
// the result code of asking HMS push for a token.
package app.telemetry;

public interface ModuleOptions {
    void onResult(int code);
}
