// Stand-in for the Pangle download library's permission callback (IPermissionCallback), which no registry serves.
package app.telemetry;

public interface ActionCallback3 {
    void onSuccess();

    void onFailure(String deniedPermission);
}
