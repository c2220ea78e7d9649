/*
 * Date helpers over the device's default calendar and time zone: today's date as a formatted
 * string, whether two millisecond timestamps fall on the same calendar day, and whether a
 * timestamp is today.
 */
package app.telemetry;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
   private static final long MILLIS_PER_DAY = 86400000L;
   public static final DateUtil INSTANCE = new DateUtil();

   private DateUtil() {
   }

   public final String getTodayString() {
      Date now = new Date(System.currentTimeMillis());
      // A new formatter is created on each call. Locale.US keeps the output independent of the
      // device locale.
      String formatted = (new SimpleDateFormat(StringDecryptor.decode(""), Locale.US)).format(now);
      Checks.checkNotNullValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public final boolean isSameDay(long first, long second) {
      boolean result = true;
      // Equal timestamps return true at once without building calendars.
      if (first == second) {
         return true;
      } else {
         Calendar firstCalendar = Calendar.getInstance();
         Checks.checkNotNullValue(firstCalendar, StringDecryptor.decode(""));
         firstCalendar.setTimeInMillis(first);
         Calendar secondCalendar = Calendar.getInstance();
         Checks.checkNotNullValue(secondCalendar, StringDecryptor.decode(""));
         secondCalendar.setTimeInMillis(second);
         // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and all three must match.
         // For example, 23:59 on one day and 00:01 on the next differ in DAY_OF_MONTH, so the
         // result is false.
         if (firstCalendar.get(1) != secondCalendar.get(1)) {
            return false;
         }

         return firstCalendar.get(2) != secondCalendar.get(2) || firstCalendar.get(5) != secondCalendar.get(5) ? false : result;
      }
   }

   public final boolean isToday(long time) {
      // Delegates to Android's DateUtils.isToday.
      return DateUtils.isToday(time);
   }
}
