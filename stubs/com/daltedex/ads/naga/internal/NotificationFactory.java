// Stand-in for the naga ad SDK's download notification maker (served by no registry), on the SDK's NotificationHelper.
package com.daltedex.ads.naga.internal;

import android.content.Context;

public class NotificationFactory extends NotificationHelper {
    public static int notificationCounter;

    public NotificationFactory(Context context) {
        super(context);
    }
}
