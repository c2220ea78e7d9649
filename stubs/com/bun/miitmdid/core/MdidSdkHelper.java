// Stand-in for the MSA OAID SDK's entry (com.bun.miitmdid.core.MdidSdkHelper), which no file declares and no registry
// serves: the real SDK asks the phone maker's id service for the OAID; no such service stands here, so each call
// answers the SDK's "manufacturer not supported" code and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public final class MdidSdkHelper {

    /** The SDK's code for a phone whose maker has no OAID service. */
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        return INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }
}
