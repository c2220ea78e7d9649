package app.telemetry;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.daltedex.business.anticheat.MotionEventInfo;

import java.util.Arrays;

public class EventInfoBuilder {
    private static UploadManager tracker;
    private static KeywordSupplier keywordSupplier;

    public static UploadManager getTracker() {
        if (tracker == null) {
            synchronized (EventInfoBuilder.class) {
                if (tracker == null) {
                    tracker = new UploadManager();
                }
            }
        }
        return tracker;
    }

    public interface KeywordSupplier {
        String getKeyword();
    }

    public static MotionEventInfo buildEventInfo(MotionEvent event, DisplayMetrics metrics,
                                                 String scene, int in_active_area) {
        MotionEventInfo ret = new MotionEventInfo();

        ret.in_active_area = String.valueOf(in_active_area);
        ret.group = scene;

        ret.action = String.valueOf(event.getAction());

        if (event.getAction() == MotionEvent.ACTION_UP) {
            long press_time = event.getEventTime() - event.getDownTime();
            ret.press_time = String.valueOf(press_time);
        }

        ret.pressure = String.valueOf(Math.round(event.getPressure() * 100L));
        ret.obscured = String.valueOf(event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED);

        long accumulated_pressure = 0L;
        long accumulated_touch_major_distance = 0L;
        long accumulated_touch_minor_distance = 0L;

        int historySize = event.getHistorySize();

        for (int p = 0; p < historySize; p++) {
            accumulated_pressure += Math.round(event.getHistoricalPressure(p) * 100L);
            if (metrics != null) {
                accumulated_touch_major_distance += Math.round(event.getHistoricalTouchMajor(p) * 100L / metrics.density);
                accumulated_touch_minor_distance += Math.round(event.getHistoricalTouchMinor(p) * 100L / metrics.density);
            }
        }

        ret.accumulated_pressure = String.valueOf(accumulated_pressure);
        ret.accumulated_touch_major_distance = String.valueOf(accumulated_touch_major_distance);
        ret.accumulated_touch_minor_distance = String.valueOf(accumulated_touch_minor_distance);

        if (metrics != null) {
            ret.horizontal_distance = String.valueOf(Math.round(event.getX() / metrics.density));
            ret.vertical_distance = String.valueOf(Math.round(event.getY() / metrics.density));

            ret.touch_major_distance = String.valueOf(Math.round(event.getTouchMajor() * 100L / metrics.density));
            ret.touch_minor_distance = String.valueOf(Math.round(event.getTouchMinor() * 100L / metrics.density));
        }
        ret.source = String.valueOf((long) event.getSource());
        ret.tool_type = String.valueOf((long) event.getToolType(0));

        ret.device_id = String.valueOf((long) event.getDeviceId());

        ret.keyword = checkStackTrace();
        if (keywordSupplier != null) {
            ret.m_is_ok = keywordSupplier.getKeyword();
        } else {
            ret.m_is_ok = String.valueOf(1);
        }
        return ret;
    }

    /**
     * Returns 1 if the current stack trace contains any of the marker strings, otherwise 0.
     */
    private static int checkStackTrace() {
        String stackStr = Arrays.toString(Thread.currentThread().getStackTrace());
        return stackStr.contains(StringDecryptor.decrypt("")) ||
                stackStr.contains(StringDecryptor.decrypt("")) ||
                stackStr.contains(StringDecryptor.decrypt("")) ? 1 : 0;
    }
}
