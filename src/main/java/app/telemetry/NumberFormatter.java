/*
 * Turns float and double values into strings, using a DecimalFormat built per call from a pattern
 * supplied by StringDecryptor.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

public final class NumberFormatter {

    public static final NumberFormatter instance = new NumberFormatter();

    private NumberFormatter() {
    }

    @NonNull
    public final String formatFloat(float number) {
        // A fresh DecimalFormat per call means no instance of this non-thread-safe class is
        // shared. The Float is widened to double inside format, so 0.1f is formatted as
        // 0.10000000149011612 before the pattern rounds it.
        DecimalFormat format = new DecimalFormat(StringDecryptor.decode(""));
        String str =  format.format(Float.valueOf(number));
        Preconditions2.checkNotNullExpressionValue(str, StringDecryptor.decode(""));
        return str;
    }

    @NonNull
    public final String formatDouble(double number) {
        DecimalFormat format = new DecimalFormat(StringDecryptor.decode(""));
        String str =  format.format(number);
        Preconditions2.checkNotNullExpressionValue(str, StringDecryptor.decode(""));
        return str;
    }
}
