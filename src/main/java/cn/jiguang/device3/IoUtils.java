/*
 * Collects stateless helpers for byte handling: draining streams into arrays, whole-array GZIP
 * round-trips, a randomized list copy and a boot-clock window test. The byte routines buffer
 * output in a ByteArrayOutputStream and pass every stream they opened to closeQuietly in a finally
 * block, so a failing close can neither replace the result nor hide an exception already thrown.
 * An InputStream passed to readAll stays open and remains the caller's to close.
 */
package cn.jiguang.device3;

import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.telemetry.StringDecryptor;

public final class IoUtils {
    /**
     * Inserts the k-th element at a uniform random index in 0..k-1, so each new element may land
     * anywhere among those already placed; e.g. the third element goes to index 0, 1 or 2. Null or
     * empty input gives an empty list, and a single element is copied without using SecureRandom.
     */
    public static <T> LinkedList<T> shuffleToList(Collection<T> collection) {
        LinkedList<T> linkedList = new LinkedList<>();
        int size = collection != null ? collection.size() : 0;
        if (size == 0) {
            return linkedList;
        }
        if (size == 1) {
            linkedList.addAll(collection);
            return linkedList;
        }
        int count = 0;
        Random secureRandom = new SecureRandom();
        for (T t : collection) {
            count++;
            linkedList.add(secureRandom.nextInt(count), t);
        }
        return linkedList;
    }

    /**
     * Swallows every Throwable from close(), so the finally blocks can call it on null or on an
     * already-closed stream.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns false only when the boot clock lies in (start, start + interval]; e.g. with start
     * 1000 and interval 500, a clock of 1200 gives false and 1600 gives true. A start of zero or
     * below counts as unset and gives true. The start must come from SystemClock.elapsedRealtime.
     */
    public static boolean isOutsideWindow(long start, long interval) {
        if (interval <= 0) {
            throw new AssertionError();
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (start <= 0) {
            return true;
        }
        if (elapsedRealtime <= start) {
            return true;
        }
        if (elapsedRealtime > start + interval) {
            return true;
        }
        return false;
    }

    /**
     * Reads 1024-byte chunks until read() returns -1.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException(StringDecryptor.decode(""));
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static byte[] gzipCompress(byte[] data) throws IOException {
        // Null and empty arrays pass through unchanged rather than becoming a GZIP archive of
        // nothing.
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = null;
        try {
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(data);
            // Closing here, before toByteArray, flushes the last deflated bytes and the GZIP
            // trailer; reading the buffer first would give a truncated archive.
            gZIPOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(gZIPOutputStream);
        }
    }

    public static byte[] gzipDecompress(byte[] data) throws IOException {
        // Null or empty input is returned as-is; anything else must be valid GZIP data, or the
        // constructor or read throws IOException to the caller.
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        GZIPInputStream gZIPInputStream = null;
        try {
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[256];
            while (true) {
                int read = gZIPInputStream.read(buffer);
                if (read < 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly((Closeable) byteArrayInputStream);
            closeQuietly((Closeable) gZIPInputStream);
        }
    }
}
