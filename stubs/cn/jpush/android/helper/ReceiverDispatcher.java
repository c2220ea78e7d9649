// Stand-in for JPush's hand-over to the app's message receiver (cn.jpush.android.helper.ReceiverDispatcher), which no
// registry serves: the intent goes straight to the receiver instance instead of a broadcast.
package cn.jpush.android.helper;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

public final class ReceiverDispatcher {
    private ReceiverDispatcher() {
    }

    public static void dispatch(JPushMessageReceiver receiver, Context context, Intent intent) {
        receiver.onReceive(context, intent);
    }
}
