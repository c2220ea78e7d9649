/*
 * Measures how long a page takes through three stages in a row: loading, rendering and showing.
 * Each duration is logged with the page name and a first-entry flag. begin stamps the start and
 * resets the phase. Each report method acts only when the phase holds the stage before its own; it
 * then advances the phase and logs the gap since the previous stamp. Out-of-order or repeated
 * calls are ignored until the next begin. The nested logger sends single page events with a key
 * and a value.
 */
package app.telemetry;

import kotlin.TuplesKt;

import android.os.SystemClock;

public final class PageStayTimer {
   public static final PageStayTimer.PageStayTimerLogger companion = new PageStayTimer.PageStayTimerLogger();
   private String pageName;
   private boolean isFirstRun;
   private long startMillis;
   /**
    * The phase is 0 after begin, then becomes 1, 2 and 3 as loading, rendering and showing are
    * reported.
    */
   private int phase;
   private long phaseOneMillis;
   private long phaseTwoMillis;
   private long phaseThreeMillis;
   /**
    * True only for the first begin on this instance, because that call clears isFirstRun and
    * nothing sets it again.
    */
   private boolean isFirstEntry;

   public final void begin(String pageName) {
      this.phase = 0;
      this.pageName = pageName;
      if (this.isFirstRun) {
         this.isFirstEntry = true;
         this.isFirstRun = false;
      } else {
         this.isFirstEntry = false;
      }

      // elapsedRealtime is monotonic, so changes to the wall clock cannot distort the durations.
      this.startMillis = SystemClock.elapsedRealtime();
   }

   public final void reportLoading() {
      if (this.phase == 0) {
         this.phase = 1;
         this.phaseOneMillis = SystemClock.elapsedRealtime();
         // Example: begin at 10000 ms and reportLoading at 10250 ms logs 250.
         EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), this.phaseOneMillis - this.startMillis), TuplesKt.to(StringDecryptor.decode(""), this.pageName), TuplesKt.to(StringDecryptor.decode(""), this.isFirstEntry));
      }
   }

   public final void reportRendering() {
      if (this.phase == 1) {
         this.phase = 2;
         this.phaseTwoMillis = SystemClock.elapsedRealtime();
         // Measured from the loading stamp: loading at 10250 ms and rendering at 10600 ms logs
         // 350.
         EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), this.phaseTwoMillis - this.phaseOneMillis), TuplesKt.to(StringDecryptor.decode(""), this.pageName), TuplesKt.to(StringDecryptor.decode(""), this.isFirstEntry));
      }
   }

   public final void reportShowing() {
      if (this.phase == 2) {
         this.phase = 3;
         this.phaseThreeMillis = SystemClock.elapsedRealtime();
         // A reportShowing that comes before reportRendering finds the phase at 1 and logs
         // nothing.
         EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), this.phaseThreeMillis - this.phaseTwoMillis), TuplesKt.to(StringDecryptor.decode(""), this.pageName), TuplesKt.to(StringDecryptor.decode(""), this.isFirstEntry));
      }
   }

   public PageStayTimer() {
      this.pageName = "";
      this.isFirstRun = true;
   }

   /**
    * Stateless helpers that log one event with a page name, a key and a value, with an optional
    * boolean flag or count.
    */
   public static final class PageStayTimerLogger {
      private PageStayTimerLogger() {
      }

      public final void report(String pageName, String eventKey, String eventValue) {
         EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), pageName), TuplesKt.to(StringDecryptor.decode(""), eventKey), TuplesKt.to(StringDecryptor.decode(""), eventValue));
      }

      public final void reportWithFlag(String pageName, String eventKey, boolean isFirstRun, String eventValue) {
         EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), pageName), TuplesKt.to(StringDecryptor.decode(""), eventKey), TuplesKt.to(StringDecryptor.decode(""), isFirstRun), TuplesKt.to(StringDecryptor.decode(""), eventValue));
      }

      public final void reportWithCount(String pageName, String eventKey, Integer count, String eventValue) {
         EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), pageName), TuplesKt.to(StringDecryptor.decode(""), eventKey), TuplesKt.to(StringDecryptor.decode(""), count), TuplesKt.to(StringDecryptor.decode(""), eventValue));
      }
   }
}
