// Stand-in for JPush core's queue of tasks that wait for a connection (cn.jiguang.tasks.ConnectionTaskRunner),
// which no registry serves: the modules that queue them are not in this app, so nothing waits.
package cn.jiguang.tasks;

import android.content.Context;

public final class ConnectionTaskRunner {
    private static final ConnectionTaskRunner INSTANCE = new ConnectionTaskRunner();

    public static ConnectionTaskRunner getInstance() {
        return INSTANCE;
    }

    public void onConnected(Context context) {
    }
}
