/*
 * Close-button handler for the confirm dialog. It dismisses the dialog and, when a callback is
 * set, unpauses the CancelCallback's outer video controller. It then sends event 113 with the ad's
 * parameters built into a string by UrlUtil.
 */
package com.daltedex.ads.naga.internal;

import android.view.View;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

public class CloseDialogListener implements View.OnClickListener {

  public final ConfirmDialog dialog;

  public CloseDialogListener(ConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
    if (this.dialog.callback != null) {
      ((VideoPlayerController.CancelCallback) this.dialog.callback).outer.setPaused(false);
      HashMap<String, String> extras = AdUtils.buildParams(CacheMetadata.from(((VideoPlayerController.CancelCallback) this.dialog.callback).outer.adItem, null));
      extras.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
      String body = UrlUtil.build(extras).toString();
      AdUtils.sendEvent(AdUtils.getEvent(113), body);
    }
  }
}
