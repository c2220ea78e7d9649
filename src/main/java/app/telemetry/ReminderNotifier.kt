package app.telemetry

/**
 * The reminder that [ForegroundTicker] runs every ten minutes and DailyReportActivity cancels when it shows. No file of the source
 * declares it nor says what it reminds of, so it holds the members its caller uses and reminds of nothing.
 */
class ReminderNotifier private constructor() {

    fun notifyIfNeeded() {
    }

    fun cancelNotification() {
    }

    companion object {
        val notifier: ReminderNotifier by lazy { ReminderNotifier() }
    }
}
