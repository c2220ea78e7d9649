/*
 * Error callback for CoinViewModel.loadCoinInfo; accept passes the throwable to printError, which
 * prints its stack trace.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorPrintConsumer<T> implements Consumer<Throwable> {
  public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer<>();

  @Override
  public void accept(Throwable err) {
    printError(err);
  }

  public final void printError(Throwable err) {
    err.printStackTrace();
  }
}
