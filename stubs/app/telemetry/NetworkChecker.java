// Stand-in for the maker's usage-statistics SDK network check (app.telemetry.NetworkChecker, as the app names it), which no registry serves.
package app.telemetry;

import android.content.Context;

/** The usage SDK's network state: above 0 while a network is available, 0 without one. */
public class NetworkChecker {

    public static long getNetworkState(Context context) {
        return NetworkUtils2.isNetworkAvailable(context) ? 1L : 0L;
    }
}
