/*
 * Decides whether a view is really visible to the user and returns a numeric reason code.
 * checkVisibility runs a fixed series of checks: screen on, shown, large enough, VISIBLE, attached
 * to a parent, window focus, and at least 20 percent of its area on screen. It returns the code of
 * the first check that fails, 0 if all pass, or -1 if any check throws.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;

import java.lang.reflect.Method;

public class ViewVisibility {

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static boolean hasParent(View view) {
        return view.getParent() != null;
    }

    private static boolean hasWindowFocus(View view) {
        return view.hasWindowFocus();
    }

    /**
     * Products are taken in long to avoid int overflow. A 1080x1920 view with 1080x400 visible
     * gives 43,200,000 against 41,472,000 at 20 percent, so it passes.
     */
    private static boolean isAreaVisible(View view, int ratio) {
        Rect actualPosition = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(actualPosition);
        if (!isVisible) {
            return false;
        }

        long visibleArea = (long) actualPosition.height() * actualPosition.width();
        long fullArea = (long) view.getHeight() * view.getWidth();
        // A zero-sized view never counts as visible, which also avoids comparing against an empty
        // area.
        if (fullArea <= 0) {
            return false;
        }
        return (visibleArea * 100) >= (fullArea * ratio);
    }

    /**
     * The screen-state method is found by name through reflection and its Boolean result is
     * unboxed. A missing method throws, and checkVisibility reports that as -1.
     */
    private static boolean isScreenOn(Context context) throws Throwable {
        PowerManager powerManager = (PowerManager) context.getSystemService(StringDecryptor.decode(""));
        Method isScreenOn = null;
        if (powerManager != null) {
            isScreenOn = powerManager.getClass().getMethod(StringDecryptor.decode(""));
        }

        return (Boolean) (isScreenOn != null ? isScreenOn.invoke(powerManager) : false);
    }

    private static boolean isShownCompat(View view) {
        return view != null && view.isShown();
    }

    private static boolean isBigEnough(View view, int mode) {
        // Mode 3 requires a view at least 70 percent of the screen width and half its height, for
        // example 756 px on a 1080 px screen. Every other mode only requires 50 px on each side.
        return view.getWidth() >= minWidth(view, mode) && view.getHeight() >= minHeight(view, mode);
    }

    private static int minWidth(View view, int mode) {
        if (mode == 3) {
            Resources resources = view.getContext().getApplicationContext().getResources();
            return (int) (resources.getDisplayMetrics().widthPixels * 0.7);
        }
        return 50;
    }

    private static int minHeight(View view, int mode) {
        if (mode == 3) {
            Resources resources = view.getContext().getApplicationContext().getResources();
            return resources.getDisplayMetrics().heightPixels / 2;
        }
        return 50;
    }

    /**
     * 0：可见
     * 1：未isShown
     * 2：visibility不是VISIBLE
     * 3：可见区域不足20%
     * 4：锁屏
     * 5：无父
     * 6：宽高较小
     * 7：窗口无焦点
     * -1：检查出错
     *
     * @param view
     * @param mode
     * @return
     */
    public static int checkVisibility(View view, int mode) {
        // Order matters because only the first failure is reported: an off screen returns 4 even
        // when the view is also too small.
        try {
            if (!isScreenOn(view.getContext())) {
                return 4;
            }
            if (!isShownCompat(view)) {
                return 1;
            }
            if (!isBigEnough(view, mode)) {
                return 6;
            }
            if (!isVisible(view)) {
                return 2;
            }
            if (!hasParent(view)) {
                return 5;
            }
            if (!hasWindowFocus(view)) {
                return 7;
            }
            if (!isAreaVisible(view, 20)) {
                return 3;
            }
        } catch (Throwable e) {
            return -1;
        }
        return 0;
    }
}
