/*
 * Forwards typed calls to EventLogger5.INSTANCE as named events. Each method decodes its event
 * name and parameter keys through StringDecryptor.decode at call time, pairs the keys with the
 * caller's values via TuplesKt.to, and sends them. Methods without arguments use logEvent; the
 * rest use logEventWithParams with one to three pairs. Nothing is stored between calls, and the
 * EVENT constants are decoded once at class initialization.
 */
package app.telemetry;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventTracker9 {
   /**
    * Only instance; the private constructor prevents any others.
    */
   public static final EventTracker9 INSTANCE = new EventTracker9();
   /**
    * EVENT_1 is the parameter key that logEventWithPrefix pairs with its value.
    */
   public static final String EVENT_1 = StringDecryptor.decode("");
   public static final String EVENT_2 = StringDecryptor.decode("");
   public static final String EVENT_3 = StringDecryptor.decode("");
   public static final String EVENT_4 = StringDecryptor.decode("");
   public static final String EVENT_5 = StringDecryptor.decode("");
   public static final String EVENT_6 = StringDecryptor.decode("");
   public static final String EVENT_7 = StringDecryptor.decode("");
   public static final String EVENT_8 = StringDecryptor.decode("");
   public static final String EVENT_9 = StringDecryptor.decode("");
   public static final String EVENT_10 = StringDecryptor.decode("");
   public static final String EVENT_11 = StringDecryptor.decode("");
   public static final String EVENT_12 = StringDecryptor.decode("");
   public static final String EVENT_13 = StringDecryptor.decode("");
   public static final String EVENT_14 = StringDecryptor.decode("");
   public static final String EVENT_15 = StringDecryptor.decode("");

   private EventTracker9() {
   }

   public final void logEvent2(String key, String value) {
      EventLogger5.INSTANCE
         .logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
   }

   /**
    * Overloads that share a name differ only in arity. The event each one sends comes from its own
    * decoded literal, not from the method name, so check that literal before reusing a method.
    */
   public final void logEvent(String key, String value) {
      EventLogger5.INSTANCE
         .logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
   }

   public final void logEvent3(String key, String value) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
   }

   public final void logEvent2(String key) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key));
   }

   public final void logEvent(String key) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key));
   }

   public final void logEvent2() {
      EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
   }

   /**
    * The int is boxed with Integer.valueOf because pairs hold objects; the three parameters go out
    * in the order key, value, type.
    */
   public final void logEvent(String key, String value, int type) {
      EventLogger5.INSTANCE
         .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), key),
            TuplesKt.to(StringDecryptor.decode(""), value),
            TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(type))
         );
   }

   /**
    * Only this method rejects a null key before logging; the others pass null keys or values on to
    * EventLogger5 as given.
    */
   public final void logEvent3(String key) {
      Intrinsics.checkNotNullParameter(key, StringDecryptor.decode(""));
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key));
   }

   public final void logEvent() {
      EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
   }

   public final void logEvent4(String key, String value) {
      EventLogger5.INSTANCE
         .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), key),
            TuplesKt.to(StringDecryptor.decode(""), value)
         );
   }

   public final void logEvent3() {
      EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
   }

   /**
    * Same shape as the other two-argument methods, except the value's parameter key is the shared
    * EVENT_1 constant rather than a literal decoded in place.
    */
   public final void logEventWithPrefix(String key, String value) {
      EventLogger5.INSTANCE
         .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), key),
            TuplesKt.to(EVENT_1, value)
         );
   }

   public final void logEvent5() {
      EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
   }

   public final void logEvent4() {
      EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
   }
}
