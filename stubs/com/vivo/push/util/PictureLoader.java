// Stand-in for vivo push's notification picture loader (com.vivo.push.util.PictureLoader), which no registry serves:
// the pictures are not fetched (no request leaves this machine), so the notification shows without them.
package com.vivo.push.util;

import android.content.Context;

import com.vivo.push.model.InsideNotificationItem;

public final class PictureLoader {
    private final Context context;
    private final InsideNotificationItem item;
    private final long msgId;

    public PictureLoader(Context context, InsideNotificationItem item, long msgId, boolean allowNet) {
        this.context = context;
        this.item = item;
        this.msgId = msgId;
    }

    public void execute(String... urls) {
        NotifyAdapterUtil.showNotification(context, item, msgId);
    }
}
