/*
 * Callback that StepNotifier posts once the notification has been sent.
 */
package app.telemetry;

public interface NotifyCallback {
  void onComplete();
}
