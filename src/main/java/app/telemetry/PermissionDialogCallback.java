/*
 * Button handler for PermissionHelper's denied dialog: the left button calls logResult and
 * finishes the host activity if present, the right calls logDetail and
 * ActivityUtils.openPermissionSettings, both tagged with source.
 */
package app.telemetry;

import android.app.Activity;

public final class PermissionDialogCallback implements CommonLRDialog.Listener {
    final String source;
    final Activity hostActivity;

    @Override
    public void onLeftClick() {
        EventTracker4.INSTANCE.logResult(this.source);
        Activity activity = this.hostActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onRightClick() {
        EventTracker4.INSTANCE.logDetail(this.source);
        ActivityUtils.openPermissionSettings(this.hostActivity);
    }

    PermissionDialogCallback(String str, Activity activity) {
        this.source = str;
        this.hostActivity = activity;
    }
}
