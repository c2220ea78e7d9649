package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;

/** Installs a downloaded apk where the system lets apps from unknown sources in, or sends the user to allow them. */
public final class UnknownSourceInstaller {

    private UnknownSourceInstaller() {
    }

    /**
     * Opens the system's "install unknown apps" page for this app when it may not install packages yet.
     * Returns false when no such page is needed or it could not be opened (the caller then installs at once).
     */
    public static boolean tryInstall(Context context, Intent installIntent, JSONObject params) {
        if (context == null || installIntent == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return false;
        }
        Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        return startActivity(context, settings, false);
    }

    /** Starts the activity (in a new task when asked); false when there is none or it cannot start. */
    public static boolean startActivity(Context context, Intent intent, boolean newTask) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
