/*
 * Allows an impression only when the device reports an active network, asking ConnectivityManager
 * through the Application held by MediationWrapper. impression and opportunity do nothing.
 */
package com.eldedor.android.mediation.wrapper.interceptors;

import android.net.ConnectivityManager;

import com.eldedor.android.mediation.wrapper.Interceptor;
import com.eldedor.android.mediation.wrapper.MediationWrapper;

import kotlin.TypeCastException;

import app.telemetry.StringDecryptor;

public final class NetworkInterceptor implements Interceptor {
    /**
     * Any failure gives false. A null service, a service of the wrong type, or a failure reaching
     * the context all end in the first catch. An exception from getActiveNetworkInfo leaves
     * available false.
     */
    private final boolean isNetworkAvailable() {
        boolean available = false;
        ConnectivityManager manager;
        try {
            Object systemService = MediationWrapper.INSTANCE.getContext().getApplicationContext()
                    .getSystemService(StringDecryptor.decode(""));
            if (systemService == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            manager = (ConnectivityManager) systemService;
        } catch (Exception e) {
            return false;
        }

        try {
            if (manager.getActiveNetworkInfo() != null) {
                available = true;
            }
        } catch (Exception e) {
        }
        return available;
    }

    @Override
    public String canImpression() {
        // Returns one of two decoded verdict strings, chosen by network availability, as the
        // result of canImpression.
        return isNetworkAvailable() ? StringDecryptor.decode("") : StringDecryptor.decode("");
    }

    @Override
    public void impression() {
    }

    @Override
    public void opportunity() {
    }
}
