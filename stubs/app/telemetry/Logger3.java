// Stand-in for the logger of Pangle's adnet layer (app.telemetry holds its files; no registry serves it): writes a
// caught error and its message to the Android log.
package app.telemetry;

import android.util.Log;

public final class Logger3 {
    private Logger3() {
    }

    public static void log(Throwable t, String message) {
        Log.w("adnet", message, t);
    }
}
