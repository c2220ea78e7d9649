/*
 * Formats a double with at most the given number of decimal places, rounding half up and dropping
 * trailing zeros. formatDouble scales by a power of ten and rounds through a long; values too
 * large for that, or more than 16 places, go to formatWithScale, which rounds with BigDecimal.
 */
package app.telemetry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class NumberFormatter2 {
    private static final char[][] digitBuffers = {};

    public static String formatDouble(double x, int decimalPlaces) {
        decimalPlaces = Math.abs(decimalPlaces);
        // Example: x = 3.14159 with 2 places gives 314.159 + 0.5 = 314.659, truncated to 314 and
        // split as 3.14; x = 2.5 gives 250, whose trailing zero is dropped to leave 2.5.
        double rnd = Math.abs(x) * Math.pow(10, decimalPlaces) + 0.5;
        if (rnd > 999999999999999d || decimalPlaces > 16) return formatWithScale(x, decimalPlaces);
        long y = (long) Math.nextUp(rnd);
        if (y < 1) return StringDecryptor.decode("");
        char[] z = Long.toString(y).toCharArray();
        char[] str;
        if (z.length > decimalPlaces) {
            int i = z.length - 1, index = z.length - decimalPlaces;
            while (i >= index && z[i] == '0') i--;
            if (i < index) {
                str = new char[index];
                System.arraycopy(z, 0, str, 0, index);
            } else {
                str = new char[i + 2];
                System.arraycopy(z, 0, str, 0, index);
                str[index] = '.';
                System.arraycopy(z, index, str, index + 1, i - index + 1);
            }
        } else {
            int i = z.length - 1;
            while (i >= 0 && z[i] == '0') i--;
            char[] buffer = digitBuffers[decimalPlaces - z.length];
            str = Arrays.copyOf(buffer, buffer.length + i + 1);
            System.arraycopy(z, 0, str, buffer.length, i+1);
        }
        return Math.signum(x) > 0 ? new String(str) : StringDecryptor.decode("") + new String(str);
    }

    private static String formatWithScale(double x, int scale) {
        String str = new BigDecimal(Double.toString(x)).setScale(
            Math.abs(scale), RoundingMode.HALF_UP).toString();
        // Scale 0 has no decimal point, so stripping zeros would eat integer digits; otherwise 1.5
        // at scale 3 becomes 1.500 then 1.5, and 2.0 at scale 2 ends as 2.
        if (scale == 0) return str;
        int end = str.length() - 1;
        while (end >= 0 && str.charAt(end) == '0') end--;
        str = str.substring(0, end + 1);
        return (str.charAt(str.length() - 1) == '.')
            ? str.substring(0, str.length() - 1) : str;
    }
}
