/*
 * Static helpers that change status-bar color, translucency and icon contrast through an
 * Activity's or Window's flags. setTransparentStatusBar clears the translucent flags, lays content
 * out under the bars and paints the status bar fully transparent. setLightStatusBar switches dark
 * status icons on or off on API 23 and later, and leaves the other visibility bits as they are.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public final void setStatusBarColor(Activity activity, int color) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decode(""));
        Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        Intrinsics.checkNotNullExpressionValue(window, StringDecryptor.decode(""));
        // The color takes effect because the system-bar-background flag was added just before it.
        window.setStatusBarColor(color);
    }

    /**
     * Only adds the translucent-status flag; it sets no color.
     */
    public final void makeStatusBarTransparent(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decode(""));
        // FLAG_TRANSLUCENT_STATUS
        activity.getWindow().addFlags(67108864);
    }

    /**
     * The translucent flags are cleared first, so the system does not draw its own translucent
     * bars over the transparent color set at the end.
     */
    public final void setTransparentStatusBar(Window window) {
        Intrinsics.checkNotNullParameter(window, StringDecryptor.decode(""));
        // FLAG_TRANSLUCENT_STATUS | FLAG_TRANSLUCENT_NAVIGATION
        window.clearFlags(201326592);
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, StringDecryptor.decode(""));
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.setSystemUiVisibility(1280);
        // Together with color 0 below, this leaves a fully transparent status bar over content
        // that the 1280 visibility bits laid out beneath it.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
    }

    public final void setLightStatusBar(Window window, boolean light) {
        Intrinsics.checkNotNullParameter(window, StringDecryptor.decode(""));
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                if (light) {
                    decorView.setSystemUiVisibility(systemUiVisibility | 8192);
                } else {
                    // -8193 equals ~8192, so only the light-status bit is cleared. For example,
                    // 9472 (8192 | 1280) becomes 1280.
                    decorView.setSystemUiVisibility(systemUiVisibility & -8193);
                }
            }
        }
    }
}
