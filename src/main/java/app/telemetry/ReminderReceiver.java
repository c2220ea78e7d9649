/*
 * A broadcast receiver that, on one decoded action, decides whether to show a reminder
 * notification, based on values kept in DrinkWaterPrefs.instance. notifyIfDue is a chain of early
 * returns, most of which log their reason through Logger8. Only when every check passes does it
 * store the current time as the reminder time and call
 * NotificationHelper.instance.showStepNotification. Registrar.register installs a new receiver on
 * a context at run time.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.text.DateFormat;
import java.util.Date;

public final class ReminderReceiver extends BroadcastReceiver {
    public static final Registrar registrar = new Registrar(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(intent, StringDecryptor.decode(""));
        String action = intent.getAction();
        // Any other action is ignored.
        if (Preconditions2.areEqual(StringDecryptor.decode(""), action)) {
            notifyIfDue(context);
        }
    }

    private final void notifyIfDue(Context context) {
        // Nothing is shown unless getDebugFlag returns true.
        if (!DrinkWaterPrefs.instance.getDebugFlag()) return;
        int drinkCount = DrinkWaterPrefs.instance.getDrinkCount();
        if (drinkCount > 8) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            return;
        }

        long now = System.currentTimeMillis();
        // only between 8:00 and 20:00
        if (!DateUtils3.isInTimeRange(DateUtils3.instance, now, 8, 0, 20, 0, false, 32, null)) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            return;
        }

        long lastDrinkTime = DrinkWaterPrefs.instance.getLastDrinkTime();
        long diff = System.currentTimeMillis() - lastDrinkTime;
        long oneHour = 3600000L;
        // A drink within the last hour suppresses the reminder. Example: last drink at 9:30 and a
        // broadcast at 10:10 gives 40 minutes, so the method returns.
        if (diff < oneHour) {
            String formatted = DateFormat.getDateTimeInstance().format(new Date(lastDrinkTime));
            Logger8.log(StringDecryptor.decode("") + formatted + "]", new Object[0]);
            return;
        }

        long remindTime = DrinkWaterPrefs.instance.getNextRemindTime();
        // The saved reminder time limits reminders to one per hour. Example: stored 10:00 and a
        // broadcast at 10:40 returns; a broadcast at 11:05 passes.
        if (System.currentTimeMillis() - remindTime < oneHour) {
            String formatted = DateFormat.getDateTimeInstance().format(new Date(remindTime));
            Logger8.log(StringDecryptor.decode("") + formatted + "]", new Object[0]);
            return;
        }

        // The time is stored before the notification is shown, so a broadcast within the next hour
        // is stopped by the check above.
        DrinkWaterPrefs.instance.setNextRemindTime(System.currentTimeMillis());
        NotificationHelper.instance.showStepNotification(context);
    }

    public static final class Registrar {
        private Registrar() {
        }

        public Registrar(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void register(Context context) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            // Each call creates and registers a separate receiver instance, and no reference to it
            // is kept here.
            context.registerReceiver((BroadcastReceiver) new ReminderReceiver(), new IntentFilter(StringDecryptor.decode("")));
        }
    }
}
