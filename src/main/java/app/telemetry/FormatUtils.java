/*
 * Static helpers that render numbers as display text. They format seconds as an hours, minutes and
 * seconds clock, format second or millisecond counts as whole hours or minutes, truncate floats
 * with DecimalFormat, format integers with String.format in Locale.US, and split a digit string
 * into chunks of three counted from the right. No method keeps state, and each call builds its own
 * formatter.
 */
package app.telemetry;

import kotlin.jvm.internal.StringCompanionObject;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.TypeCastException;

public final class FormatUtils {
   public static final FormatUtils INSTANCE = new FormatUtils();

   private FormatUtils() {
   }

   // Formats a number of seconds as hours followed by two-digit minutes and seconds.
   public static final String formatClock(long seconds) {
      // Hours are neither capped at 24 nor padded. For example, 90061 s gives 25 hours, 1 minute
      // and 1 second. Negative input yields negative parts because long division truncates toward
      // zero.
      long hours = seconds / (long)3600;
      long rest = seconds % (long)3600;
      long minutes = rest / (long)60;
      rest %= (long)60;
      StringBuilder builder = (new StringBuilder()).append(String.valueOf(hours));
      String separator;
      // The branch on values under 10 is the only padding step. For example, 3725 s splits into 1,
      // 2 and 5, and both 2 and 5 take the under-10 branch.
      if (minutes < (long)10) {
         separator = StringDecryptor.decode("");
      } else {
         separator = StringDecryptor.decode("");
      }

      StringBuilder withMinutes = builder.append(separator).append(minutes);
      if (rest < (long)10) {
         separator = StringDecryptor.decode("");
      } else {
         separator = StringDecryptor.decode("");
      }

      return withMinutes.append(separator).append(rest).toString();
   }

   public static final String formatDurationMillis(long millis) {
      // The sub-second remainder is dropped, so 1999 ms is formatted as 1 second.
      return formatClock(millis / (long)1000);
   }

   public static final String formatFloatNoDecimals(float value) {
      DecimalFormat format = new DecimalFormat();
      format.setMaximumFractionDigits(0);
      format.setGroupingSize(0);
      // FLOOR rounds toward negative infinity, so 2.9 gives 2 and -2.1 gives -3.
      format.setRoundingMode(RoundingMode.FLOOR);
      String formatted = format.format(value);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public static final String formatFloatTwoDecimals(float value) {
      DecimalFormat format = new DecimalFormat();
      // Allows up to two fraction digits, rounded with FLOOR, and sets no minimum. For example,
      // 3.14159 gives 3.14 and 2.5 stays 2.5.
      format.setMaximumFractionDigits(2);
      format.setGroupingSize(0);
      format.setRoundingMode(RoundingMode.FLOOR);
      String formatted = format.format(value);
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   public static final String formatHours(long seconds) {
      // Only whole hours are shown, so 7199 s gives 1.
      return (new StringBuilder()).append("").append(seconds / (long)3600).toString();
   }

   // Minutes within the hour, rounded up when there are leftover seconds.
   public static final String formatMinutes(long time) {
      // Example: time 150000 gives 150000 / 1000 % 60 = 30, which is non-zero, so the minute part
      // 150000 % 3600 / 60 = 40 is raised to 41.
      return (new StringBuilder()).append("").append(time / (long)1000 % (long)60 != (long)0 ? time % (long)3600 / (long)60 + (long)1 : time % (long)3600 / (long)60).toString();
   }

   public static final String formatNumber(int value) {
      StringCompanionObject formatter = StringCompanionObject.INSTANCE;
      Locale locale = Locale.US;
      Preconditions2.checkNotNullExpressionValue(locale, StringDecryptor.decode(""));
      // Locale.US fixes the digits and symbols regardless of the device locale. The pattern
      // receives a single Integer argument.
      String formatted = String.format(locale, StringDecryptor.decode(""), Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
      Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
      return formatted;
   }

   // Splits the digits into groups of three from the right; optionally removes the first marker character.
   public static final String groupDigits(String number, boolean dropFirstMarker) {
      Preconditions2.checkNotNullParameter(number, StringDecryptor.decode(""));
      // Chunks are taken from the reversed string so that they count from the last digit. For
      // example, 1234567 reversed is 7654321, which gives the chunks 765, 432 and 1.
      String reversed = (new StringBuilder(number)).reverse().toString();
      Preconditions2.checkNotNullExpressionValue(reversed, StringDecryptor.decode(""));
      // If the reversed text equals this constant, it is returned as is, still reversed.
      if (Preconditions2.areEqual((Object)reversed, (Object)StringDecryptor.decode(""))) {
         return reversed;
      } else {
         int length = reversed.length();
         String grouped = "";

         // Full chunks of three are copied in order. The first shorter chunk, which is empty when
         // the length is a multiple of three, is copied and ends the loop, so the loop never runs
         // all length iterations.
         for(int chunk = 0; chunk < length; ++chunk) {
            StringBuilder builder;
            if (chunk * 3 + 3 <= reversed.length()) {
               builder = (new StringBuilder()).append(grouped);
               if (reversed == null) {
                  throw new TypeCastException(StringDecryptor.decode(""));
               }

               String part = reversed.substring(chunk * 3, chunk * 3 + 3);
               Preconditions2.checkNotNullExpressionValue(part, StringDecryptor.decode(""));
               grouped = builder.append(part).append("").toString();
            } else {
               builder = (new StringBuilder()).append(grouped);
               int end = reversed.length();
               int start = chunk * 3;
               if (reversed == null) {
                  throw new TypeCastException(StringDecryptor.decode(""));
               }

               String part = reversed.substring(start, end);
               Preconditions2.checkNotNullExpressionValue(part, StringDecryptor.decode(""));
               grouped = builder.append(part).toString();
               break;
            }
         }

         // If the grouped text ends with this string, exactly one trailing character is cut off.
         if (StringUtils3.endsWith$default(grouped, StringDecryptor.decode(""), false, 2, (Object)null)) {
            int end = grouped.length() - 1;
            if (grouped == null) {
               throw new TypeCastException(StringDecryptor.decode(""));
            }

            grouped = grouped.substring(0, end);
            Preconditions2.checkNotNullExpressionValue(grouped, StringDecryptor.decode(""));
         }

         // Reversing again restores the original left-to-right order.
         String result = (new StringBuilder(grouped)).reverse().toString();
         Preconditions2.checkNotNullExpressionValue(result, StringDecryptor.decode(""));
         if (dropFirstMarker) {
            StringBuilder builder = new StringBuilder();
            CharSequence sequence = (CharSequence)result;
            // When the flag is set, the text is split at the first occurrence of this string.
            // Joining everything before it with everything from one character after it removes one
            // character at that position. The index is looked up a second time on the same text
            // for the tail.
            int markerIndex = StringUtils3.indexOf$default(sequence, StringDecryptor.decode(""), 0, false, 6, (Object)null);
            if (result == null) {
               throw new TypeCastException(StringDecryptor.decode(""));
            }

            String head = result.substring(0, markerIndex);
            Preconditions2.checkNotNullExpressionValue(head, StringDecryptor.decode(""));
            StringBuilder withHead = builder.append(head);
            int tailStart = StringUtils3.indexOf$default(sequence, StringDecryptor.decode(""), 0, false, 6, (Object)null) + 1;
            int tailEnd = result.length();
            if (result == null) {
               throw new TypeCastException(StringDecryptor.decode(""));
            }

            String tail = result.substring(tailStart, tailEnd);
            Preconditions2.checkNotNullExpressionValue(tail, StringDecryptor.decode(""));
            result = withHead.append(tail).toString();
         }

         return result;
      }
   }
}
