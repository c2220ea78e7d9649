/*
 * Watches for connectivity coming back and, each time, posts a NetworkChangeTask to the main
 * thread. register picks one mechanism by API level. From Lollipop it uses a ConnectivityManager
 * callback for internet-capable Wi-Fi or cellular networks. Below Lollipop it uses this broadcast
 * receiver, registered with a one-action filter. Each is kept in a static field, so repeated
 * register calls register only once.
 */
package com.daltedex.ads.naga.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import app.telemetry.StringDecryptor;

/**
 * 监听网络连接变化，网络可用时执行 NetworkChangeTask
 */
public final class NetworkMonitor extends BroadcastReceiver {

    public static NetworkMonitor receiver;

    public static NetworkChangeCallback networkCallback;

    public static void register(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkCallback == null) {
                networkCallback = new NetworkChangeCallback();
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build();
                if (connectivityManager != null) {
                    connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
                }
            }
        } else {
            if (receiver == null) {
                receiver = new NetworkMonitor();
                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(StringDecryptor.decode(""));
                    context.registerReceiver(receiver, filter);
                } catch (IllegalArgumentException e) {
                    receiver = null;
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        NetworkState state = AdUtils.getNetworkState(context);
        String message = StringDecryptor.decode("") + state;
        // With no network when the broadcast arrives, the state is checked again after 8 seconds
        // (1000 * 8 ms), and the task is posted only if a connection exists by then. Any other
        // state posts the task at once.
        if (state == NetworkState.NONE) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (AdUtils.getNetworkState(context) != NetworkState.NONE) {
                        MainThread.post(new NetworkChangeTask());
                    }
                }
            }, 1000 * 8);
        } else {
            MainThread.post(new NetworkChangeTask());
        }
    }

    /**
     * The system calls onAvailable for each matching network that becomes available, so one task
     * is posted per network that comes up.
     */
    public static class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            MainThread.post(new NetworkChangeTask());
        }
    }

}
