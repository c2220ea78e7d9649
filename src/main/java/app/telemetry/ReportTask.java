/*
 * Polling task that waits for the application id in the global config and, once it is present,
 * saves it through the crash logger.
 */
package app.telemetry;

import android.os.Handler;
import android.text.TextUtils;

public class ReportTask extends DelayedTask {

    ReportTask(Handler handler, long delayMillis, long intervalMillis) {
        super(handler, delayMillis, intervalMillis);
    }

    @Override
    public void run() {
        String deviceId = GlobalState.getConfig().getAppId();
        // While the id is empty or equals a decoded constant, the task re-posts itself after the
        // interval, which TaskScheduler sets to 15 seconds. After the id is saved, it stops
        // re-posting.
        if (TextUtils.isEmpty(deviceId) || StringDecryptor.decode("").equals(deviceId)) {
            scheduleAfter(getIntervalMillis());
            AppLogger.logInfo(StringDecryptor.decode(""));
        } else {
            GlobalState.getCrashLogger().saveId(deviceId);

            AppLogger.logInfo(StringDecryptor.decode("") + deviceId);
        }
    }

}
