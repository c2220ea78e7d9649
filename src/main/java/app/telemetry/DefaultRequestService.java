/*
 * A BaseRequestService that sets channelType to 0, which changes the sequence-name prefix
 * RequestInfo picks.
 */
package app.telemetry;

import android.content.Context;

public class DefaultRequestService extends BaseRequestService {

    public DefaultRequestService(Context context) {
        super(context);
        channelType = 0;
    }
}
