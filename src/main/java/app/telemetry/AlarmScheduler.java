/*
 * Schedules a repeating wall-clock alarm that starts SyncService, and separately hands an
 * equivalent SyncService intent to SafeDispatcher. Both methods build an explicit intent for
 * SyncService limited to the app's own package. scheduleUpdates returns early, after logging, when
 * no alarm service is available, and any exception from setRepeating is logged rather than
 * rethrown.
 */
package app.telemetry;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bbab.daemon.SyncService;

public class AlarmScheduler {

    private static final String TAG = StringDecryptor.decode("");

    public static void scheduleUpdates(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecryptor.decode(""));
        // getSystemService can return null, in which case nothing is scheduled.
        if (alarmManager == null) {
            DebugLog.warn(TAG, StringDecryptor.decode(""));
            return;
        }
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(StringDecryptor.decode(""));
        intent.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent, and
        // AlarmManager replaces an alarm whose PendingIntent is equal, so repeated calls do not
        // stack alarms.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            // RTC does not wake a sleeping device; a due alarm is delivered when the device next
            // wakes.
            DebugLog.info(TAG, StringDecryptor.decode(""));
            // first run after 15 minutes, then every hour
            alarmManager.setRepeating(AlarmManager.RTC,
                    System.currentTimeMillis() + 900000L,
                    3600000L, pendingIntent);

        } catch (SecurityException e) {
            DebugLog.logException(e);
        } catch (NoSuchMethodError e) {
            DebugLog.error(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            DebugLog.error(TAG, e.getMessage());
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }

    }

    /**
     * Builds the same intent as scheduleUpdates and passes it to SafeDispatcher; only the two
     * caught exception types are logged, others propagate.
     */
    static void cancelUpdates(Context context) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(StringDecryptor.decode(""));
        intent.setPackage(context.getPackageName());
        try {
            SafeDispatcher.isMainThread().dispatch(context, SyncService.class, intent);
        } catch (IllegalStateException e) {
            DebugLog.logException(e);
        } catch (SecurityException e) {
            DebugLog.logException(e);
        }
    }

}
