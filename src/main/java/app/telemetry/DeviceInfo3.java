package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The network facts the anti-cheat uploader sends and checks: the device's IP and whether it is unmetered.
 */
public final class DeviceInfo3 {

    private DeviceInfo3() {
    }

    /** The first IPv4 address of this device that is not the loopback, or null. */
    public static String getLocalIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Whether uploads may go past the day's limit: on an unmetered network. */
    public static boolean isUploadUnrestricted(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.getActiveNetworkInfo() != null && !manager.isActiveNetworkMetered();
    }
}
