/*
 * Static helpers used across the util classes: a great-circle distance, string joining, per-thread
 * date formatters cached by pattern, JSON-array-to-list conversion, and reading and quietly
 * closing streams. The only shared state is the date-format cache, a concurrent map from pattern
 * to a ThreadLocal. Each pattern gets a single ThreadLocal, created under a lock, and each thread
 * gets its own SimpleDateFormat from it.
 */
package cn.jpush.android.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

import app.telemetry.StringDecryptor;

public class CommonUtils {
    /**
     * Guards only the creation step in getDateFormat; lookups read the concurrent map without it.
     */
    private final static Object lock = new Object();
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> dateFormatCache
            = new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();

    // Great-circle distance in meters; jd and wd are longitudes, jdd and wdd latitudes
    public static double getDistance(double jd, double jdd, double wd, double wdd) {
        // Equatorial Earth radius in meters, used as the radius of a sphere.
        int Radius = 6378137;
        jd = jd * Math.PI / 180;
        jdd = jdd * Math.PI / 180;
        wd = wd * Math.PI / 180;
        wdd = wdd * Math.PI / 180;
        // Haversine term: sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2); the distance is then
        // 2R·asin(√p).
        double p = Math.pow(Math.sin((jdd - wdd) / 2), 2) + Math.cos(jdd) * Math.cos(wdd) * Math.pow(Math.sin((jd - wd) / 2), 2);

        // Rounds to four decimals by scaling, rounding to a long and dividing back, e.g.
        // 1234.56789 → 12345678.9 → 12345679 → 1234.5679.
        return Math.round(2 * Radius * Math.asin(Math.sqrt(p)) * 10000) / 10000.0;
    }

    public static String join(Collection<String> collection, String delimiter) {
        StringBuilder content = new StringBuilder();

        for (String str : collection) {
            content.append(str);
            content.append(delimiter);
        }

        // Drops the character appended after the last element, e.g. ["a","b"] with "," builds
        // "a,b," and returns "a,b"; an empty collection returns "".
        if (content.length() > 0) {
            content.deleteCharAt(content.length() - 1);
        }

        return content.toString();
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        ThreadLocal<SimpleDateFormat> simpleDateFormatThreadLocal
                = dateFormatCache.get(pattern);

        // Fast path without the lock; the check is repeated inside the lock so two racing threads
        // cannot each put a different ThreadLocal for the same pattern.
        if (simpleDateFormatThreadLocal == null) {
            synchronized (lock) {
                simpleDateFormatThreadLocal
                        = dateFormatCache.get(pattern);
                if (simpleDateFormatThreadLocal == null) {
                    simpleDateFormatThreadLocal = new CommonUtils.DateFormatThreadLocal(pattern);
                    dateFormatCache.put(pattern, simpleDateFormatThreadLocal);
                }
            }
        }

        // The first get() on each thread calls initialValue, so threads never share one
        // SimpleDateFormat instance.
        return simpleDateFormatThreadLocal.get();
    }

    /**
     * Raw ThreadLocal whose per-thread value is a SimpleDateFormat with Locale.ENGLISH, so names
     * of months and days do not follow the device locale.
     */
    static class DateFormatThreadLocal extends ThreadLocal {
        private String pattern;

        DateFormatThreadLocal(String pattern) {
            this.pattern = pattern;
        }

        protected SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        @Override
        protected Object initialValue() {
            return createDateFormat();
        }
    }

    /**
     * Never returns null: a null or empty array gives an empty list, and empty strings are
     * skipped.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> strings = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0) {
            return strings;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            String string = jsonArray.optString(i);
            if (!TextUtils.isEmpty(string)) {
                strings.add(string);
            }
        }

        return strings;
    }

    /**
     * A null argument is ignored; an IOException from close is printed rather than thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] readAvailable(final InputStream is) throws IOException {
        byte[] bytes = null;
        if (is == null) {
            throw new IOException(StringDecryptor.decode(""));
        } else {
            // The array is sized from available(), so a stream that reports 0 gives an empty
            // array.
            bytes = new byte[is.available()];
            is.read(bytes);
        }
        
        return bytes;
    }

    public static byte[] readFully(final InputStream is) throws IOException {
        if (is == null) {
            throw new IOException(StringDecryptor.decode(""));
        } else {
            ByteArrayOutputStream baos = null;
            
            try {
                baos = new ByteArrayOutputStream();

                int len;
                // Copies in 1024-byte chunks until read returns -1; the input stream is not closed
                // here, so the caller still owns it.
                byte[] tempBytes = new byte[1024];
                while ((len = is.read(tempBytes)) != -1) {
                    baos.write(tempBytes, 0, len);
                }

                return baos.toByteArray();
            } finally {
                closeQuietly(baos);
            }
        }
    }
}
