/*
 * An Executor that posts each runnable to ThreadHelper's main-thread Handler, so the work runs
 * later on the main looper instead of inline.
 */
package app.telemetry;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
   public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

   @Override
   public final void execute(Runnable runnable) {
      ThreadHelper.getMainHandler().post(runnable);
   }
}
