/*
 * Turns a numeric update status code into a message string through one lookup method. Nested ifs
 * and switches pick a fixed decoded text for each known code, and any other code gets a decoded
 * prefix followed by the code itself.
 */
package com.huawei.hms.update.errors;

import app.telemetry.StringDecryptor;

public final class ErrorMessages {
    /**
     * Maps a status code to its message text; unknown codes get a generic message with the code appended.
     */
    public static String getErrorMessage(int i) {
        // Codes 1000, 2000 and 2100 fall through to the returns at the bottom of the nesting: 2100
        // reaches the innermost trailing return, 2000 the next and 1000 the last.
        if (i != 1000) {
            if (i != 2000) {
                if (i != 2100) {
                    if (i == 2101) {
                        return StringDecryptor.decode("");
                    }
                    switch (i) {
                        case 1201:
                            return StringDecryptor.decode("");
                        case 1202:
                            return StringDecryptor.decode("");
                        case 1203:
                            return StringDecryptor.decode("");
                        default:
                            switch (i) {
                                case 2201:
                                    return StringDecryptor.decode("");
                                case 2202:
                                    return StringDecryptor.decode("");
                                case 2203:
                                    return StringDecryptor.decode("");
                                case 2204:
                                    return StringDecryptor.decode("");
                                default:
                                    // For example 1204 or a negative code matches no case and
                                    // yields the prefix followed by that number, such as "…1204".
                                    StringBuilder sb = new StringBuilder(StringDecryptor.decode(""));
                                    sb.append(Integer.toString(i));
                                    return sb.toString();
                            }
                    }
                }
                return StringDecryptor.decode("");
            }
            return StringDecryptor.decode("");
        }
        return StringDecryptor.decode("");
    }
}
