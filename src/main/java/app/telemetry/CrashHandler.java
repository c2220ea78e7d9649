package app.telemetry;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.tea.crash.c;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
   private static CrashHandler instance;
   private long lastCrashTime = -1L;
   private CrashCallback listener;
   private Thread.UncaughtExceptionHandler defaultHandler;
   private HashSet<Thread.UncaughtExceptionHandler> extraHandlers = new HashSet();

   private CrashHandler() {
      this.registerHandler();
      this.startHandlerWatcher();
   }

   public static CrashHandler getInstance() {
      if (instance == null) {
         instance = new CrashHandler();
      }

      return instance;
   }

   // Re-registers this handler at random intervals in case another one replaced it.
   private void startHandlerWatcher() {
      try {
         Thread thread = new Thread() {
            @Override
            public void run() {
               super.run();

               try {
                  Random random = new Random();

                  while(true) {
                     SystemClock.sleep(Math.abs(random.nextLong()) % 5000L);
                     CrashHandler.this.registerHandler();
                  }
               } catch (Throwable th) {
               }
            }
         };
         thread.start();
      } catch (Throwable th) {
      }

   }

   public void setListener(CrashCallback listener) {
      this.listener = listener;
   }

   private void registerHandler() {
      Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
      if (current != this) {
         Thread.setDefaultUncaughtExceptionHandler(this);
         if (this.defaultHandler == null) {
            this.defaultHandler = current;
         } else {
            this.extraHandlers.add(current);
         }
      }

   }

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      long startTime = SystemClock.uptimeMillis();
      // Crashes within 20 seconds of the previous one are dropped.
      if (startTime - this.lastCrashTime < 20000L) {
         return;
      } else {
         long crashTime = System.currentTimeMillis();

         try {
            this.lastCrashTime = SystemClock.uptimeMillis();
            boolean ignore = this.passesFilter(thread, throwable);
            if (ignore) {
               c crashType = c.b;
               this.notifyCollectors(thread, throwable);
            }

            if (ignore && this.listener != null && this.listener.shouldIgnore(throwable)) {
               this.listener.onCrash(crashTime, thread, throwable);
               Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable);
            }
         } catch (Throwable ex) {
            AppLogger.logError(ex);
         } finally {
            this.forwardException(thread, throwable);
         }

      }
   }

   private void notifyCollectors(Thread crashedThread, Throwable crash) {
      List listeners = GlobalState.getSettings().getCrashUploadListeners();
      c eventPools = c.b;
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext()) {
         CrashUploadListener listener = (CrashUploadListener)iterator.next();

         try {
            listener.onUpload(eventPools, StackTraceUtils.throwableToString(crash), crashedThread);
         } catch (Throwable th) {
            AppLogger.logWarning(th);
         }
      }

   }

   private void forwardException(Thread t, Throwable e) {
      try {
         Iterator iterator = this.extraHandlers.iterator();

         while(iterator.hasNext()) {
            Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler)iterator.next();

            try {
               handler.uncaughtException(t, e);
            } catch (Throwable ex) {
            }
         }

         this.defaultHandler.uncaughtException(t, e);
      } catch (Throwable ex) {
      }

   }

   private boolean passesFilter(Thread thread, Throwable ex) {
      boolean passes = true;
      UncaughtHandler exceptionHandler = GlobalState.getSettings().getUncaughtHandler();
      if (exceptionHandler != null) {
         try {
            passes = exceptionHandler.onCrash(ex, thread);
         } catch (Throwable th) {
         }
      }

      return passes;
   }
}
