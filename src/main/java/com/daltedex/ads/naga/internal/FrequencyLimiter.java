/*
 * Decides from a stored timestamp in private SharedPreferences whether something tied to an
 * interval key was shown recently.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.SharedPreferences;

import app.telemetry.StringDecryptor;

public class FrequencyLimiter {

    public static final String[] KEYS = new String[]{StringDecryptor.decode("")};
    public SharedPreferences prefs;

    public FrequencyLimiter(Context context) {
        prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);

    }

    /**
     * A missing key reads as 0. The result is true within 12 hours (43,200,000 ms) of the stored
     * time; after that it is true only while AdUtils.dayOf(now) is not past dayOf of the stored
     * time.
     */
    public boolean isShownRecently(String interval) {
        String key = interval + StringDecryptor.decode("");
        long timestamp = prefs.getLong(key, 0);
        long now = System.currentTimeMillis();
        // shown within the last 12 hours
        if (now - timestamp < 43200000L) {
            return true;
        }

        long todayDay = AdUtils.dayOf(now);
        long lastMarkDay = AdUtils.dayOf(timestamp);
        return todayDay <= lastMarkDay;
    }
}
