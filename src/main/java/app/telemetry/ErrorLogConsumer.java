/*
 * Error callback for CoinViewModel.loadConfig that prints the stack trace; handleError does the
 * same, but accept never calls it.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer<T> implements Consumer<Throwable> {
  public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

  @Override
  public void accept(Throwable throwable) {
    logError(throwable);
  }

  public final void logError(Throwable err) {
    err.printStackTrace();
  }

  public final void handleError(Throwable it) {
    it.printStackTrace();
  }
}
