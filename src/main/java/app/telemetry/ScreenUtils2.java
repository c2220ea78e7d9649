/*
 * Screen measurement helpers grouped in a nested ScreenSize singleton, with a static dpToPx that
 * forwards to it.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils2 {
    public static final ScreenSize instance = new ScreenSize();

    public static final int dpToPx(Context context, float dp) {
        return instance.dpToPx(context, dp);
    }

    public static final class ScreenSize {
        private ScreenSize() {}

        public final int getScreenWidth(Context context) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            // The service named by the decoded string is cast to WindowManager, so it must be the
            // window service or the cast throws ClassCastException.
            Object service = context.getSystemService(StringDecryptor.decode(""));
            WindowManager wm = (WindowManager) service;
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }

        public final int getScreenHeight(Context context) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            Object service = context.getSystemService(StringDecryptor.decode(""));
            WindowManager wm = (WindowManager) service;
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }

        public final int dpToPx(Context context, float dp) {
            int pixels;
            float density;
            if (context == null) {
                // Without a context the dp value is returned unscaled and truncated toward zero:
                // 10.7 gives 10.
                pixels = (int) dp;
            } else {
                Resources resources = context.getResources();
                Preconditions2.checkNotNullExpressionValue(resources, StringDecryptor.decode(""));
                density = resources.getDisplayMetrics().density;
                // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is
                // 27.5, plus 0.5 gives 28.
                pixels = (int) ((dp * density) + 0.5f);
            }
            return pixels;
        }
    }
}
