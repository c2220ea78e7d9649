/*
 * Posted to the main looper, it converts a stored error code into an ad error and passes it to the
 * ad's listener, if set.
 */
package com.qq.e.ads.hybrid;

import com.qq.e.comm.GdtUtils;

class ErrorNotifier implements Runnable {
    private HybridAD ad;
    private int errorCode;

    ErrorNotifier(HybridAD ad, int errcode) {
        this.ad = ad;
        this.errorCode = errcode;
    }

    @Override
    public void run() {
        if (ad.listener != null) {
            ad.listener.onError(GdtUtils.adErrorFromCode(errorCode));
        }
    }
}
