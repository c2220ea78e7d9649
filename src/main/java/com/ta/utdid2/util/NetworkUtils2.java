/*
 * Reports whether the device has a connected active network and whether that network's subtype is
 * in a fixed slow list, both through one ConnectivityManager cached in a static field. Every
 * failure path, whether null context, missing manager, no active network or an exception, logs and
 * returns false. So false from isNetworkConnected does not tell offline apart from unknown, and
 * false from isSlowNetwork does not prove a fast network.
 */
package com.ta.utdid2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.telemetry.StringDecryptor;

public class NetworkUtils2 {
    /**
     * Subtype codes compared with NetworkInfo.getSubtype; only membership matters, not order.
     */
    private static final int[] SLOW_TYPES = {4, 7, 2, 1};
    /**
     * Filled on the first call with a non-null context and reused afterwards, whatever context
     * later calls pass.
     */
    private static ConnectivityManager connectivityManager;

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connectivityManager2 = getConnectivityManager(ctx);
        if (connectivityManager2 == null) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        try {
            NetworkInfo nwInfo = connectivityManager2.getActiveNetworkInfo();
            if (nwInfo != null) {
                // A network that exists but is not connected yields false.
                return nwInfo.isConnected();
            }
        } catch (Exception e) {
            Log.e(StringDecryptor.decode(""), e.toString());
        }
        return false;
    }

    public static boolean isSlowNetwork(Context ctx) {
        ConnectivityManager connectivityManager2 = getConnectivityManager(ctx);
        if (connectivityManager2 == null) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        try {
            NetworkInfo nwInfo = connectivityManager2.getActiveNetworkInfo();
            if (nwInfo == null) {
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            int subType = nwInfo.getSubtype();
            if (ReflectConfig.debugEnabled) {
                Log.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(subType).append(StringDecryptor.decode("")).append(nwInfo.getSubtypeName()).toString());
            }
            // Linear scan; returns true on the first code equal to the active subtype.
            for (int st : SLOW_TYPES) {
                if (st == subType) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.e(StringDecryptor.decode(""), e.toString());
            return false;
        }
    }

    public static ConnectivityManager getConnectivityManager(Context ctx) {
        if (ctx == null) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        // Lookup runs only while the cache is null, so a null result from getSystemService is
        // retried on the next call.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(StringDecryptor.decode(""));
        }
        return connectivityManager;
    }
}
