/*
 * Converts a string made of a number followed by a unit suffix into pixels. parseDimension matches
 * the whole string against dimensionPattern, reads the number from group 1 and the lowercased unit
 * from group 3, and maps the unit to a TypedValue constant through unitTypes. toPixels then scales
 * the value with the context's display metrics. A string that does not match, or an unknown unit,
 * throws NumberFormatException.
 */
package app.telemetry;

import android.content.Context;
import android.util.TypedValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class DimensionUtils {

    protected static final String defaultDimension = StringDecryptor.decode("");
    protected static final Pattern dimensionPattern = Pattern.compile(StringDecryptor.decode(""));
    public static final Map<String, Integer> unitTypes = buildUnitTypes();

    public static float toPixels(Context context, String dimension)
    {
        Dimension2 dim = parseDimension(dimension);

        return TypedValue.applyDimension(dim.unit, dim.value, context.getResources().getDisplayMetrics());

    }

    private static Dimension2 parseDimension(String dimension)
    {
        Matcher dimensionMatcher = dimensionPattern.matcher(dimension);

        if (!dimensionMatcher.matches()) throw new NumberFormatException();

        float value = Float.valueOf(dimensionMatcher.group(1));
        String typeString = dimensionMatcher.group(3).toLowerCase();

        Integer type = unitTypes.get(typeString);

        if (type == null) throw new NumberFormatException();

        return new Dimension2(value, type);
    }

    /**
     * Built once at class load and returned unmodifiable; two of the suffixes map to the same
     * density-independent unit.
     */
    private static Map<String, Integer> buildUnitTypes()
    {

        Map<String, Integer> result = new HashMap<String, Integer>();
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_PX);
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_DIP);
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_DIP);
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_SP);
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_PT);
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_IN);
        result.put(StringDecryptor.decode(""), TypedValue.COMPLEX_UNIT_MM);

        return Collections.unmodifiableMap(result);
    }

    /**
     * Carries a parsed number and its TypedValue unit from parseDimension to toPixels.
     */
    static class Dimension2{
        float value;
        int unit;

        public Dimension2(float value, int unit) {
            this.value = value;
            this.unit = unit;
        }
    }
}
