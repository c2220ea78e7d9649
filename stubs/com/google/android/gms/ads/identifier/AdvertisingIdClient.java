// Stand-in for Google Play services' ads identifier client (com.google.android.gms:play-services-ads-identifier,
// served by Google Maven only): it asks Play services for the advertising id; Play services is not on this machine,
// so it answers as the real one does there, with an error and no id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services is not available");
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
