/*
 * The singleton EventListener.Factory that OkHttp calls once per Call. Each call gets a fresh
 * TimingEventListener, so eventTimes and startTime are never shared between calls.
 */
package app.telemetry;

import okhttp3.Call;
import okhttp3.EventListener;

final class TimingEventListenerFactory implements EventListener.Factory {
   public static final TimingEventListenerFactory INSTANCE = new TimingEventListenerFactory();

   @Override
   public EventListener create(Call call) {
      return (EventListener)this.createListener(call);
   }

   /**
    * Checks the call, then builds the listener. The constructor reads the request URL immediately.
    */
   public final TimingEventListener createListener(Call call) {
      Object tag = TimingEventListener.TAG;
      Preconditions2.checkNotNullExpressionValue(call, StringDecryptor.decode("DBE="));
      return new TimingEventListener(call);
   }
}
