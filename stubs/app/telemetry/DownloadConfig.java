// Stand-in for the Pangle download library's permission checker (IDownloadPermissionChecker), which no registry
// serves: the members its implementations and TTDelegateActivity use.
package app.telemetry;

import android.app.Activity;
import android.content.Context;

public interface DownloadConfig {
    void requestPermission(Activity activity, String[] permissions, ActionCallback3 callback);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean hasPermission(Context context, String permission);
}
