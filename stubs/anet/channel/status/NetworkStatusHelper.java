// Stand-in for Taobao's network SDK (anet.channel.status.NetworkStatusHelper), which no file declares and no registry serves: the network state, read from Android's ConnectivityManager.
package anet.channel.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import anet.channel.GlobalAppRuntimeInfo;

public class NetworkStatusHelper {
    private static NetworkInfo info() {
        Context ctx = GlobalAppRuntimeInfo.getContext();
        if (ctx == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo i = info();
        return i != null && i.isConnected();
    }

    public static String getStatus() {
        NetworkInfo i = info();
        return i == null ? "NONE" : i.getTypeName();
    }

    public static String getNetworkSubType() {
        NetworkInfo i = info();
        return i == null ? "" : i.getSubtypeName();
    }

    public static boolean isProxy() {
        return System.getProperty("http.proxyHost") != null;
    }
}
