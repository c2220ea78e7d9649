// Stand-in for the naga ad SDK's video url redirector (served by no registry): the SDK's local caching proxy is in no
// file, so a url is played as given.
package com.daltedex.ads.naga.internal;

import android.content.Context;

public class UrlRedirector {
    private static UrlRedirector instance;

    public static synchronized UrlRedirector getInstance(Context context) {
        if (instance == null) {
            instance = new UrlRedirector();
        }
        return instance;
    }

    public String redirect(String url) {
        return url;
    }
}
