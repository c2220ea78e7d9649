package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

public final class EventObserver<T> implements Observer {

   private final Function1<T, Unit> callback;

   public EventObserver(Function1<? super T, Unit> callback) {
      Intrinsics.checkParameterIsNotNull(callback, StringDecryptor.decode(""));
      this.callback = (Function1)callback;
   }

   @Override
   public void onChanged(Object value) {
      dispatchEvent((OneShot)value);
   }

   public void dispatchEvent(OneShot<? extends T> event) {
      if (event != null) {
         T content = (T)event.take();
         if (content != null) {
            this.callback.invoke(content);
         }
      }

   }
}
