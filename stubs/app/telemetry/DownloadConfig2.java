// Stand-in for the Pangle download library's global settings (GlobalInfo), which no registry serves: its context
// and its permission checker. The app sets no checker of its own, so the default one asks Android for the
// permissions and answers what the user chose.
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class DownloadConfig2 {
    private static Context context;
    private static DownloadConfig permissionHandler;

    private DownloadConfig2() {
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized void setContextIfAbsent(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static synchronized DownloadConfig getPermissionHandler() {
        if (permissionHandler == null) {
            permissionHandler = new SystemPermissionChecker();
        }
        return permissionHandler;
    }

    private static final class SystemPermissionChecker implements DownloadConfig {
        private static final int REQUEST_CODE = 1;
        private ActionCallback3 pending;

        @Override
        public void requestPermission(Activity activity, String[] permissions, ActionCallback3 callback) {
            for (String permission : permissions) {
                if (!hasPermission(activity, permission)) {
                    pending = callback;
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    return;
                }
            }
            callback.onSuccess();
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults) {
            ActionCallback3 callback = pending;
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            pending = null;
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.onFailure(permissions[i]);
                    return;
                }
            }
            callback.onSuccess();
        }

        @Override
        public boolean hasPermission(Context ctx, String permission) {
            return ctx != null && ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
