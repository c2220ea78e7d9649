/*
 * Identifies the device's system build once and caches the result. The first isRom call probes
 * system properties in a fixed order by running a command through getSystemProperty. If none is
 * set, it falls back to Build.DISPLAY and finally to the upper-cased manufacturer. The name found
 * is kept in a static field, and later calls just compare against it.
 */
package app.telemetry;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import kotlin.TypeCastException;

public final class RomDetector2 {

    /**
     * Holds the output of the last probe isRom made.
     */
    private static String propValue;
    /**
     * Null until the first isRom call, then one of the romType constants or an upper-cased
     * manufacturer name; never reset.
     */
    private static String romName;

    private static final String logTag = StringDecryptor.decode("");

    public static final String romTypeOne = StringDecryptor.decode("");
    public static final String romTypeTwo = StringDecryptor.decode("");
    public static final String romTypeThree = StringDecryptor.decode("");
    public static final String romTypeFour = StringDecryptor.decode("");
    public static final String romTypeFive = StringDecryptor.decode("");
    public static final String romTypeSix = StringDecryptor.decode("");
    public static final String romTypeSeven = StringDecryptor.decode("");

    private static final String propKeyOne = StringDecryptor.decode("");
    private static final String propKeyTwo = StringDecryptor.decode("");
    private static final String propKeyThree = StringDecryptor.decode("");
    private static final String propKeyFour = StringDecryptor.decode("");
    private static final String propKeyFive = StringDecryptor.decode("");

    public static final RomDetector2 instance = new RomDetector2();

    private RomDetector2() {
    }

    /**
     * Shortcut for romTypeTwo; whichever isRom call comes first runs the full probe.
     */
    public final boolean isCurrentRom() {
        return isRom(romTypeTwo);
    }

    public final boolean isRomTypeOne() {
        return isRom(romTypeOne);
    }

    /**
     * Example: if the propKeyOne probe prints nothing and propKeyTwo prints a value, romName
     * becomes romTypeTwo. isRom(romTypeTwo) is then true for the rest of the process, with no
     * further command run.
     */
    public final boolean isRom(@NonNull String type) {
        Preconditions2.checkNotNullParameter(type, StringDecryptor.decode(""));
        if (RomDetector2.romName != null) {
            return Preconditions2.areEqual(RomDetector2.romName, type);
        } else {
            propValue = getSystemProperty(RomDetector2.propKeyOne);
            // TextUtils.isEmpty treats both null (command failed or printed no line) and an empty
            // line as absent, so either case moves on to the next key.
            if (!TextUtils.isEmpty(propValue)) {
                RomDetector2.romName = RomDetector2.romTypeOne;
            } else {
                propValue = getSystemProperty(RomDetector2.propKeyTwo);
                if (!TextUtils.isEmpty(propValue)) {
                    RomDetector2.romName = RomDetector2.romTypeTwo;
                } else {
                    propValue = getSystemProperty(RomDetector2.propKeyThree);
                    if (!TextUtils.isEmpty(propValue)) {
                        RomDetector2.romName = RomDetector2.romTypeFour;
                    } else {
                        // propKeyFive is probed before propKeyFour, so a device that reports both
                        // is classed as romTypeSix rather than romTypeFive.
                        propValue = getSystemProperty(RomDetector2.propKeyFive);
                        if (!TextUtils.isEmpty(propValue)) {
                            RomDetector2.romName = RomDetector2.romTypeSix;
                        } else {
                            propValue = getSystemProperty(RomDetector2.propKeyFour);
                            if (!TextUtils.isEmpty(propValue)) {
                                RomDetector2.romName = RomDetector2.romTypeFive;
                            } else {
                                propValue = Build.DISPLAY;
                                if (propValue == null) {
                                    Preconditions2.throwNpe();
                                }
                                String display = propValue;
                                if (display == null) {
                                    throw new TypeCastException(StringDecryptor.decode(""));
                                } else {
                                    String upperDisplay = display.toUpperCase();
                                    Preconditions2.checkNotNullExpressionValue(upperDisplay, StringDecryptor.decode(""));
                                    // Only the display side is upper-cased, so romTypeThree must
                                    // itself be upper case to ever match.
                                    if (StringUtils3.contains$default((CharSequence) upperDisplay, (CharSequence) RomDetector2.romTypeThree, false, 2, (Object) null)) {
                                        RomDetector2.romName = RomDetector2.romTypeThree;
                                    } else {
                                        // Last fallback: romName becomes the manufacturer in upper
                                        // case, for example "abc" becomes "ABC". isRom("ABC") is
                                        // then true even though no romType constant holds it.
                                        propValue = StringDecryptor.decode("");
                                        String manufacturer = Build.MANUFACTURER;
                                        Preconditions2.checkNotNullExpressionValue(manufacturer, StringDecryptor.decode(""));
                                        if (manufacturer == null) {
                                            throw new TypeCastException(StringDecryptor.decode(""));
                                        } else {
                                            String upperManufacturer = manufacturer.toUpperCase();
                                            Preconditions2.checkNotNullExpressionValue(upperManufacturer, StringDecryptor.decode(""));
                                            RomDetector2.romName = upperManufacturer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return Preconditions2.areEqual(RomDetector2.romName, type);
        }
    }

    /**
     * Runs StringDecryptor's command prefix with propName appended and returns the first line of
     * output. It returns null if there is no output, or if an IOException occurs while starting or
     * reading; in that case the property name is logged.
     */
    public final String getSystemProperty(@NonNull String propName) {
        Preconditions2.checkNotNullParameter(propName, StringDecryptor.decode(""));
        BufferedReader input = (BufferedReader) null;
        try {
            Process p = Runtime.getRuntime().exec(StringDecryptor.decode("") + propName);
            Preconditions2.checkNotNullExpressionValue(p, StringDecryptor.decode(""));
            int bufferSize = 1024;
            input = new BufferedReader((Reader) (new InputStreamReader(p.getInputStream())), bufferSize);
            // Only the first line is read; any further output is ignored.
            String result = input.readLine();
            input.close();
            return result;
        } catch (IOException readError) {
            Log.e(logTag, StringDecryptor.decode("") + propName, (Throwable) readError);
            return null;
        } finally {
            // This closes the reader a second time after the close in the try block; a repeated
            // close on a BufferedReader has no effect.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }
}
