/*
 * Reads screen width, height and density from a Context's DisplayMetrics. getScreenSize and
 * getDensityDpi cache their first successful result in static fields, so later calls ignore the
 * context passed in. The width and height getters return 0 for a null context or missing metrics.
 */
package app.telemetry;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * True only above API 19, so it is false on KitKat itself.
     */
    public final static boolean isSdkAboveKitKat = Build.VERSION.SDK_INT > 19;

    public static class EmptyHolder {
    }

    public static EmptyHolder instance = new EmptyHolder();

    public final static int getScreenWidth(Context context) {
        if (context == null)
            return 0;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = 0;
        if (dm != null) {
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    public final static int getScreenHeight(Context context) {
        if (context == null)
            return 0;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = 0;
        if (dm != null) {
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }


    public final static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28. The context must be non-null here.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String screenSize = "";

    public static String getScreenSize(Context context) {
        // Recomputed only while the cache is empty; a zero dimension leaves it empty, so the next
        // call tries again.
        if (StringUtils2.isEmpty(screenSize) && context != null) {
            final int width = getScreenWidth(context);
            final int height = getScreenHeight(context);
            if (width > 0 && height > 0) {
                screenSize = width + StringDecryptor.decode("Tw==") + height;
            }
        }
        return screenSize;
    }

    private static int densityDpi = -1;

    public static int getDensityDpi(Context context) {
        // -1 means not yet read; with a null context it stays -1 and is returned as is, and a
        // later call with a context fills it.
        if (densityDpi == -1) {
            // do init
            if (context != null) {
                context = context.getApplicationContext();
                final DisplayMetrics dm = context.getResources().getDisplayMetrics();
                densityDpi = dm.densityDpi;
            }
        }
        return densityDpi;
    }
}
