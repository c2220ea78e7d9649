/*
 * Singleton that sends figure-related analytics through EventLogger5, each event being a name plus
 * key-value pairs built with TuplesKt.to. trackRecord sends a label and three numbers in one
 * event; each of the other three methods sends one nullable number.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class FigureTracker {
   public static final FigureTracker INSTANCE = new FigureTracker();

   private FigureTracker() {
   }

   public final void trackRecord(String label, Integer intValue, Float firstFloat, Float secondFloat) {
      // Only the label is required; the numeric values may be null and are passed on as they are.
      Checks.checkParameterNotNull(label, StringDecryptor.decode(""));
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), label), TuplesKt.to(StringDecryptor.decode(""), intValue), TuplesKt.to(StringDecryptor.decode(""), firstFloat), TuplesKt.to(StringDecryptor.decode(""), secondFloat));
   }

   public final void trackIntValue(Integer value) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
   }

   public final void trackFloatValue(Float value) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
   }

   public final void trackFloatTarget(Float value) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
   }
}
