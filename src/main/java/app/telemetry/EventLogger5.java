/*
 * Static wrappers that forward analytics events to the loggers returned by bbase.cbl() and
 * bbase.cbx(). The parameterised variants take Kotlin Pair varargs, drop every pair whose value is
 * null, and pass the remaining key/value map on. logEventLowercaseKeys also lower-cases each key
 * and rewrites the event name before sending both through cbx().caz, while logRecord hands a
 * Result3 straight to caz.
 */
package app.telemetry;

import com.daltedex.business.bbase;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TypeCastException;

public final class EventLogger5 {
   public static final EventLogger5 INSTANCE = new EventLogger5();

   private EventLogger5() {
   }

   public static final void logEvent(String event) {
      Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
      bbase.cbl().logEvent(event);
   }

   // Drops pairs without a value and lower-cases the keys before recording.
   public static final void logEventLowercaseKeys(String event, Pair<String, ? extends Object>... pairs) {
      Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(pairs, StringDecryptor.decode(""));
      // LinkedHashMap keeps parameters in argument order. A later pair whose lower-cased key
      // matches an earlier one replaces that earlier value.
      Map params = (Map)(new LinkedHashMap());
      int index = 0;

      for(int count = pairs.length; index < count; ++index) {
         Pair pair = pairs[index];
         if (pair.getSecond() != null) {
            Object first = pair.getFirst();
            Locale locale = Locale.US;
            Preconditions2.checkNotNullExpressionValue(locale, StringDecryptor.decode(""));
            // A null key paired with a non-null value throws TypeCastException instead of being
            // skipped.
            if (first == null) {
               throw new TypeCastException(StringDecryptor.decode(""));
            }

            String key = ((String)first).toLowerCase(locale);
            Preconditions2.checkNotNullExpressionValue(key, StringDecryptor.decode(""));
            Object value = pair.getSecond();
            if (value == null) {
               Preconditions2.throwJavaNpe();
            }

            params.put(key, value);
         }
      }

      // Before the name and the filtered map go to caz, the name passes through replace$default,
      // which substitutes one string for another.
      bbase.cbx().caz(StringUtils3.replace$default(event, StringDecryptor.decode(""), StringDecryptor.decode(""), false, 4, (Object)null), params);
   }

   // Drops pairs without a value before logging.
   public static final void logEventWithParams(String event, Pair<String, ? extends Object>... pairs) {
      Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(pairs, StringDecryptor.decode(""));
      EventLogger logger = bbase.cbl();
      // The map is built from all the pairs first; null values are removed only afterwards, while
      // copying into filtered.
      Map params = Maps.mapOf(pairs);
      LinkedHashMap filtered = new LinkedHashMap();

      for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
         if (entry.getValue() != null) {
            filtered.put(entry.getKey(), entry.getValue());
         }
      }

      logger.logMap(event, Maps.copyOf((Map)filtered));
   }

   public static final void logEventWithValue(String event, String value) {
      Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
      // A null value skips the call entirely, so nothing is logged for that event.
      if (value != null) {
         bbase.cbl().logString(event, value);
      }

   }

   public static final void logRecord(Result3 record) {
      Preconditions2.checkNotNullParameter(record, StringDecryptor.decode(""));
      bbase.cbx().caz(record);
   }
}
