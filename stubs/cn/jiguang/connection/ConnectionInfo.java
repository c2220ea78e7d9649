// Stand-in for JPush core's record of its own connection to JPush's server (cn.jiguang.connection.ConnectionInfo),
// which no registry serves. Its reads of stored settings are device4.DeviceInfo (the core's actions call that);
// these four are what a made connection would have given, and no connection to that server is made here, so none
// is known.
package cn.jiguang.connection;

import android.content.Context;

public final class ConnectionInfo {
    private ConnectionInfo() {
    }

    public static byte[] getDeviceIdBytes(Context context) {
        return null;
    }

    public static long getTcpTime(Context context) {
        return 0L;
    }

    public static Object getKeywordPriority(Context context) {
        return null;
    }

    public static long getLastConnectTime(Context context) {
        return 0L;
    }
}
