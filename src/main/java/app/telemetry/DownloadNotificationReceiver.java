/*
 * Forwards selected broadcast actions to DownloadNotificationService by starting it with an intent
 * that carries the same action. One action goes through startDownloadService and four others
 * through startNotificationService, and both build the same intent. Any other action is ignored,
 * as is a null context, a null intent or an empty action.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.notification.DownloadNotificationService;

public class DownloadNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = DownloadNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // This action also logs at verbose level before the service is started.
        if (action.equals(StringDecryptor.decode(""))) {


            if (DownloadLogger.isLoggable()) {
                DownloadLogger.verbose(TAG, StringDecryptor.decode(""));
            }

            startDownloadService(context, action);

        } else if (action.equals(StringDecryptor.decode("")) ||
                action.equals(StringDecryptor.decode("")) ||
                action.equals(StringDecryptor.decode("")) ||
                action.equals(StringDecryptor.decode(""))) {

            startNotificationService(context, action);
        }
    }

    private void startDownloadService(Context context, String action) {

        // startService can throw, for example when the platform refuses a background service
        // start, so the failure is printed and the broadcast still completes.
        try {
            Intent intentService = new Intent(context, DownloadNotificationService.class);
            intentService.setAction(action);
            context.startService(intentService);

        } catch (Throwable throwable) {

            throwable.printStackTrace();
        }
    }

    private void startNotificationService(Context context, String action) {

        try {
            Intent intentService = new Intent(context, DownloadNotificationService.class);
            intentService.setAction(action);
            context.startService(intentService);

        } catch (Throwable throwable) {

            throwable.printStackTrace();
        }
    }
}
