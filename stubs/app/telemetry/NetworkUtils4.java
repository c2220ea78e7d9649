// Stand-in for the lamech push SDK's network check (kept in app.telemetry by the app's build), which no registry
// serves: whether the device has a connected network, read from Android's connectivity service.
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils4 {
    private NetworkUtils4() {
    }

    public static boolean isNetworkConnected() {
        Context context = Environment2.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
