/*
 * Static helpers that turn epoch milliseconds into formatted date strings, parse such strings back
 * into milliseconds, and compute day, week, month and year boundaries with Calendar in the default
 * time zone. Each formatting or parsing call builds its own SimpleDateFormat in Locale.US, so no
 * formatter instance is shared between callers. Bad input does not throw: the parsers print the
 * exception and return 0, and daysBetween returns -9999. The boundary methods build on one
 * another: endOfWeek uses startOfWeek, startOfWeek uses startOfDay, and endOfMonth uses
 * startOfMonth.
 */
package app.telemetry;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils2 {
   /**
    * Singleton instance with no fields; every method is static, so callers never need it.
    */
   public static final DateUtils2 INSTANCE = new DateUtils2();

   private DateUtils2() {
   }

   // Returns the whole days from start to end, or -9999 when either is empty or unparsable.
   public static final int daysBetween(String end, String start) {
      boolean startEmpty = TextUtils.isEmpty((CharSequence)start);
      int days = -9999;
      if (!startEmpty && !TextUtils.isEmpty((CharSequence)end)) {
         // Both strings are parsed with the same pattern, and a ParseException is caught below,
         // which leaves days at -9999.
         SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
         try {
            Date endDate = format.parse(end);
            Preconditions2.checkNotNullExpressionValue(endDate, StringDecryptor.decode(""));
            Date startDate = format.parse(start);
            Preconditions2.checkNotNullExpressionValue(startDate, StringDecryptor.decode(""));
            // A day is counted as exactly 86400 s, and integer division truncates toward zero. For
            // example, 36 hours apart is 129600 s / 60 / 60 / 24 = 1 day. A start later than the
            // end gives a negative count.
            long seconds = (endDate.getTime() - startDate.getTime()) / 1000;
            long sixty = 60;
            days = (int)(seconds / sixty / sixty / 24);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return days;
   }

   /**
    * The four formatters below differ only in the pattern given to SimpleDateFormat. Each one
    * renders the instant in the default time zone.
    */
   public static final String formatDate(long millis) {
      Date date = new Date(millis);
      SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
      String formatted = format.format(date);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public static final String formatDateLabel(long millis) {
      Date date = new Date(millis);
      SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
      String formatted = format.format(date);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public static final String formatDateString(long millis) {
      Date date = new Date(millis);
      SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
      String formatted = format.format(date);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public static final String formatMillis(long millis) {
      Date date = new Date(millis);
      SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
      String formatted = format.format(date);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   // Uses the default separator when bit 1 of the mask is set.
   public static String formatMillisWithSeparator$default(long millis, String separator, int mask, Object ignored) {
      // Mask bit value 2 marks the separator argument as omitted. Any other mask bits have no
      // effect here.
      if ((mask & 2) != 0) {
         separator = StringDecryptor.decode("");
      }

      return formatMillisWithSeparator(millis, separator);
   }

   public static final String formatMillisWithSeparator(long millis, String separator) {
      Preconditions2.checkNotNullParameter(separator, StringDecryptor.decode(""));
      // The date is formatted first and then re-sliced, so the pattern used by formatMillis must
      // produce at least eight characters.
      return formatWithSeparator(formatMillis(millis), separator);
   }

   public static final String formatToday() {
      Date date = new Date(System.currentTimeMillis());
      SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
      String formatted = format.format(date);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   // Uses the default separator when bit 1 of the mask is set.
   public static String formatWithSeparator$default(String date, String separator, int mask, Object ignored) {
      if ((mask & 2) != 0) {
         separator = StringDecryptor.decode("");
      }

      return formatWithSeparator(date, separator);
   }

   // Inserts the separator into an eight-character date after the year and the month.
   public static final String formatWithSeparator(String date, String separator) {
      Preconditions2.checkNotNullParameter(separator, StringDecryptor.decode(""));
      String result;
      // A null date is returned as null. A non-null date shorter than eight characters throws
      // StringIndexOutOfBoundsException, and any characters after the eighth are dropped. For
      // example, "12345678" with "/" becomes "1234/56/78".
      if (date != null) {
         StringBuilder yearPart = (new StringBuilder()).append(date.subSequence(0, 4));
         StringBuilder withSeparator = yearPart.append(separator);
         String joined = withSeparator.append(date.subSequence(4, 6)).append(separator).append(date.subSequence(6, 8)).toString();
         Preconditions2.checkNotNullExpressionValue(joined, StringDecryptor.decode(""));
         result = joined;
      } else {
         result = null;
      }

      return result;
   }

   public static final String formatYesterday() {
      SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
      Date now = new Date();
      // One day is taken as 24 * 3600 * 1000 = 86,400,000 ms, and every factor is cast to long
      // before multiplying.
      String formatted = format.format(new Date(now.getTime() - (long)24 * (long)3600 * (long)1000));
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public static final int getCurrentHour() {
      // Field 11 is Calendar.HOUR_OF_DAY, so the result runs from 0 to 23 in the default time
      // zone.
      return Calendar.getInstance().get(11);
   }

   public static final int getYearOf(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(millis);
      // Field 1 is Calendar.YEAR.
      return calendar.get(1);
   }

   public static final boolean isJanuaryOrDecember(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(millis);
      // Field 2 is Calendar.MONTH, which is zero-based: 0 is January and 11 is December.
      int month = calendar.get(2);
      boolean result;
      if (month != 11 && month != 0) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   // Parses an eight-digit year-month-day string; returns 0 when it cannot be read.
   public static final long parseCompactDate(String date) {
      // Null input and any length other than eight return 0 without any parsing.
      if (date != null && date.length() == 8) {
         try {
            Calendar calendar = Calendar.getInstance();
            String part = date.substring(0, 4);
            Preconditions2.checkNotNullExpressionValue(part, StringDecryptor.decode(""));
            int year = Integer.parseInt(part);
            part = date.substring(4, 6);
            Preconditions2.checkNotNullExpressionValue(part, StringDecryptor.decode(""));
            // Calendar months are zero-based, so a month part of "03" is stored as 2.
            int month = Integer.parseInt(part) - 1;
            part = date.substring(6, 8);
            Preconditions2.checkNotNullExpressionValue(part, StringDecryptor.decode(""));
            // A Calendar from getInstance is lenient by default, so an out-of-range month or day
            // rolls over instead of failing. Non-digit text throws NumberFormatException, which
            // the catch turns into 0.
            calendar.set(year, month, Integer.parseInt(part), 0, 0, 0);
            // Field 14 is MILLISECOND. The six-argument set keeps the milliseconds of the current
            // time, so they are cleared here to get exactly local midnight.
            calendar.set(14, 0);
            Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
            return calendar.getTimeInMillis();
         } catch (Exception e) {
            e.printStackTrace();
            return 0L;
         }
      } else {
         return 0L;
      }
   }

   public static final long parseDate(String date) {
      if (date == null) {
         return 0L;
      } else {
         // A string that does not match the pattern raises ParseException, which is caught and
         // returned as 0, the same result as null input.
         SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);

         try {
            Date parsed = format.parse(date);
            Preconditions2.checkNotNullExpressionValue(parsed, StringDecryptor.decode(""));
            return parsed.getTime();
         } catch (Exception e) {
            e.printStackTrace();
            return 0L;
         }
      }
   }

   public static final long startOfDay(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(millis);
      // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them gives local
      // midnight of the same day.
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   public static final long startOfWeek(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(startOfDay(millis));
      calendar.setFirstDayOfWeek(1);
      // setFirstDayOfWeek does not change what field 7 (DAY_OF_WEEK) returns: it is 1 for Sunday
      // through 7 for Saturday. The Sunday start comes from subtracting (DAY_OF_WEEK - 1) fixed
      // 86,400,000 ms days, so a Wednesday (4) steps back 3 days.
      return calendar.getTimeInMillis() - (long)(calendar.get(7) - 1) * (long)24 * (long)3600 * (long)1000;
   }

   public static final long endOfWeek(long millis) {
      // Adds seven fixed-length days to the week start and subtracts 1 ms, giving the last
      // millisecond before the next week begins.
      return startOfWeek(millis) + (long)7 * (long)24 * (long)3600 * (long)1000 - 1L;
   }

   public static final long startOfMonth(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(millis);
      // Keeps the year and month, forces day 1 at 00:00:00, and clears milliseconds on the next
      // line.
      calendar.set(calendar.get(1), calendar.get(2), 1, 0, 0, 0);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   public static final long endOfMonth(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(startOfMonth(millis));
      // Adding one MONTH to the first instant of this month gives the first instant of the next
      // month. Subtracting 1 ms then gives this month's last instant, whatever the month's length.
      calendar.add(2, 1);
      return calendar.getTimeInMillis() - 1L;
   }

   public static final long startOfYear(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(millis);
      calendar.set(calendar.get(1), 0, 1, 0, 0, 0);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   public static final long endOfYear(long millis) {
      Calendar calendar = Calendar.getInstance();
      Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
      calendar.setTimeInMillis(millis);
      // Computes the first instant of next January; subtracting 1 ms below gives the last instant
      // of this year.
      calendar.set(calendar.get(1) + 1, 0, 1, 0, 0, 0);
      calendar.set(14, 0);
      return calendar.getTimeInMillis() - 1L;
   }
}
