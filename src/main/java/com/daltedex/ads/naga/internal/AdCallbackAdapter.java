/*
 * Adapts end-card callbacks to the owning AdDialog. Errors and dismissals both call
 * AdDialog.reportShown, and events are recorded on the dialog's ad model. Clicks go out through
 * the tracker, and completion hides the dialog with animation.
 */
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.NagaAds;

public class AdCallbackAdapter implements EndCardCallback {

  public final AdDialog host;

  public AdCallbackAdapter(AdDialog host) {
    this.host = host;
  }

  @Override
  public void onStart() {}

  @Override
  public void onError(String reason) {
    AdDialog.reportShown(host);
  }

  @Override
  public void onEvent(String event, String msg) {
    this.host.adModel.recordEvent(event, msg);
  }

  @Override
  public void reportClick() {
    AdTracker tracker = AdTracker.getInstance();
    AdItem adModel = this.host.adModel;
    try {
      // Event code 117 is sent with extras built from the app context. Any throwable is caught, so
      // a reporting failure never reaches the click caller.
      tracker.reportEvent(117, adModel, AdUtils.buildExtras(NagaAds.getContext(), adModel));
    } catch (Throwable e) {
      String.valueOf(e);
    }
  }

  @Override
  public void onDismiss(String reason) {
    AdDialog.reportShown(host);
  }

  @Override
  public void onComplete() {
    this.host.hideWithAnimation(true);
  }
}
