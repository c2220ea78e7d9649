/*
 * Static helpers for the video playback UI: a clamped progress percentage, a two-part duration
 * label, and switching of system bar visibility. The branch used for system bars depends on the
 * device API level, which is read once into a static field.
 */
package com.bytedance.sdk.openadsdk.core.video.media;

import android.os.Build;
import android.view.View;

import app.telemetry.StringDecryptor;

public class VideoUtils {

    private static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Returns elapsed as a whole percentage of total, truncated and clamped to 0..100; for example
     * 30 of 120 gives 25, 150 of 120 gives 100, and a total of zero or less gives 0.
     */
    public static int percent(long elapsed, long total) {
        int p = 0;
        if (total > 0) {
            double e = elapsed * 1.0;
            p = (int) (e / total * 100.0d);
        }
        if (p < 0) {
            p = 0;
        }
        if (p > 100) {
            p = 100;
        }
        return p;
    }

    public static String formatDuration(long ms) {
        StringBuilder sb = new StringBuilder();

        // Minutes are not wrapped into hours, so 3,725,000 ms gives minute 62 and second 5.
        Long minute = ms / (60 * 1000);
        Long second = ms % (60 * 60 * 1000) % (60 * 1000) / 1000;

        // Values under 10 are zero-padded to two digits, and zero or negative values print as 00;
        // for example 125,000 ms gives 02, then the separator, then 05.
        if (minute >= 10) {
            sb.append(minute);
        } else if (minute > 0) {
            sb.append(0).append(minute);
        } else {
            sb.append(0).append(0);
        }

        // The separator between minutes and seconds comes from the decoded string.
        sb.append(StringDecryptor.decode("Xw=="));

        if (second >= 10) {
            sb.append(second);
        } else if (second > 0) {
            sb.append(0).append(second);
        } else {
            sb.append(0).append(0);
        }

        return sb.toString();
    }

    /**
     * A null view is ignored.
     */
    public static void setFullScreen(View v, boolean fs) {
        if (v == null) {
            return;
        }
        if (fs) {    //show system bars
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {    //hide system bars
            // KITKAT and later get the immersive and layout flags, JELLY_BEAN up to KITKAT gets
            // fullscreen plus low profile, and older levels only dim the bars with low profile.
            if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
            } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                );
            } else {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }
}
