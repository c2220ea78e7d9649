/*
 * Decides through a callback whether a report reminder dialog may be shown. checkInstalled needs a
 * config map whose shown flag is true and whose enabled flag is not false, a network connection, a
 * SceneNavigator count below 1, and a current time inside the 21:30 to 23:59 window. isInTimeRange
 * does the time test with Calendar objects set to today's date.
 */
package app.telemetry;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogSetActivity;

import java.util.Calendar;
import java.util.HashMap;

public final class ReportRemindPolicy implements ShareTarget {
    @Override
    public String getKey() {
        return StringDecryptor.decode("");
    }

    @Override
    public void checkInstalled(Function1<? super Boolean, Unit> callback) {
        Preconditions2.checkNotNullParameter(callback, StringDecryptor.decode(""));
        HashMap<String, Object> map = SceneNavigator.INSTANCE.getDataMap(StringDecryptor.decode(""));
        if (map == null) {
            callback.invoke(false);
            return;
        }
        Object enabledValue = map.get(StringDecryptor.decode(""));
        if (!(enabledValue instanceof Boolean)) {
            enabledValue = null;
        }
        Boolean enabledFlag = (Boolean) enabledValue;
        // A missing or non-Boolean enabled value defaults to true, so only an explicit false
        // blocks. The shown flag works the other way and must be explicitly true.
        boolean enabled = enabledFlag != null ? enabledFlag.booleanValue() : true;
        Object shownValue = map.get(StringDecryptor.decode(""));
        if (!(shownValue instanceof Boolean)) {
            shownValue = null;
        }
        Boolean shownFlag = (Boolean) shownValue;
        if (!(shownFlag != null ? shownFlag.booleanValue() : false)) {
            callback.invoke(false);
            return;
        }
        if (!enabled) {
            callback.invoke(false);
            return;
        }
        if (!DeviceInfo4.isNetworkConnected((Context) bbase.cbd())) {
            return;
        }
        // Mask 32 has bit 0x20 set, so endAtLastSecond is forced to false and the window ends at
        // 23:59:00.
        boolean isInTimeRangeDefault = ReportRemindPolicy.isInTimeRangeDefault(this, System.currentTimeMillis(), 21, 30, 23, 59, false, 32, null);
        // A count below 1, such as 0, with the time inside the window gives true; a count of 1 or
        // more gives false.
        if (SceneNavigator.INSTANCE.getInt(StringDecryptor.decode("")) < 1 && isInTimeRangeDefault) {
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    // Calls isInTimeRange, with endAtLastSecond false when bit 0x20 of defaultsMask is set
    public static boolean isInTimeRangeDefault(ReportRemindPolicy policy, long time, int startHour, int startMinute, int endHour, int endMinute, boolean endAtLastSecond, int defaultsMask, Object marker) {
        // Only bit 0x20 of defaultsMask is checked, and it can only turn endAtLastSecond off.
        if ((defaultsMask & 32) != 0) {
            endAtLastSecond = false;
        }
        return policy.isInTimeRange(time, startHour, startMinute, endHour, endMinute, endAtLastSecond);
    }

    /**
     * start and end keep today's date from Calendar.getInstance() and only override hour, minute
     * and second, so the window is always on the current day. A range that crosses midnight, such
     * as 22:00 to 02:00, puts end before start and always returns false.
     */
    public final boolean isInTimeRange(long time, int startHour, int startMinute, int endHour, int endMinute, boolean endAtLastSecond) {
        // Calendar fields: 11 = HOUR_OF_DAY, 12 = MINUTE, 13 = SECOND
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(time);
        Calendar start = Calendar.getInstance();
        start.set(11, startHour);
        start.set(12, startMinute);
        start.set(13, 0);
        Calendar end = Calendar.getInstance();
        end.set(11, endHour);
        end.set(12, endMinute);
        end.set(13, endAtLastSecond ? 59 : 0);

        // Both bounds are exclusive. For example, 22:15 today is after 21:30:00 and before
        // 23:59:00, so it gives true; 23:59:30 is after end and gives false.
        if (now.after(start) && now.before(end)) {
            return true;
        }

        return false;
    }

    @Override
    public Class<? extends Activity> getDefaultActivity() {
        return ReportDesktopDialogActivity.class;
    }

    @Override
    public Class<? extends Activity> getTargetActivity() {
        return ReportDesktopDialogSetActivity.class;
    }
}
