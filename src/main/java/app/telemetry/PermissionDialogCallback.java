package app.telemetry;

import android.app.Activity;

public final class PermissionDialogCallback implements CommonLRDialog.Listener {
    final String source;
    final Activity hostActivity;

    @Override
    public void onLeftClick() {
        HeartAnalytics.INSTANCE.logCategory(this.source);
        Activity activity = this.hostActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onRightClick() {
        HeartAnalytics.INSTANCE.logDetail(this.source);
        SettingsLauncher.INSTANCE.open(this.hostActivity);
    }

    PermissionDialogCallback(String str, Activity activity) {
        this.source = str;
        this.hostActivity = activity;
    }
}
