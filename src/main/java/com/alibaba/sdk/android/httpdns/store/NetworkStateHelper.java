/*
 * Keeps a name for the current network: the Wi-Fi SSID on Wi-Fi, or the SIM operator code on
 * mobile data. requestUpdate posts the Context to a private HandlerThread, whose handler calls
 * updateNetworkName. So the work runs off the caller's thread, and getNetworkName returns the last
 * computed value, which may be from before the latest request.
 */
package com.alibaba.sdk.android.httpdns.store;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;

public class NetworkStateHelper {

	/**
	 * Starts as the fallback text and keeps its previous value whenever the network type matches
	 * no case in updateNetworkName.
	 */
	private String networkName = StringDecryptor.decrypt("");

	private final Handler handler;

	/**
	 * Each instance starts its own HandlerThread, which keeps running after construction.
	 */
	NetworkStateHelper() {
		HandlerThread handlerThread = new HandlerThread(StringDecryptor.decrypt(""));
		handlerThread.start();
		handler = new NetworkHandler(handlerThread.getLooper());
	}

	class NetworkHandler extends Handler {

		NetworkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 0:
					Context context = (Context) msg.obj;
					updateNetworkName(context);
					break;
			}
		}
	}

	/**
	 * Returns 0 when there is no ConnectivityManager or the type is unrecognised, and 255 when
	 * there is no active network, it is not connected, or an exception occurs.
	 */
	private static int getNetworkType(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
			if (connectivityManager == null) {
				return 0;
			} else {
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo == null) {
					return 255;
				} else if (networkInfo.isAvailable() && networkInfo.isConnected()) {
					// 1 and 0 are ConnectivityManager's TYPE_WIFI and TYPE_MOBILE. For example, a
					// connected Wi-Fi network returns 1 and never reaches the subtype switch.
					if (networkInfo.getType() == 1) {
						return 1;
					} else if (networkInfo.getType() == 0) {
						// Subtypes are TelephonyManager network-type constants grouped into codes
						// 2, 3 and 4. For example, subtype 13 (NETWORK_TYPE_LTE) returns 4, and an
						// unlisted subtype returns 0.
						switch (networkInfo.getSubtype()) {
							case 1:
							case 2:
							case 4:
							case 7:
							case 11:
								return 2;
							case 3:
							case 5:
							case 6:
							case 8:
							case 9:
							case 10:
							case 15:
								return 3;
							case 13:
								return 4;
							default:
								return 0;
						}
					} else {
						return 0;
					}
				} else {
					return 255;
				}
			}
		} catch (Exception e) {
			return 255;
		}
	}

	/**
	 * Returns the SIM operator string, or "0" when it is empty or the lookup throws.
	 */
	private static String getSimOperator2(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
			String operator = telephonyManager.getSimOperator();
			if (!TextUtils.isEmpty(operator)) {
				return operator;
			}
		} catch (Throwable e) {
		}

		return String.valueOf(0);
	}

	private static String getWifiSsid(Context context) {
		String ssid = null;

		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecryptor.decrypt(""));
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				ssid = wifiInfo.getSSID();
			}
		} catch (Throwable e) {
		}

		return ssid;
	}

	/**
	 * Types 0 and 255 leave networkName unchanged, so a disconnect keeps the last name. A null
	 * SSID or an empty operator falls through to the fallback below.
	 */
	private void updateNetworkName(Context context) {
		int networkType = getNetworkType(context);

		switch (networkType) {
			case 1:
				networkName = getWifiSsid(context);
				break;
			case 2:
			case 3:
			case 4:
				networkName = getSimOperator2(context);
				break;
		}

		if (TextUtils.isEmpty(networkName)) {
			networkName = StringDecryptor.decrypt("");
		}
	}

	/**
	 * A null context is ignored. what=0 must match the only case in NetworkHandler, or the message
	 * is dropped.
	 */
	void requestUpdate(Context context) {
		if (context != null) {
			Message message = Message.obtain();
			message.obj = context;
			message.what = 0;
			this.handler.sendMessage(message);
		}
	}

	String getNetworkName() {
		return networkName;
	}
}
