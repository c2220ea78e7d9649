/*
 * Static helpers that gather device figures: screen size and diagonal, total data-partition
 * storage and total memory in KiB, a count of matching directory entries, a maximum number read
 * from per-index files, and values parsed from text files. g() fills the two cached strings that
 * a() and b() return, and it runs again on each call while a cache is still empty. a(Context, int)
 * builds a type-53 JSON payload from a stored Base64 value, falling back to d(Context) when none
 * is stored. a(Context, String) writes that stored value back. Most methods swallow errors and
 * return -1, null or an empty string.
 */
package cn.jiguang.n;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.jiguang.prefs2.h;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class a {
    /**
     * Filled only by g(). An empty value means g has not run or found nothing, so a() calls g
     * again each time.
     */
    private static String a_10 = "";
    private static final FileFilter c = new b();
    /**
     * Holds the last non-empty detail g() found. The same empty-means-retry rule applies in b().
     */
    private static String b_3 = "";

    // Finds a line starting with the key and parses the first number that follows it.
    private static int a(String key, FileInputStream fis) {
        // Reads the first 1024 bytes with a single read, so a key past that point is never found.
        // At each line start (index 0, or the byte after '\n', which is 10), it compares the bytes
        // with the key. On a full match it scans the rest of that line for the first ASCII digit
        // (48–57) and parses the digit run that starts there. For example, "key: 1500\n" gives
        // 1500. It returns -1 if the key is absent, the line has no digit, or anything throws.
        byte[] buffer = new byte[1024];

        try {
            int readLen = fis.read(buffer);

            for (int i = 0; i < readLen; ++i) {
                if (buffer[i] == 10 || i == 0) {
                    if (buffer[i] == 10) {
                        ++i;
                    }

                    for (int j = i; j < readLen; ++j) {
                        int keyIdx = j - i;
                        if (buffer[j] != key.charAt(keyIdx)) {
                            break;
                        }

                        if (keyIdx == key.length() - 1) {
                            for (int k = j; k < 1024 && buffer[k] != 10; ++k) {
                                if (buffer[k] >= 48 && buffer[k] <= 57) {
                                    for (j = k + 1; j < 1024 && buffer[j] >= 48 && buffer[j] <= 57; ++j) {
                                    }

                                    return Integer.parseInt(new String(buffer, 0, k, j - k));
                                }
                            }

                            return -1;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        return -1;
    }

    /**
     * Reads lines until one contains the key, splits it and parses the second part as an int. If
     * no line matches, line is null and split throws; that is caught, as are a short split and a
     * non-numeric part, and the result is -1.
     */
    private static long a(String key) {
        long result = -1L;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(StringDecryptor.decode("")), 4096);
            String line;
            do {
                line = reader.readLine();
            } while (line != null && !line.contains(key));

            reader.close();
            String[] parts = line.split(StringDecryptor.decode(""));
            result = Integer.valueOf(parts[1]);
        } catch (Throwable e) {
        }

        return result;
    }

    public static String a() {
        if (!TextUtils.isEmpty(a_10)) {
            return a_10;
        }

        g();
        return a_10;
    }

    /**
     * Returns pixel width and height joined by a separator, or a fixed string when the context,
     * its resources or its metrics are null.
     */
    public static String a(Context context) {
        if (context != null && context.getResources() != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm == null) {
                return StringDecryptor.decode("");
            }

            return dm.widthPixels + StringDecryptor.decode("") + dm.heightPixels;
        } else {
            return StringDecryptor.decode("");
        }
    }

    /**
     * Only type 53 is handled; any other type returns null.
     */
    public static String a(Context context, int type) {
        if (type != 53) {
            return null;
        }

        String cacheJson;

        try {
            // First choice is a stored Base64 value, decoded with flag 2 (NO_WRAP). If it is
            // empty, a second stored entry is used as-is and rewritten through a(Context, String).
            cacheJson = cn.jiguang.g.b.b(context, new cn.jiguang.g.a<>(StringDecryptor.decode(""), StringDecryptor.decode(""), ""));
            if (TextUtils.isEmpty(cacheJson)) {
                cacheJson = cn.jiguang.g.b.b(context, new cn.jiguang.g.a<>(StringDecryptor.decode(""), StringDecryptor.decode(""), ""));
                if (!TextUtils.isEmpty(cacheJson)) {
                    a(context, cacheJson);
                }
            } else {
                cacheJson = new String(Base64.decode(cacheJson, 2));
            }

            cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + cacheJson);
            // When neither stored entry has a value, a fresh description is built by d(context).
            if (TextUtils.isEmpty(cacheJson)) {
                cacheJson = d(context);
            }

            JSONObject extras = new JSONObject(cacheJson);
            JSONObject kv = new JSONObject();

            String firstKey = StringDecryptor.decode("");
            cn.jiguang.al.b.a();
            kv.put(firstKey, cn.jiguang.al.b.a(context));
            String secondKey = StringDecryptor.decode("");
            cn.jiguang.al.b.a();
            kv.put(secondKey, cn.jiguang.al.b.b(context));

            // The stored or built object gets an extra child holding two values from
            // cn.jiguang.al.b, and is then wrapped with the type 53 in a new outer object. A
            // JSONException anywhere returns null.
            extras.put(StringDecryptor.decode(""), kv);
            JSONObject responseJson = new JSONObject();
            responseJson.put(StringDecryptor.decode(""), 53);
            responseJson.put(StringDecryptor.decode(""), extras);
            cacheJson = responseJson.toString();
        } catch (JSONException e) {
            return null;
        }

        return cacheJson;
    }

    public static void a(Context app, String deviceInfo) {
        // Encodes the platform-default bytes of the string as NO_WRAP Base64 (flag 2), stores it
        // as a single entry, and logs the raw text.
        String encoded = Base64.encodeToString(deviceInfo.getBytes(), 2);
        cn.jiguang.g.b.a(app, new cn.jiguang.g.a[]{((cn.jiguang.g.a) new cn.jiguang.g.a(StringDecryptor.decode(""), StringDecryptor.decode(""), "")).a((Object) encoded)});
        cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + deviceInfo);
    }

    /**
     * Returns the diagonal in inches as sqrt((w/xdpi)^2 + (h/ydpi)^2). For example, 1080x1920 px
     * at 480 dpi on both axes gives 2.25 and 4.0, and sqrt(5.0625 + 16) ≈ 4.59.
     */
    public static double b(Context context) {
        Point size = new Point();
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

            // For an Activity, API 17+ takes the real display size, API 13–16 takes getSize, and
            // older versions take the width and height getters. Any other context falls back to
            // DisplayMetrics pixels below.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(size);
            } else if (Build.VERSION.SDK_INT >= 13) {
                display.getSize(size);
            } else {
                size.x = display.getWidth();
                size.y = display.getHeight();
            }
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x;
        double y;
        if (context instanceof Activity) {
            x = Math.pow((double) ((float) size.x / dm.xdpi), 2.0D);
            y = Math.pow((double) ((float) size.y / dm.ydpi), 2.0D);
        } else {
            x = Math.pow((double) ((float) dm.widthPixels / dm.xdpi), 2.0D);
            y = Math.pow((double) ((float) dm.heightPixels / dm.ydpi), 2.0D);
        }

        return Math.sqrt(x + y);
    }

    public static String b() {
        if (!TextUtils.isEmpty(b_3)) {
            return b_3;
        }

        g();
        return b_3;
    }

    /**
     * Total size of the data partition in KiB; the block values are held in longs so the product
     * cannot overflow int. For example, 1,000,000 blocks of 4096 bytes give 4,000,000. It returns
     * -1 on any failure.
     */
    public static long c() {
        long result = -1L;

        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long total = blockCount * blockSize / 1024L;
            result = total;
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * On API 16+, returns MemoryInfo.totalMem in KiB. Older versions, or a throw, fall back to
     * parsing a keyed line from a file through a(String).
     */
    public static long c(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
                activityManager.getProcessMemoryInfo(new int[]{0});
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                return memoryInfo.totalMem / 1024;
            }
        } catch (Throwable ex) {
        }

        return a(StringDecryptor.decode(""));
    }

    /**
     * API 10 and below return 1 without touching the file system. Otherwise it counts the entries
     * accepted by filter c; if listing fails, listFiles yields null, the length access throws, and
     * the result is -1.
     */
    public static int d() {
        if (Build.VERSION.SDK_INT <= 10) {
            return 1;
        } else {
            int result = -1;

            try {
                File cpuDir = new File(StringDecryptor.decode(""));
                File[] files = cpuDir.listFiles(c);
                result = files.length;
            } catch (Throwable e) {
            }

            return result;
        }
    }

    /**
     * Builds a JSON description from cn.jiguang.aq.a fields, the package name and other helpers.
     * It returns null on JSONException, and the caller a(Context, int) then parses that result.
     */
    public static String d(Context context) {
        String result = null;

        try {
            cn.jiguang.aq.a deviceInfo = cn.jiguang.aq.a.a(context);
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), new JSONArray());
            json.put(StringDecryptor.decode(""), context.getPackageName());
            json.put(StringDecryptor.decode(""), cn.jiguang.ae.a.a(context));
            json.put(StringDecryptor.decode(""), 0);
            json.put(StringDecryptor.decode(""), deviceInfo.a_10);
            json.put(StringDecryptor.decode(""), deviceInfo.b);
            json.put(StringDecryptor.decode(""), deviceInfo.c);
            json.put(StringDecryptor.decode(""), deviceInfo.d_3);
            json.put(StringDecryptor.decode(""), deviceInfo.e_3);
            json.put(StringDecryptor.decode(""), deviceInfo.f);
            JSONObject typesJson = new JSONObject();
            // Six entries, one for each h.a(0) through h.a(5).
            typesJson.put(StringDecryptor.decode(""), h.a(0));
            typesJson.put(StringDecryptor.decode(""), h.a(1));
            typesJson.put(StringDecryptor.decode(""), h.a(2));
            typesJson.put(StringDecryptor.decode(""), h.a(3));
            typesJson.put(StringDecryptor.decode(""), h.a(4));
            typesJson.put(StringDecryptor.decode(""), h.a(5));
            json.put(StringDecryptor.decode(""), typesJson);
            json.put(StringDecryptor.decode(""), deviceInfo.g);
            json.put(StringDecryptor.decode(""), deviceInfo.h);
            String key = StringDecryptor.decode("");
            cn.jiguang.al.b.a();
            json.put(key, (long) cn.jiguang.al.b.b());
            json.put(StringDecryptor.decode(""), cn.jiguang.at.b.a_10);
            json.put(StringDecryptor.decode(""), cn.jiguang.d.a.e(context));
            json.put(StringDecryptor.decode(""), deviceInfo.i);
            json.put(StringDecryptor.decode(""), cn.jiguang.f.a.c(""));
            json.put(StringDecryptor.decode(""), deviceInfo.j);
            result = json.toString();
        } catch (JSONException ex) {
        }

        return result;
    }

    /**
     * Loops from index 0 while the index is below d(); d() is called again on every pass, so the
     * directory is re-listed each time. For each existing file, it parses the leading digit run of
     * its first 128 bytes and keeps the maximum.
     */
    public static int e() {
        int result = -1;

        try {
            int maxFreq = -1;

            for (int i = 0; i < d(); ++i) {
                String path = StringDecryptor.decode("") + i + StringDecryptor.decode("");
                File file = new File(path);
                if (file.exists()) {
                    byte[] buffer = new byte[128];
                    FileInputStream fis = new FileInputStream(file);

                    try {
                        fis.read(buffer);
                        int len = 0;

                        while (buffer[len] >= 48 && buffer[len] <= 57 && len < 128) {
                            ++len;
                        }

                        // An empty digit run (len 0) makes parseInt throw. The inner catch skips
                        // that file without changing the maximum.
                        Integer freq = Integer.parseInt(new String(buffer, 0, len));
                        if (freq > maxFreq) {
                            maxFreq = freq;
                        }
                    } catch (Throwable e) {
                    }

                    // Closed after the inner catch, so the stream is closed even when parsing
                    // failed.
                    fis.close();
                }
            }

            // The fallback runs only when no per-index file gave a number. Its value is scaled by
            // 1000, so 1800 becomes 1,800,000. A -1 from the parser becomes -1000, which is not
            // greater than -1, so the result stays -1.
            if (maxFreq == -1) {
                FileInputStream fallback = new FileInputStream(StringDecryptor.decode(""));

                try {
                    int freq = a(StringDecryptor.decode(""), fallback);
                    freq *= 1000;
                    if (freq > maxFreq) {
                        maxFreq = freq;
                    }
                } catch (Throwable e) {
                    fallback.close();
                    throw e;
                }

                fallback.close();
            }

            result = maxFreq;
        } catch (Throwable ex) {
        }

        return result;
    }

    /**
     * Always returns a new, empty array.
     */
    public static JSONArray f() {
        return new JSONArray();
    }

    /**
     * Reads a file line by line. On lines containing the first marker, it takes the trimmed text
     * after the separator and appends it unless the buffer already contains it, which skips values
     * that are substrings of earlier text. value carries over from the previous matching line when
     * the current one has no usable separator. On lines with the second marker, the last non-empty
     * detail wins into b_3.
     */
    private static void g() {
        StringBuffer buffer = new StringBuffer();

        try {
            File infoFile = new File(StringDecryptor.decode(""));
            if (infoFile.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecryptor.decode(""))));
                String value = null;

                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains(StringDecryptor.decode(""))) {
                        int i = line.indexOf(StringDecryptor.decode(""));
                        if (i >= 0 && i < line.length() - 1) {
                            value = line.substring(i + 1).trim();
                        }

                        if (value != null && !buffer.toString().contains(value)) {
                            buffer.append(value);
                        }
                    }

                    if (line.contains(StringDecryptor.decode(""))) {
                        try {
                            int i = line.indexOf(StringDecryptor.decode(""));
                            String detail = line.substring(i + 1).trim();
                            if (!TextUtils.isEmpty(detail)) {
                                b_3 = detail;
                            }
                        } catch (Throwable e) {
                        }
                    }
                }

                reader.close();
            }
        } catch (Throwable e) {
        }

        // Always overwritten, so a missing file or an error leaves a_10 empty and the next a()
        // call retries.
        a_10 = buffer.toString();
    }
}
