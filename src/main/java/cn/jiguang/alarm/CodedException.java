/*
 * Exception that carries an integer code alongside its message and prints both.
 */
package cn.jiguang.alarm;

import app.telemetry.StringDecryptor;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String string) {
        super(string);
        this.code = code;
    }

    @Override
    public final String toString() {
        // Combines the code and the localized message between fixed strings.
        return new StringBuilder(StringDecryptor.decode("")).append(code).append(StringDecryptor.decode("")).append(getLocalizedMessage()).toString();
    }
}
