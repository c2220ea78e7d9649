// Stand-in for OPPO push SDK's manager (its PushManager, kept in app.telemetry by the app's build), which no registry
// serves: the push service is OPPO's own app, which is not on this machine, so no registration is ever answered.
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;

public class PushManager2 {
    private static final String[] SERVICE_PACKAGES = {"com.coloros.mcs", "com.heytap.mcs"};
    private static final PushManager2 INSTANCE = new PushManager2();

    private Context context;
    private String appKey;
    private String appSecret;
    private ResultCallback3 callback;

    public static PushManager2 getInstance() {
        return INSTANCE;
    }

    /** Whether OPPO's push service is installed on this phone. */
    public static boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        for (String pkg : SERVICE_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Asks OPPO's push service to register the app; the answer comes to the callback only from that service. */
    public void init(Context context, String appKey, String appSecret, ResultCallback3 callback) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.callback = callback;
    }
}
