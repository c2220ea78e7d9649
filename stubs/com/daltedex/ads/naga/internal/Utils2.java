// Stand-in for the naga ad SDK's request helpers (com.daltedex.ads.naga.internal.Utils2, served by no registry): the
// common parameters are AdUtils' (their keys are in no file); its server is in no file, so no GET leaves this machine.
package com.daltedex.ads.naga.internal;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

public final class Utils2 {
    private Utils2() {
    }

    public static Map<String, String> getCommonParams(Context context) {
        return AdUtils.commonParams(context);
    }

    public static String httpGet(String url) throws IOException {
        throw new IOException("no request leaves this machine: " + url);
    }
}
