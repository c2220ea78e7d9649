/*
 * Error callback for CoinViewModel.loadGold: prints the stack trace, then passes the same
 * throwable to CoinManager.handleError.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorReportConsumer<T> implements Consumer<Throwable> {
  public static final ErrorReportConsumer INSTANCE = new ErrorReportConsumer<>();

  @Override
  public void accept(Throwable err) {
    reportError(err);
  }

  public final void reportError(Throwable err) {
    err.printStackTrace();
    CoinManager.Companion.getInstance().handleError(err);
  }
}
