package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the business SDK's page report names: the kind of the active connection, or none.
 */
final class IdentifierStore {

    private IdentifierStore() {
    }

    static String getIdentifier(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null ? info.getTypeName() : null;
    }
}
