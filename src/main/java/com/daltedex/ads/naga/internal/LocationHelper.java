/*
 * Returns the last known location for a provider, but only when the app holds the permission
 * checked for that provider. getLastLocation maps the provider name to an index: index 0 accepts
 * either of two permissions, and index 1 requires one. Any other provider, a missing permission or
 * a failing lookup returns null. getInstance supplies a shared instance that is created lazily.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.telemetry.StringDecryptor;

public class LocationHelper {
    public Location lastLocation;
    public long lastCheckTime;
    public long lastFixTime;

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile LocationHelper instance;

    /**
     * The first check avoids taking the lock once the instance exists. The second check, inside
     * the lock, stops two racing threads from both creating one.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public static Location getLastLocation(final Context context, final String provider) {
        // A null provider throws a NullPointerException at hashCode. Any unmatched name keeps
        // index -1, so hasPermission stays false and the method returns null.
        int providerIndex = -1;
        switch (provider.hashCode()) {
            case 1843485230:
                if (provider.equals(StringDecryptor.decode(""))) {
                    providerIndex = 0;
                }
                break;
            case 102570:
                if (provider.equals(StringDecryptor.decode(""))) {
                    providerIndex = 1;
                }
                break;
        }
        boolean hasPermission = false;
        if (providerIndex == 0) {
            // Index 0 passes if either permission is granted.
            hasPermission = AdUtils.hasPermission(context, StringDecryptor.decode(""))
                    || AdUtils.hasPermission(context, StringDecryptor.decode(""));
        } else if (providerIndex == 1) {
            hasPermission = AdUtils.hasPermission(context, StringDecryptor.decode(""));
        }
        if (!hasPermission) {
            return null;
        }
        final LocationManager manager = (LocationManager) context.getSystemService(StringDecryptor.decode(""));
        // getLastKnownLocation can itself return null when no fix is cached. A null manager, a
        // revoked permission and an unknown provider each end in the catch blocks below and also
        // give null.
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            StringDecryptor.decode("");
            StringDecryptor.decode("");
        } catch (IllegalArgumentException e) {
            StringDecryptor.decode("");
            StringDecryptor.decode("");
        } catch (NullPointerException e) {
            StringDecryptor.decode("");
            StringDecryptor.decode("");
        }
        return null;
    }
}
