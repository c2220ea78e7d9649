/*
 * Tests whether the device runs a particular vendor ROM by checking a version string read through
 * a shell command, Build.BRAND and Build.MANUFACTURER, whether a named class loads, and
 * Build.DISPLAY or Build.USER. Only hasCustomRomClass keeps state, caching its answer in
 * romClassChecked and b.caz.
 */
package app.telemetry;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.tea.crash.upload.b;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class RomDetector {
    private static boolean romClassChecked;

    /**
     * An empty argument is replaced by the version from getRomVersion. The value is lowercased in
     * the default locale and tested against a decoded prefix; if it does not match, the answer
     * comes from isTargetBrand.
     */
    public static boolean matchesRomName(String expectedRomName) {
        if (TextUtils.isEmpty(expectedRomName)) {
            expectedRomName = getRomVersion();
        }

        if (!TextUtils.isEmpty(expectedRomName)
                && expectedRomName
                .toLowerCase(Locale.getDefault())
                .startsWith(StringDecryptor.decode(""))) {
            return true;
        }

        return isTargetBrand();
    }

    public static String getRomVersion() {
        return runCommandFirstLine(StringDecryptor.decode(""));
    }

    /**
     * Runs a decoded command prefix plus key through Runtime.exec and returns only the first line
     * of its standard output, or null when the command fails or prints nothing.
     */
    private static String runCommandFirstLine(String key) {
        String line = null;
        BufferedReader mBufferedReaderInput = null;
        Process pro = null;
        try {
            pro = Runtime.getRuntime().exec(StringDecryptor.decode("") + key);
            mBufferedReaderInput = new BufferedReader(new InputStreamReader(pro.getInputStream()), 1024);
            line = mBufferedReaderInput.readLine();
            mBufferedReaderInput.close();
        } catch (Throwable e) {
            // ignore it
        } finally {
            IoUtils2.closeQuietly(mBufferedReaderInput);
        }
        return line;
    }

    /**
     * True when BRAND or MANUFACTURER, lowercased in the default locale, starts with a decoded
     * prefix; any exception gives false.
     */
    public static boolean isTargetBrand() {
        try {
            if ((!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase(Locale.getDefault())
                    .startsWith(StringDecryptor.decode(""))) ||
                    (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).startsWith(StringDecryptor.decode("")))) {
                return true;
            }
        } catch (Throwable e) {
            // ignore it
        }
        return false;
    }

    /**
     * Only the first call tries Class.forName; success sets b.caz to true, and either way
     * romClassChecked becomes true, so later calls return b.caz without another lookup. When the
     * class is absent, b.caz is returned unchanged.
     */
    public static boolean hasCustomRomClass() {
        if (!romClassChecked) {
            try {
                Class<?> clazz =
                        Class.forName(StringDecryptor.decode(""));
                if (clazz != null) {
                    b.caz = true;
                    romClassChecked = true;
                    return b.caz;
                }
            } catch (Exception e) {
            }
            romClassChecked = true;
        }

        return b.caz;
    }

    /**
     * Rechecked on every call with no caching; true when DISPLAY contains a decoded text or USER
     * equals another.
     */
    public static boolean isCustomRomBuild() {
        return Build.DISPLAY.contains(StringDecryptor.decode("")) ||
                Build.USER.equals(StringDecryptor.decode("")) ;
    }
}
