package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

/** Finds the downloader's strings by name among the host app's resources. */
public final class ResourceLookup {

    private ResourceLookup() {
    }

    /** The id of the string resource of that name, or 0 when the app has none. */
    public static int getResourceIdInContext(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
