package app.telemetry;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** Shows a dialog built for an activity, unless the activity is already going away. */
public final class DialogLauncher {

    private DialogLauncher() {
    }

    public static void show(Activity activity, AlertDialog.Builder builder) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        builder.create().show();
    }
}
