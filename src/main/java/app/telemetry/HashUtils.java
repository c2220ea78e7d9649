/*
 * Turns bytes into lowercase hex and hashes a whole file with the digest algorithm named by the
 * decoded string. hashFile streams the file into the digest in 8 KB reads, then passes the digest
 * to toHex. Any failure gives null.
 */
package app.telemetry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class HashUtils {

    static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] data) {
        if (data == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }

        return toHex(data, 0, data.length);
    }

    /**
     * Writes two characters per byte, high nibble first. The range offset..offset+length must fit
     * inside data.
     */
    public static String toHex(byte[] data, int offset, int length) {
        if (data == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }

        if (offset < 0 || offset + length > data.length) {
            throw new IndexOutOfBoundsException();
        }

        int limit = offset + length;
        char[] chars = new char[length * 2];
        int pos = 0;
        for (int i = offset; i < limit; i++) {
            // Masking with 255 removes the sign, so byte -1 becomes 255 and is written as "ff",
            // and byte 10 is written as "0a".
            int d = data[i] & 255;
            chars[pos++] = HEX_DIGITS[d >> 4];
            chars[pos++] = HEX_DIGITS[d & 15];
        }
        return new String(chars, 0, chars.length);
    }

    /**
     * Returns null when the algorithm is missing or the file cannot be opened or read; the
     * exception is dropped. The stream is closed in every case.
     */
    public static String hashFile(File file) {
        FileInputStream fis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decode(""));
            if (digest == null) {
                return null;
            }

            fis = new FileInputStream(file);
            byte[] buffers = new byte[8192];
            int nread;
            // The loop ends when read returns -1 at end of file.
            while ((nread = fis.read(buffers, 0, 8192)) > 0) {
                digest.update(buffers, 0, nread);
            }

            return toHex(digest.digest());
        } catch (Exception e) {

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
