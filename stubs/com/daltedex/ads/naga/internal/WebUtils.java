// Stand-in for the naga ad SDK's web helpers (com.daltedex.ads.naga.internal.WebUtils, served by no registry):
// whether a string is an http(s) url, and a url with its query parameters appended, encoded.
package com.daltedex.ads.naga.internal;

import android.net.Uri;
import android.webkit.URLUtil;

import java.util.Map;

public final class WebUtils {
    private WebUtils() {
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }

    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
