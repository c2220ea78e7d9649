/*
 * Receives callbacks for the request that LocationHandler starts, and ends it. The first location
 * is stored in the shared LocationHelper and the helper is stopped. A disabled provider or a
 * status of 0 also stops it. Callbacks arrive on the handler's thread because the request is made
 * from there.
 */
package cn.jiguang.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.telemetry.StringDecryptor;

final
class LocationUpdateListener implements LocationListener {

    final LocationHelper locator;

    LocationUpdateListener(LocationHelper locator) {
        this.locator = locator;
    }

    @Override
    public final void onLocationChanged(Location location) {
        try {
            cn.jiguang.y.a.a(StringDecryptor.decode(""),
                    (new StringBuilder()).append(StringDecryptor.decode(
                            ""))
                            .append(location).append(StringDecryptor.decode(
                            "")).append(this.locator.provider).toString());
            // Stored before stop, and stop leaves the result alone, so a caller sees the location
            // once isStopped turns true.
            this.locator.updateLocation(location);
            this.locator.stop();
        } catch (Throwable e) {
            StringBuilder message = new StringBuilder(StringDecryptor
                    .decode(""));
            message.append(e.getMessage());
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    message.toString());
        }

    }

    @Override
    public final void onProviderDisabled(String provider) {
        cn.jiguang.y.a.a(StringDecryptor.decode(""),
                (new StringBuilder()).append(StringDecryptor
                        .decode("")).append(provider).toString());
        // Any disabled provider ends the request; no switch to another provider is tried from
        // here.
        this.locator.stop();
    }

    @Override
    public final void onProviderEnabled(String provider) {
        cn.jiguang.y.a.a(StringDecryptor.decode(""),
                (new StringBuilder()).append(StringDecryptor
                        .decode("")).append(provider).toString());
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extra) {
        cn.jiguang.y.a.a(StringDecryptor.decode(""),
                (new StringBuilder()).append(StringDecryptor
                        .decode("")).append(status).toString());
        // 0 is LocationProvider.OUT_OF_SERVICE; other statuses are only logged.
        if (status == 0) {
            this.locator.stop();
        }

    }
}
