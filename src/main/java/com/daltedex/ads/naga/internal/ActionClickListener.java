/*
 * Click handler that passes the current creative's action URL to the video ad view's
 * performAction, together with a fixed decoded label string.
 */
package com.daltedex.ads.naga.internal;

import android.view.View;

import app.telemetry.StringDecryptor;

public class ActionClickListener implements View.OnClickListener {

  public final VideoAdView dialog;

  public ActionClickListener(VideoAdView dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    VideoAdView dialog = this.dialog;
    dialog.performAction(VideoAdView.peekAdData(dialog).creative.actionUrl, StringDecryptor.decode("BwQT"));
  }
}
