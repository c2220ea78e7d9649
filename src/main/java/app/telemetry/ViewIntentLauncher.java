/*
 * Opens a URL with a decoded action. When some activity can handle it and the target package is
 * among the default handlers, delivery is limited to that package; otherwise the system resolves
 * the intent as usual.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class ViewIntentLauncher {
    private static final String targetPackage = StringDecryptor.decode("");

    public static void openPreferred(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        boolean havePackage = false;
        Intent intent = new Intent(StringDecryptor.decode(""));
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when nothing can handle the intent, and then no handler
        // list is built.
        if (intent.resolveActivity(packageManager) != null) {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // prefer the target package when it can handle the intent
            for (ResolveInfo info : list) {
                if (info.activityInfo.packageName.equals(targetPackage)) {
                    havePackage = true;
                    break;
                }
            }
            // The package is set only when it is found in the list, so the intent still resolves
            // when the target app is absent.
            if (havePackage) {
                intent.setPackage(targetPackage);
            }
            context.startActivity(intent);
        } else {
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
            }
        }
    }
}
