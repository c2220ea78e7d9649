/*
 * Deflates byte arrays in memory with java.util.zip and maps a mode string to an integer code;
 * deflate frees the deflater and closes its buffer before returning the compressed bytes.
 */
package com.huawei.hianalytics.cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;

public final class Compressor {
    /**
     * A null or unmatched mode gives 0; the two decoded constants are tested in order, for 2 and
     * then 1.
     */
    public static int parseMode(String mode) {
        if (StringDecryptor.decode("").equals(mode)) {
            return 2;
        }
        if (StringDecryptor.decode("").equals(mode)) {
            return 1;
        }
        return 0;
    }

    private static void closeQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException unused) {
                HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
    }

    public static byte[] deflate(byte[] content) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(content);
        deflater.finish();
        byte[] bArr = new byte[1024];
        // The finish() call above is what lets finished() become true; each pass writes only the
        // byte count deflate filled, so the 1024-byte buffer handles output of any size.
        while (!deflater.finished()) {
            byteArrayOutputStream.write(bArr, 0, deflater.deflate(bArr));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        deflater.end();
        closeQuietly(byteArrayOutputStream);
        return byteArray;
    }
}
