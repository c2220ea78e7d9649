/*
 * Single-instance helper that mixes two colors channel by channel.
 */
package app.telemetry;

import android.graphics.Color;

public final class ColorUtils {
    public static final ColorUtils instance = new ColorUtils();

    private ColorUtils() {}

    public final int blendColor(int startColor, int endColor, float ratio) {
        int red1 = Color.red(startColor);
        int blue1 = Color.blue(startColor);
        int green1 = Color.green(startColor);
        int red2 = Color.red(endColor);
        int blue2 = Color.blue(endColor);
        int green2 = Color.green(endColor);
        
        // Each channel moves ratio of the way from start to end, and the added 0.5 rounds before
        // the int cast truncates: red 0 to 255 at ratio 0.5 gives 127.5 + 0.5 = 128.
        double redInterp = red1 + (((red2 - red1) * ratio) + 0.5);
        double greenInterp = green1 + (((green2 - green1) * ratio) + 0.5);
        double blueInterp = blue1 + (((blue2 - blue1) * ratio) + 0.5);
        
        // The alpha of both inputs is ignored, and the result is always fully opaque.
        return Color.argb(255, (int) redInterp, (int) greenInterp, (int) blueInterp);
    }
}
