/*
 * Opens an ad's landing page through AdClickHolder.openLanding, either at once or after a delay.
 * In delayed mode (delayMode 1 with non-null delayData), it first marks the ad as clicked and
 * sends a tracking event with value 1, then posts the open to the main thread.
 */
package com.daltedex.ads.naga.internal;

import android.view.View;

import app.telemetry.StringDecryptor;

public class AdClickListener implements View.OnClickListener {

    public final AdClickHolder holder;

    public AdClickListener(AdClickHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any other delayMode, or missing delayData, opens the page immediately with no marking or
        // tracking here. A delaySeconds of 3 becomes a 3000 ms post.
        if (this.holder.config.delayMode == 1 && this.holder.config.delayData != null) {
            AdUtils.markClicked(holder.context, this.holder.config.adKey);
            AdUtils.track(holder.context, this.holder.config.adKey + StringDecryptor.decrypt(""), 1);
            // open the landing page after the configured delay in seconds
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    AdClickHolder.openLanding(holder);
                }
            }, this.holder.config.delaySeconds * 1000);
        } else {
            AdClickHolder.openLanding(holder);
        }
    }
}
