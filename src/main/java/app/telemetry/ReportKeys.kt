package app.telemetry

/** Preference keys of the daily step report. */
object ReportKeys {

    /** The key that marks the report of [date] as shown. */
    fun shownKey(date: String?): String = StringDecryptor.decode("") + date
}
