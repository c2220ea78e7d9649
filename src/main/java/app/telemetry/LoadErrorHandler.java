/*
 * A shared, stateless RxJava error consumer: accept casts the item to Throwable and prints its
 * stack trace, so an item that is not a Throwable fails the cast.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class LoadErrorHandler<T> implements Consumer {
   public static final LoadErrorHandler INSTANCE = new LoadErrorHandler<>();

   @Override
   public void accept(Object error) {
      handleError((Throwable) error);
   }

   public final void handleError(Throwable it) {
      it.printStackTrace();
   }
}
