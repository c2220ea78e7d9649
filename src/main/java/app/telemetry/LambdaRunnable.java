/*
 * Adapts a Kotlin Function0 to Runnable so ThreadHelper can pass it to executors and Handler. run
 * invokes the function once.
 */
package app.telemetry;

import kotlin.jvm.functions.Function0;

final class LambdaRunnable implements Runnable {
   private final Function0<?> function;

   LambdaRunnable(Function0<?> function) {
      this.function = function;
   }

   @Override
   public final void run() {
      Preconditions2.checkNotNullExpressionValue(this.function.invoke(), StringDecryptor.decode(""));
   }
}
