package app.telemetry;

final class LambdaRunnable implements Runnable {
   private final Block function;

   LambdaRunnable(Block function) {
      this.function = function;
   }

   @Override
   public final void run() {
      Preconditions2.checkNotNullExpressionValue(this.function.invoke(), StringDecryptor.decode(""));
   }
}
