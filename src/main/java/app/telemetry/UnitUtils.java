/*
 * Unit conversions for screen sizes, body height and weight, plus a lookup of the device locale.
 * cmToFeet gives the whole feet of a height in centimetres and cmToInchRemainder gives the
 * leftover inches. Both use the same rounding and carry rule, so the pair stays consistent.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.os.ConfigurationCompat;

import java.util.Arrays;
import java.util.Locale;

public final class UnitUtils {
    public static final UnitUtils instance = new UnitUtils();

    private UnitUtils() {}

    public static final int dpToPx(Context context, int dp) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Resources resources = context.getResources();
        Preconditions2.checkNotNullExpressionValue(resources, StringDecryptor.decode(""));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by display density, and
        // the 0.5 rounds to the nearest pixel before truncation.
        return (int) (TypedValue.applyDimension(1, (float) dp, resources.getDisplayMetrics()) + 0.5f);
    }

    public static final int pxToDp(Context context, float px) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static final int cmToFeet(float cm) {
        float inchTotal = cmToInch(cm);
        // Worked example: 150 cm is 59.055 in, which gives 4 feet and 11.055 leftover inches
        // before rounding.
        int feet = (int) (inchTotal / 12);
        float inches = roundToOneDecimal(inchTotal - (12 * feet));
        // If rounding pushes the leftover to exactly 12.0, a foot is carried, so the result never
        // reads as n feet 12 inches.
        int ft = Float.compare(inches, 12.0f) == 0 ? feet + 1 : feet;
        return ft;
    }

    public static final float cmToInchRemainder(float cm) {
        float inchTotal = cmToInch(cm);
        float inches = roundToOneDecimal(inchTotal - (((int) (inchTotal / 12)) * 12));
        // Matches the carry in cmToFeet: a leftover that rounds to 12.0 becomes 0.
        float remainder = Float.compare(inches, 12.0f) == 0 ? 0 : inches;
        return roundToOneDecimal(remainder);
    }

    public static final float roundToOneDecimal(float value) {
        Locale locale = Locale.US;
        Preconditions2.checkNotNullExpressionValue(locale, StringDecryptor.decode(""));
        // Locale.US fixes the decimal separator to a dot, which Float.parseFloat needs in order to
        // parse the text back.
        String formatted = String.format(locale, StringDecryptor.decode(""), Arrays.copyOf(new Object[]{value}, 1));
        Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
        return Float.parseFloat(formatted);
    }

    public static final float cmToInch(float cm) {
        // 0.393701 inches per centimetre; inchToCm divides by the same factor to invert it.
        return cm * 0.393701f;
    }

    public static final float inchToCm(float inch) {
        return inch / 0.393701f;
    }

    public static final float kgToLb(float kg) {
        // 2.2046225 pounds per kilogram; lbToKg divides by the same factor.
        return kg * 2.2046225f;
    }

    public static final float lbToKg(float lb) {
        return lb / 2.2046225f;
    }

    public static final Locale getSystemLocale() {
        Resources sysRes = Resources.getSystem();
        Preconditions2.checkNotNullExpressionValue(sysRes, StringDecryptor.decode(""));
        // Resources.getSystem reflects the device settings rather than an app-level override, and
        // index 0 is the user's first preferred locale.
        Locale locale = ConfigurationCompat.getLocales(sysRes.getConfiguration()).get(0);
        Preconditions2.checkNotNullExpressionValue(locale, StringDecryptor.decode(""));
        return locale;
    }
}
