/*
 * Reports only whether the Wi-Fi network is connected, so mobile data counts as not connected. Any
 * exception, such as missing network info, yields false.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;

class NetworkUtil {
	
	final static boolean isNetworkConnected(Context context) {
		try {
			if (ConnectivityManager.isNetworkTypeValid(ConnectivityManager.TYPE_WIFI)) {
				ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
				return conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
			}
		} catch (Exception e) {
		}
		
		return false;
	}
}
