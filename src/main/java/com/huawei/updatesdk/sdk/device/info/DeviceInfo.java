/*
 * Gathers device and app facts (display build string, total memory, screen density and size, a
 * locale tag, app version code and name, OS release, network state, a system-app check and an
 * integer read by reflection) and returns them as strings or numbers. Some methods take a Context;
 * the rest fetch one from the NetworkManager singleton, so that singleton must hold a context
 * before those run. Only total memory is memoized, in a static map shared by all callers. Most
 * failures are logged and turned into a default such as 0, 1, an empty string, null or false
 * instead of being thrown.
 */
package com.huawei.updatesdk.sdk.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.updatesdk.sdk.network.info.NetworkState;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class DeviceInfo {
    /**
     * Memo read and written only by getTotalMemory; it is a plain HashMap with no locking, so two
     * threads calling at once can both compute and store the value.
     */
    private static Map<String, Object> cache = new HashMap();

    public static String getDisplayVersion() {
        return Build.DISPLAY;
    }

    /**
     * Calls getTotalMemory only to fill the cache ahead of time; the result is thrown away.
     */
    public static void loadMemory(Context context) {
        getTotalMemory(context);
    }

    /**
     * Result is in bytes on both branches and is 0 when the lookup fails; a cached value skips the
     * system query entirely.
     */
    public static long getTotalMemory(Context context) {
        long memory;
        Long lMemory = (Long) cache.get(StringDecryptor.decode(""));
        if (lMemory != null) {
            memory = lMemory.longValue();
        } else {
            // ActivityManager.MemoryInfo.totalMem exists only from API 16, so older devices read
            // the value from a file instead.
            if (Build.VERSION.SDK_INT >= 16) {
                memory = getMemoryFromActivityManager(context);
            } else {
                memory = getMemoryFromProc(context);
            }
            // only a positive result is cached, so a failed lookup is retried next time
            if (memory > 0) {
                cache.put(StringDecryptor.decode(""), Long.valueOf(memory));
            }
        }
        // Logs on every call, including cache hits.
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + memory);
        return memory;
    }

    /**
     * Returns densityDpi as a decimal string, for example "480", or an empty string when no
     * display metrics are available.
     */
    public static String getDensityDpi() {
        String ddpiStr = "";
        Context ctx = NetworkManager.getInstance().getContext();
        DisplayMetrics dm = getDisplayMetrics(ctx);
        if (dm != null) {
            return String.valueOf(dm.densityDpi);
        }
        return ddpiStr;
    }

    public static int getVersionCode(Context ctx) {
        int version = 1;
        try {
            // Turning the int into a string and parsing it back gives the same number, so only a
            // missing package leaves the default of 1.
            version = Integer.parseInt("" + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 16).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NumberFormatException e2) {
        }
        return version;
    }

    public static String getLocale() {
        // Starts from decoded defaults so a null default locale still yields a tag.
        String language = StringDecryptor.decode("");
        String script = "";
        String country = StringDecryptor.decode("");
        Locale locale = Locale.getDefault();
        if (locale != null) {
            language = locale.getLanguage();
            // Locale.getScript is present only from API 21; on older devices the script stays
            // empty and the shorter two-part form is returned.
            if (Build.VERSION.SDK_INT >= 21) {
                script = locale.getScript();
            }
            country = locale.getCountry();
        }
        if (TextUtils.isEmpty(script)) {
            return language + StringDecryptor.decode("") + country;
        }
        return language + StringDecryptor.decode("") + script + StringDecryptor.decode("") + country;
    }

    public static String getScreenSize() {
        String pixel = "";
        DisplayMetrics dm = getDisplayMetrics(NetworkManager.getInstance().getContext());
        if (dm != null) {
            // Width comes first, then height, both in pixels; a 1080 by 2340 display gives "1080",
            // a decoded separator, then "2340".
            return String.valueOf(dm.widthPixels) + StringDecryptor.decode("") + String.valueOf(dm.heightPixels);
        }
        return pixel;
    }

    /**
     * Returns null only when the package is not found; a null versionName becomes the text "null"
     * because of the string concatenation.
     */
    public static String getVersionName(Context ctx) {
        String version = null;
        try {
            version = "" + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 16).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public static String getOsVersion() {
        // trim removes surrounding whitespace from the release string.
        return Build.VERSION.RELEASE.trim();
    }

    // Cuts the version name before its third dot; shorter names are returned unchanged.
    public static String getShortVersionName(Context ctx) {
        String shortVersion = null;
        String currentVersion = getVersionName(ctx);
        if (currentVersion != null) {
            int versionLen = currentVersion.length();
            int cnt = 0;
            int pos = 0;
            while (pos < versionLen && cnt < 3) {
                if (currentVersion.charAt(pos) == '.') {
                    cnt++;
                }
                pos++;
            }
            if (3 == cnt) {
                shortVersion = currentVersion.substring(0, pos - 1);
            } else {
                shortVersion = currentVersion;
            }
        }
        return shortVersion;
    }

    public static boolean isAvailable() {
        // A missing singleton means no context, so the device is reported as offline.
        if (NetworkManager.getInstance() == null) {
            return false;
        }
        return NetworkState.isNetworkConnected(NetworkManager.getInstance().getContext());
    }

    /**
     * Any exception here, such as a null service, is logged and gives 0, which getTotalMemory then
     * declines to cache.
     */
    private static long getMemoryFromActivityManager(Context context) {
        long totalMemorySize = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            totalMemorySize = memInfo.totalMem;
        } catch (Exception e) {
            Logger.error(StringDecryptor.decode(""), e.getMessage());
        }
        return totalMemorySize;
    }

    /**
     * Returns null when the window service or its default display is unavailable; callers turn
     * that into an empty string.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decode(""));
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                return displayMetrics;
            }
        }
        return null;
    }

    // Requires all three packages to be installed; the result is the system flag of the last one.
    public static boolean isSystemApp() {
        // Starts true and is cleared only when bit 1, ApplicationInfo.FLAG_SYSTEM, is absent from
        // the flags.
        boolean isSysApp = true;
        PackageManager packageManager = NetworkManager.getInstance().getContext().getPackageManager();
        int flag;
        try {
            // These first two lookups only check that the packages exist; a missing one throws
            // NameNotFoundException and the method returns false.
            packageManager.getPackageInfo(StringDecryptor.decode(""), 16);
            packageManager.getPackageInfo(StringDecryptor.decode(""), 16);
            flag = packageManager.getPackageInfo(StringDecryptor.decode(""), 16).applicationInfo.flags;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(StringDecryptor.decode(""), e.getMessage());
            return false;
        }
        if ((flag & 1) == 0) {
            isSysApp = false;
        }
        return isSysApp;
    }

    public static int getSdkVersionFromClass() {
        try {
            // The method is looked up with no parameters and invoked with no arguments; the
            // receiver passed to invoke is ignored when the method is static.
            Class clazz = Class.forName(StringDecryptor.decode(""));
            return ((Integer) clazz.getMethod(StringDecryptor.decode("")).invoke(clazz, new Object[0])).intValue();
        } catch (IllegalArgumentException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            return 0;
        } catch (ClassNotFoundException e2) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e2.toString());
            return 0;
        } catch (NoSuchMethodException e3) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e3.toString());
            return 0;
        } catch (InvocationTargetException e4) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e4.toString());
            return 0;
        } catch (IllegalAccessException e5) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e5.toString());
            return 0;
        }
    }

    // Reads the second field of the file's first line and treats it as kilobytes.
    private static long getMemoryFromProc(Context ctx) {
        long totalMemory = 0;
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(StringDecryptor.decode(""));
            br = new BufferedReader(new InputStreamReader(fis, StringDecryptor.decode("")));
            // Only the first line is read; a file with no lines leaves totalMemory at 0.
            String line = br.readLine();
            if (line != null) {
                String[] args = line.split(StringDecryptor.decode(""));
                totalMemory = Long.parseLong(args[1]);
            }
            // On success both streams are closed here in separate try blocks, so a failure closing
            // the reader still lets the file stream be closed.
            try {
                br.close();
            } catch (IOException e) {
                Logger.error(StringDecryptor.decode(""), e.getMessage());
            }
            try {
                fis.close();
            } catch (IOException e) {
                Logger.error(StringDecryptor.decode(""), e.getMessage());
            }
        } catch (NumberFormatException e2) {
            Logger.error(StringDecryptor.decode(""), e2.getMessage());
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e22) {
                    Logger.error(StringDecryptor.decode(""), e22.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e4) {
                    Logger.error(StringDecryptor.decode(""), e4.getMessage());
                }
            }
        } catch (UnsupportedEncodingException e222) {
            Logger.error(StringDecryptor.decode(""), e222.getMessage());
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e5) {
                    Logger.error(StringDecryptor.decode(""), e5.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e6) {
                    Logger.error(StringDecryptor.decode(""), e6.getMessage());
                }
            }
        } catch (FileNotFoundException e7) {
            Logger.error(StringDecryptor.decode(""), e7.getMessage());
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e52) {
                    Logger.error(StringDecryptor.decode(""), e52.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e8) {
                    Logger.error(StringDecryptor.decode(""), e8.getMessage());
                }
            }
        } catch (IOException e9) {
            Logger.error(StringDecryptor.decode(""), e9.getMessage());
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e522) {
                    Logger.error(StringDecryptor.decode(""), e522.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e10) {
                    Logger.error(StringDecryptor.decode(""), e10.getMessage());
                }
            }
        } catch (Throwable th) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e5222) {
                    Logger.error(StringDecryptor.decode(""), e5222.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e11) {
                    Logger.error(StringDecryptor.decode(""), e11.getMessage());
                }
            }
            throw th;
        }
        // Converts kilobytes to bytes to match the ActivityManager branch; 2048000 kB becomes
        // 2097152000 bytes.
        return totalMemory * 1024;
    }
}
