/*
 * Only passes the given Context up to the BaseRequestService constructor.
 */
package app.telemetry;

import android.content.Context;

public class ContextHolder extends BaseRequestService {
    public ContextHolder(Context context) {
        super(context);
    }
}
