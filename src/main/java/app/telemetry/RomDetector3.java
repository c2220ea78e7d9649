/*
 * Identifies the device ROM once per process and caches the result in static fields. The first
 * call to matchesRom runs detection. It probes up to seven system properties in a fixed order
 * through an external command, then tries manufacturer and Build.DISPLAY substring checks, and
 * finally falls back to the upper-cased manufacturer. Later calls only compare against the cached
 * type. The getters and the five listed-ROM checks all go through matchesRom. A separate extra
 * property is read lazily and cached on its own for the two extra-property checks.
 */
package app.telemetry;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * android 手机 ROM 识别
 */
public class RomDetector3 {
    /**
     * Null means detection has not run yet. Once set it is never reset, so the first matchesRom
     * call fixes the result for the whole process.
     */
    static private String romType;//ROM 类型
    static public String romVersion;//ROM 版本
    /**
     * Holds the output of the property probe that answered, or Build.DISPLAY when that check
     * matched; it is overwritten at each probe during detection.
     */
    static private String romPropValue;//ROM 属性值
    /**
     * Null until loadExtraProp runs, and an empty string afterwards if the property could not be
     * read.
     */
    static private String extraPropValue; // 额外系统属性值

    /**
     * 判断是否为预设的第一种 ROM
     */
    public static boolean isFirstListedRom() {
        return matchesRom(StringDecryptor.decode(""));
    }

    /**
     * 判断是否为预设的第二种 ROM
     */
    public static boolean isSecondListedRom() {
        return matchesRom(StringDecryptor.decode(""));
    }

    /**
     * 判断是否为预设的第三种 ROM
     */
    public static boolean isThirdListedRom() {
        return matchesRom(StringDecryptor.decode(""));
    }

    /**
     * 判断是否为预设的第四种 ROM
     */

    public static boolean isFourthListedRom() {
        return matchesRom(StringDecryptor.decode(""));
    }

    /**
     * 判断是否为预设的第五种 ROM
     */
    public static boolean isFifthListedRom() {
        return matchesRom(StringDecryptor.decode(""));
    }

    /**
     * 获取 ROM 类型
     */
    public static String getRomType() {
        if (romType == null) {
            // The call is made only to trigger detection; its boolean result is ignored.
            matchesRom("");
        }
        return romType;
    }


    /**
     * 返回 ROM 属性
     */
    public static String getRomPropValue() {
        if (romPropValue == null) {
            matchesRom("");
        }
        return romPropValue;
    }

    /**
     * 获取ROM 版本
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            matchesRom("");
        }
        return romVersion;
    }


    /**
     * 返回是否为对应的ROM
     */
    public static boolean matchesRom(String rom) {
        if (romType != null) {
            // After detection this is a plain case-sensitive equals against the cached type.
            return romType.equals(rom);
        }
        // The first probe that returns a non-empty line wins and stops the chain. A null result
        // (command failed) or empty output moves on to the next probe.
        romPropValue = readSystemProperty(StringDecryptor.decode(""));
        if (!TextUtils.isEmpty(romPropValue)) {
            romType = StringDecryptor.decode("");
            romVersion = StringDecryptor.decode("");
        } else {
            romPropValue = readSystemProperty(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(romPropValue)) {
                romType = StringDecryptor.decode("");
                romVersion = StringDecryptor.decode("");
            } else {
                romPropValue = readSystemProperty(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(romPropValue)) {
                    romType = StringDecryptor.decode("");
                    romVersion = StringDecryptor.decode("");
                } else {
                    romPropValue = readSystemProperty(StringDecryptor.decode(""));
                    if (!TextUtils.isEmpty(romPropValue)) {
                        romType = StringDecryptor.decode("");
                        romVersion = StringDecryptor.decode("");
                    } else {
                        romPropValue = readSystemProperty(StringDecryptor.decode(""));
                        if (!TextUtils.isEmpty(romPropValue)) {
                            romType = StringDecryptor.decode("");
                            romVersion = StringDecryptor.decode("");
                        } else {
                            romPropValue = readSystemProperty(StringDecryptor.decode(""));
                            if (!TextUtils.isEmpty(romPropValue)) {
                                romType = StringDecryptor.decode("");
                                romVersion = StringDecryptor.decode("");
                            } else {
                                romPropValue = readSystemProperty(StringDecryptor.decode(""));
                                if (!TextUtils.isEmpty(romPropValue)) {
                                    romType = StringDecryptor.decode("");
                                    romVersion = StringDecryptor.decode("");
                                } else {
                                    // The first two manufacturer checks upper-case the name and
                                    // the third lower-cases it, so each pattern hits only if
                                    // written in the matching case.
                                    if (getManufacturer().toUpperCase().contains(StringDecryptor.decode(""))) {
                                        romType = StringDecryptor.decode("");
                                        romVersion = StringDecryptor.decode("");
                                    } else if (getManufacturer().toUpperCase().contains(StringDecryptor.decode(""))) {
                                        romType = StringDecryptor.decode("");
                                        romVersion = StringDecryptor.decode("");
                                    } else if (getManufacturer().toLowerCase().contains(StringDecryptor.decode(""))) {
                                        romType = StringDecryptor.decode("");
                                        romVersion = StringDecryptor.decode("");
                                    } else if ((romPropValue = Build.DISPLAY).toUpperCase().contains(StringDecryptor.decode(""))) {
                                        romType = StringDecryptor.decode("");
                                        romVersion = StringDecryptor.decode("");
                                    } else {
                                        // Unrecognised devices report their manufacturer
                                        // upper-cased as the type, e.g. "acme" becomes "ACME".
                                        // Later calls then compare against that string.
                                        romType = android.os.Build.MANUFACTURER.toUpperCase();//其他 ROM 类型返回大写
                                        romPropValue = StringDecryptor.decode("");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return romType.equals(rom);

    }

    /**
     * 读取系统参数
     */
    public static String readSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs an external command built from a prefix plus propName and reads only the first
            // output line, through a 1024-char buffer. Any throwable, including a failure to start
            // the process, makes the method return null.
            java.lang.Process p = Runtime.getRuntime().exec(StringDecryptor.decode("") + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (Throwable ex) {
            return null;
        } finally {
            // The finally block closes the reader again, which covers paths where readLine threw
            // before the first close ran.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // This is null when the command printed nothing, since readLine returns null at end of
        // stream.
        return line;
    }

    /**
     * 厂商信息
     */
    public static final String getManufacturer() {
        // Trimming keeps stray spaces from affecting the substring checks, and a null manufacturer
        // becomes an empty string.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }

    /**
     * 额外属性是否为第一种取值
     */
    public static boolean matchesExtraPropPrimary() {
        loadExtraProp();
        // extraPropValue is never null after loadExtraProp, so equals gives a plain true or false.
        return StringDecryptor.decode("").equals(extraPropValue);
    }


    /**
     * 额外属性是否为第二种取值
     */
    public static boolean matchesExtraPropSecondary() {
        loadExtraProp();
        return StringDecryptor.decode("").equals(extraPropValue);
    }

    /**
     * Reads the property at most once per process. A failed or empty read is stored as an empty
     * string, so it is not retried.
     */
    private static void loadExtraProp() {
        if (extraPropValue == null) {
            try {
                extraPropValue = readSystemProperty(StringDecryptor.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extraPropValue == null) {
                extraPropValue = "";
            }
        }
    }

}
