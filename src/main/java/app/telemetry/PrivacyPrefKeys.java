/*
 * Holds string constants for privacy preferences: fifty-one keys obtained from StringDecryptor and
 * three locale codes derived from Locale constants. All are computed once, in declaration order,
 * when the class is first initialized. The decoding cost, and any failure in
 * StringDecryptor.decode, therefore arise at that moment as an ExceptionInInitializerError and not
 * at each use.
 */
package app.telemetry;

import java.util.Locale;

public class PrivacyPrefKeys {

    /**
     * Each key is static final but computed by a method call, so it is not a compile-time
     * constant. It cannot be a switch case label and is not inlined into other classes, which read
     * the decoded value at run time.
     */
    public static final String encodedKey01 = StringDecryptor.decode("");
    public static final String encodedKey02 = StringDecryptor.decode("");
    public static final String encodedKey03 = StringDecryptor.decode("");
    public static final String encodedKey04 = StringDecryptor.decode("");
    public static final String encodedKey05 = StringDecryptor.decode("");
    public static final String encodedKey06 = StringDecryptor.decode("");
    public static final String encodedKey07 = StringDecryptor.decode("");
    public static final String encodedKey08 = StringDecryptor.decode("");
    public static final String encodedKey09 = StringDecryptor.decode("");
    public static final String encodedKey10 = StringDecryptor.decode("");
    public static final String encodedKey11 = StringDecryptor.decode("");
    public static final String encodedKey12 = StringDecryptor.decode("");
    public static final String encodedKey13 = StringDecryptor.decode("");
    public static final String encodedKey14 = StringDecryptor.decode("");
    public static final String encodedKey15 = StringDecryptor.decode("");
    public static final String encodedKey16 = StringDecryptor.decode("");
    public static final String encodedKey17 = StringDecryptor.decode("");
    public static final String encodedKey18 = StringDecryptor.decode("");
    public static final String encodedKey19 = StringDecryptor.decode("");
    public static final String encodedKey20 = StringDecryptor.decode("");
    public static final String encodedKey21 = StringDecryptor.decode("");
    public static final String encodedKey22 = StringDecryptor.decode("");
    public static final String encodedKey23 = StringDecryptor.decode("");
    public static final String encodedKey24 = StringDecryptor.decode("");
    public static final String encodedKey25 = StringDecryptor.decode("");
    public static final String encodedKey26 = StringDecryptor.decode("");
    public static final String encodedKey27 = StringDecryptor.decode("");
    public static final String encodedKey28 = StringDecryptor.decode("");
    public static final String encodedKey29 = StringDecryptor.decode("");
    public static final String encodedKey30 = StringDecryptor.decode("");
    public static final String encodedKey31 = StringDecryptor.decode("");
    public static final String encodedKey32 = StringDecryptor.decode("");
    public static final String encodedKey33 = StringDecryptor.decode("");
    public static final String encodedKey34 = StringDecryptor.decode("");
    public static final String encodedKey35 = StringDecryptor.decode("");
    public static final String encodedKey36 = StringDecryptor.decode("");
    public static final String encodedKey37 = StringDecryptor.decode("");
    public static final String encodedKey38 = StringDecryptor.decode("");
    public static final String encodedKey39 = StringDecryptor.decode("");
    public static final String encodedKey40 = StringDecryptor.decode("");
    public static final String encodedKey41 = StringDecryptor.decode("");
    public static final String encodedKey42 = StringDecryptor.decode("");
    public static final String encodedKey43 = StringDecryptor.decode("");
    public static final String encodedKey44 = StringDecryptor.decode("");
    public static final String encodedKey45 = StringDecryptor.decode("");
    public static final String encodedKey46 = StringDecryptor.decode("");
    public static final String encodedKey47 = StringDecryptor.decode("");
    public static final String encodedKey48 = StringDecryptor.decode("");
    public static final String encodedKey49 = StringDecryptor.decode("");
    public static final String encodedKey50 = StringDecryptor.decode("");
    public static final String encodedKey51 = StringDecryptor.decode("");
    /**
     * String.replace substitutes every occurrence of the first decoded string with the second and
     * returns the input unchanged when there is no match; the input here is
     * Locale.CHINA.toString(), which is "zh_CN".
     */
    public static final String localeChina = Locale.CHINA.toString()
            .replace(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
    /**
     * The same transformation is applied to Locale.US, whose toString() is "en_US".
     */
    public static final String localeUs = Locale.US.toString().replace(StringDecryptor.decode("")
            , StringDecryptor.decode(""));
    /**
     * Locale.ENGLISH has no country, so its toString() is only "en", a shorter input to the same
     * replacement.
     */
    public static final String localeEnglish =
            Locale.ENGLISH.toString().replace(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));

}
