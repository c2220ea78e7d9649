/*
 * Static helpers for files and bytes: delete and length calls that check existence first and turn
 * SecurityException into false or 0, a message digest computed by streaming a file, and two hex
 * encoders. toHex gets its digit table from a decoded string, while toHexString uses the fixed
 * lowercase HEX_DIGITS table.
 */
package com.daltedex.ads.naga.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import app.telemetry.StringDecryptor;

public class FileUtils
{
    public static final char[] HEX_DIGITS;
    
    static {
        HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    }
    
    public static boolean deleteFile(final File file) {
        try {
            // Returns false both for a file that does not exist and for a failed or denied delete.
            return file.exists() && file.delete();
        }
        catch (SecurityException ex) {
            return false;
        }
    }
    
    /**
     * A null, missing or inaccessible file all give 0, the same result as an empty file.
     */
    public static long fileLength(final File file) {
        try {
            if (file != null && file.exists()) {
                return file.length();
            }
        }
        catch (SecurityException ex) {}
        return 0L;
    }
    
    /**
     * The algorithm name comes from a decoded string. The file is read in 8192-byte chunks, and
     * null is returned for a null or missing file or on any exception. The stream is closed in
     * finally on every path.
     */
    public static byte[] computeDigest(final File file) {
        if (file != null && file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                final MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
                if (instance == null) {
                    return null;
                }
                fileInputStream = new FileInputStream(file);
                final byte[] buffer = new byte[8192];
                while (true) {
                    final int read = fileInputStream.read(buffer, 0, 8192);
                    // read returns -1 at end of file, which ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    instance.update(buffer, 0, read);
                }
                return instance.digest();
            }
            catch (Exception ex) {
                return null;
            }
            finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    }
                    catch (IOException ex) {}
                }
            }
        }
        return null;
    }
    
    /**
     * Returns null for null or empty input. Each byte becomes two characters, high nibble first;
     * for example, 0xA5 gives value 165, so index 165 >>> 4 = 10 is written first and index 165 &
     * 0xF = 5 second.
     */
    public static String toHex(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        final char[] digits = StringDecryptor.decode("").toCharArray();
        final char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; ++i) {
            final int value = bytes[i] & 0xFF;
            result[i * 2] = digits[value >>> 4];
            result[i * 2 + 1] = digits[value & 0xF];
        }
        return new String(result);
    }
    
    /**
     * Unlike toHex, an empty array yields an empty string rather than null. Because offset is 0
     * and length equals bytes.length, the range check never fails here; for example, {0x0F, 0xA0}
     * becomes "0fa0".
     */
    public static String toHexString(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        final int length = bytes.length;
        final int offset = 0;
        String s;
        if (0 + length > bytes.length) {
            s = null;
        }
        else {
            final char[] result = new char[length * 2];
            int position = 0;
            for (int i = offset; i < length; ++i) {
                final int value = bytes[0 + i] & 0xFF;
                final int next = position + 1;
                result[position] = FileUtils.HEX_DIGITS[value >> 4];
                // position moves two slots per input byte, matching the high and low nibble
                // writes.
                position = next + 1;
                result[next] = FileUtils.HEX_DIGITS[value & 0xF];
            }
            s = new String(result, 0, result.length);
        }
        return s;
    }
}
