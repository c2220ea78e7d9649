/*
 * Runs Kotlin blocks off or on the main thread. Each block is wrapped in a LambdaRunnable. Worker
 * blocks go to a single background thread, so they run one at a time in submission order.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadHelper {
   private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
   /**
    * Bound to the main looper when the class is initialised, so posting to it works from any
    * calling thread.
    */
   private static final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Immediate main-thread work goes through this executor, which posts to mainHandler. The block
    * therefore never runs inline, even when the caller is already on the main thread.
    */
   private static final Executor mainExecutor = (Executor)MainThreadExecutor.INSTANCE;

   public static final Handler getMainHandler() {
      return mainHandler;
   }

   public static final void runOnWorkerThread(Function0<Unit> block) {
      Preconditions2.checkNotNullParameter(block, StringDecryptor.decode("Aw=="));
      backgroundExecutor.execute((Runnable)(new LambdaRunnable(block)));
   }

   public static final void runOnMainThread(Function0<Unit> block) {
      Preconditions2.checkNotNullParameter(block, StringDecryptor.decode("Aw=="));
      mainExecutor.execute((Runnable)(new LambdaRunnable(block)));
   }

   public static final void runOnMainThreadDelayed(long delayMs, Function0<Unit> block) {
      Preconditions2.checkNotNullParameter(block, StringDecryptor.decode("Aw=="));
      // The delay is in milliseconds and is counted from the moment of posting.
      mainHandler.postDelayed((Runnable)(new LambdaRunnable(block)), delayMs);
   }
}
