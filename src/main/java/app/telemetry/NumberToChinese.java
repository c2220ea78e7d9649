/*
 * Spells a non-negative int with the digit, position and group words held in three lookup tables.
 * toChinese splits the number into four-digit groups from the low end and spells each through
 * toChineseGroup. It appends the group word for each nonzero group and puts a zero word between
 * groups where a gap needs one, then trims and rewrites the start of the result. Zero returns a
 * fixed word, and a negative input skips the loop.
 */
package app.telemetry;

import kotlin.TypeCastException;
import kotlin.text.Regex;

public final class NumberToChinese {
    public static final NumberToChinese instance = new NumberToChinese();
    /**
     * Ten entries indexed by digit value 0–9; entry 0 also serves as the zero word placed in gaps.
     */
    private static final String[] digitNames = {StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    /**
     * Indexed by digit position inside a four-digit group, from 0 for units to 3 for thousands;
     * the units entry is an empty literal.
     */
    private static final String[] positionUnits = {"", StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    /**
     * Indexed by group number, with 0 for the lowest four digits; three entries cover every
     * positive int, which has at most three groups (2147483647 splits as 21, 4748, 3647).
     */
    private static final String[] groupUnits = {"", StringDecryptor.decode(""), StringDecryptor.decode("")};

    private NumberToChinese() {
    }

    /**
     * Expects 0–9999, because positionUnits has four entries and a fifth digit would index past
     * them. Digits are read from the low end and prepended. z is true while no nonzero digit has
     * been written since the last zero word, so a run of inner zeros yields one zero word and
     * trailing zeros yield none. For example, 1005 gives digit 1 + thousands word + zero word +
     * digit 5, 1000 gives digit 1 + thousands word, and 0 gives an empty string.
     */
    public final String toChineseGroup(int i) {
        StringBuilder sb = new StringBuilder();
        boolean z = true;
        int i2 = 0;
        while (i > 0) {
            int i3 = i % 10;
            if (i3 == 0) {
                if (!z) {
                    sb.insert(0, digitNames[0]);
                    z = true;
                }
            } else {
                sb.insert(0, positionUnits[i2]);
                sb.insert(0, digitNames[i3]);
                z = false;
            }
            i /= 10;
            i2++;
        }
        String sb2 = sb.toString();
        Preconditions2.checkNotNullExpressionValue(sb2, StringDecryptor.decode(""));
        return sb2;
    }

    /**
     * Example 10005: the low group 5 is spelled, and since 5 lies in 1–999, z becomes true. The
     * next group, 1, first prepends the zero word, then adds its own text plus groupUnits[1],
     * giving digit 1 + group word + zero word + digit 5. A zero group adds no text and no group
     * word, and it resets z.
     */
    public final String toChinese(int i) {
        if (i == 0) {
            return StringDecryptor.decode("");
        }
        boolean z = false;
        String str = "";
        int i2 = 0;
        while (i > 0) {
            int i3 = i % 10000;
            if (z) {
                str = digitNames[0] + str;
            }
            String chineseGroup = toChineseGroup(i3);
            if (i3 != 0) {
                chineseGroup = chineseGroup + groupUnits[i2];
            }
            str = chineseGroup + str;
            // A group from 1 to 999 has an empty thousands position, so the next higher group must
            // be separated from it by a zero word.
            z = i3 < 1000 && i3 > 0;
            i /= 10000;
            i2++;
        }
        // A result of two or three characters that begins with the prefix returned by
        // StringDecryptor loses its first character.
        if ((str.length() == 2 || str.length() == 3) && StringUtils3.startsWith$default((CharSequence) str, (CharSequence) StringDecryptor.decode(""), false, 2, null)) {
            int length = str.length();
            if (str == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            str = str.substring(1, length);
            Preconditions2.checkNotNullExpressionValue(str, StringDecryptor.decode(""));
        }
        String str2 = str;
        // When the result starts with another marker string, only the first regex match is
        // replaced, and the rest is left as built.
        if (StringUtils3.indexOf$default((CharSequence) str, StringDecryptor.decode(""), 0, false, 6, null) == 0) {
            String decode = StringDecryptor.decode("");
            Regex regex = new Regex(decode);
            String decode2 = StringDecryptor.decode("");
            str2 = regex.replaceFirst((CharSequence) str2, decode2);
        }
        return str2;
    }
}
