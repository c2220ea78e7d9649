// Stand-in for JPush core's notice to its modules that the connection is up (cn.jiguang.alarm.ConnectedNotifier),
// which no registry serves: no such module is in this app, so no one is told.
package cn.jiguang.alarm;

import android.content.Context;

public final class ConnectedNotifier {
    private static final ConnectedNotifier INSTANCE = new ConnectedNotifier();

    public static ConnectedNotifier getInstance() {
        return INSTANCE;
    }

    public void onConnected(Context context) {
    }
}
